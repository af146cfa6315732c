/*
 * Holds one price option from the list_price_pro_id reply: an int id_price plus namepro,
 * main_price, takhfif and endprice as strings. Any arithmetic on these prices needs the caller to
 * parse them first.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

public class Model_Price {

    /**
     * This key has the same name as the id_price form field that insert_cart sends.
     */
    @SerializedName("id_price")
    private  int id_price;
    @SerializedName("namepro")
    private String namepro;
    @SerializedName("main_price")
    private String main_price;
    @SerializedName("takhfif")
    private String takhfif;
    @SerializedName("endprice")
    private String endprice;

    public Model_Price(){

    }

    public int getId_price() {
        return id_price;
    }

    public String getNamepro() {
        return namepro;
    }

    public String getMain_price() {
        return main_price;
    }

    public String getTakhfif() {
        return takhfif;
    }

    public String getEndprice() {
        return endprice;
    }
}
