/*
 * Holds the shop_cart reply: the array under key s becomes Model_Shop_Cart rows, or null when
 * absent.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class List_Shop_Cart {
    @SerializedName("s")
    private List<Model_Shop_Cart> shopCartList;

    public List<Model_Shop_Cart> getShopCartList() {
        return shopCartList;
    }
}
