/*
 * Holds the reply shared by the product listing and search calls, with each JSON key mapping to
 * its own list. The keys p, ps, v and pstore map to Model_Product lists, and count_s maps to
 * Model_Count_Frush. Keys missing from a reply leave their field null, so a caller must read the
 * list its endpoint actually fills.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class List_Product {

    @SerializedName("p")
    List<Model_Product> productList;
    @SerializedName("count_s")
    List<Model_Count_Frush> countFrushList;
    @SerializedName("ps")
    List<Model_Product> productList_search;
    @SerializedName("v")
    List<Model_Product> productList_product_vezhe;
    @SerializedName("pstore")
    public List<Model_Product> productList_pstore;

    public List<Model_Product> getProductList() {
        return productList;
    }

    public List<Model_Count_Frush> getCountFrushList() {
        return countFrushList;
    }

    public List<Model_Product> getProductList_search() {
        return productList_search;
    }

    public List<Model_Product> getProductList_product_vezhe() {
        return productList_product_vezhe;
    }

    public List<Model_Product> getProductList_pstore() {
        return productList_pstore;
    }
}
