/*
 * Holds one cart row from the shop_cart reply. Prices, including takhfif, are strings here, while
 * tedad, the ids and pro_bon are ints. A key missing from a row leaves null or 0, so a zero
 * id_sabad can mean that the server left it out.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

public class Model_Shop_Cart {

    @SerializedName("id_product")
    private int id_product;
    @SerializedName("name")
    private String name;
    @SerializedName("pic")
    private String pic;
    @SerializedName("endprice")
    private String endprice;
    /**
     * This is a String, unlike the int takhfif in Model_Product, so the two values cannot be
     * compared without parsing.
     */
    @SerializedName("takhfif")
    private String takhfif;
    @SerializedName("price")
    private String price;
    @SerializedName("tedad")
    private int tedad;
    /**
     * delete_shop_cart takes a value under this same key name.
     */
    @SerializedName("id_sabad")
    private int id_sabad;
    @SerializedName("id_price")
    private int id_price;
    @SerializedName("namepro")
    private String namepro;
    @SerializedName("pro_bon")
    private int pro_bon;

    public Model_Shop_Cart() {

    }

    public int getId_product() {
        return id_product;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getEndprice() {
        return endprice;
    }

    public String getTakhfif() {
        return takhfif;
    }

    public String getPrice() {
        return price;
    }

    public int getTedad() {
        return tedad;
    }

    public int getId_sabad() {
        return id_sabad;
    }

    public int getId_price() {
        return id_price;
    }

    public String getNamepro() {
        return namepro;
    }

    public int getPro_bon() {
        return pro_bon;
    }
}
