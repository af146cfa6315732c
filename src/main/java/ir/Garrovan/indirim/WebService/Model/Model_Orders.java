/*
 * Holds one order row from the orders_user reply, with every field bound to a JSON key through
 * @SerializedName. Prices and dates arrive as strings and are never parsed here, while the ids,
 * tedad, used and city are ints. A missing key leaves 0 or null.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes copies serialized earlier fail to read back.
 */
public class Model_Orders implements Serializable {
    /**
     * This key has the same name as the single form field that delete_shop_cart sends.
     */
    @SerializedName("id_sabad")
    private  int id_sabad;
    @SerializedName("id_product")
    private  int id_product;
    @SerializedName("tedad")
    private int tedad;
    @SerializedName("price")
    private String price;
    @SerializedName("status_pay")
    private String status_pay;
    @SerializedName("date_todey")
    private String  date_todey;
    @SerializedName("used")
    private  int used;
    @SerializedName("name")
    private  String name;
    @SerializedName("endprice")
    private  String endprice;
    @SerializedName("name_pro")
    private  String name_pro;
    @SerializedName("phone")
    private  String phone;
    /**
     * For an int field, Gson accepts a numeric string such as "3", but a non-numeric value fails
     * the parse of the whole reply.
     */
    @SerializedName("city")
    private  int city;
    @SerializedName("mahale")
    private  String mahale;
    @SerializedName("address")
    private  String address;
    @SerializedName("date_az_ta")
    private  String date_az_ta;
    @SerializedName("namepro")
    private  String namepro;

    public Model_Orders() {

    }

    public int getId_sabad() {
        return id_sabad;
    }

    public int getId_product() {
        return id_product;
    }

    public int getTedad() {
        return tedad;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus_pay() {
        return status_pay;
    }

    public String getDate_todey() {
        return date_todey;
    }

    public int getUsed() {
        return used;
    }

    public String getName() {
        return name;
    }

    public String getEndprice() {
        return endprice;
    }

    public String getName_pro() {
        return name_pro;
    }

    public String getPhone() {
        return phone;
    }

    public int getCity() {
        return city;
    }

    public String getMahale() {
        return mahale;
    }

    public String getAddress() {
        return address;
    }

    public String getDate_az_ta() {
        return date_az_ta;
    }

    public String getNamepro() {
        return namepro;
    }
}
