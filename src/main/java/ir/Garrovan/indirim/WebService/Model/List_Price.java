/*
 * Holds the list_price_pro_id reply: the price_pro array becomes Model_Price entries, or null when
 * absent.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class List_Price {

    @SerializedName("price_pro")
    List<Model_Price> priceList;

    public List<Model_Price> getPriceList() {
        return priceList;
    }
}
