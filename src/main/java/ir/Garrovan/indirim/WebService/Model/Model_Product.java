/*
 * Holds one product decoded from any List_Product array, with each field bound by @SerializedName
 * to a JSON key of the same spelling and exposed through getters only. Prices other than takhfif,
 * as well as dates and times, arrive as unparsed strings. Ids, city, takhfif and pro_bon are ints.
 * Any key an endpoint leaves out stays null or 0, so the getters that apply depend on which call
 * produced the object.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the fields. Changing the field set
 * makes previously serialized products unreadable, and every field must itself stay Serializable.
 */
public class Model_Product implements Serializable {
    @SerializedName("id_product")
    private int id_product;
    @SerializedName("name")
    private String name;
    @SerializedName("pic")
    private String pic;
    @SerializedName("pic_menu")
    private String pic_menu;
    @SerializedName("description")
    private String description;
    @SerializedName("time_use")
    private String time_use;
    @SerializedName("date_az_ta")
    private String date_az_ta;
    @SerializedName("main_price")
    private String main_price;
    /**
     * takhfif is an int here but a String in Model_Price and Model_Shop_Cart. A value such as "10"
     * still parses, but a non-numeric one fails the whole List_Product reply.
     */
    @SerializedName("takhfif")
    private int takhfif;
    @SerializedName("endprice")
    private String endprice;
    @SerializedName("day_time")
    private String day_time;
    @SerializedName("extra")
    private String extra;
    @SerializedName("timepasokh")
    private String timepasokh;
    @SerializedName("phone")
    private String phone;
    /**
     * Gson fills city as an int; a JSON value like "4" becomes 4, while an empty string fails the
     * parse.
     */
    @SerializedName("city")
    private int city;
    @SerializedName("mahale")
    private String mahale;
    @SerializedName("address")
    private String address;
    @SerializedName("rank")
    private String rank;
    @SerializedName("name_store")
    private String name_store;
    @SerializedName("id_category")
    private int id_category;
    /**
     * id_store has the same name as the id_store parameter of product_by_store and insert_cart.
     */
    @SerializedName("id_store")
    private int id_store;
    @SerializedName("codep")
    private String codep;
    @SerializedName("id_price")
    private int id_price;
    @SerializedName("title")
    private String title;
    @SerializedName("pro_bon")
    private int pro_bon;

    public Model_Product() {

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

    public String getPic_menu() {
        return pic_menu;
    }

    public String getDescription() {
        return description;
    }

    public String getTime_use() {
        return time_use;
    }

    public String getDate_az_ta() {
        return date_az_ta;
    }

    public String getMain_price() {
        return main_price;
    }

    public int getTakhfif() {
        return takhfif;
    }

    public String getEndprice() {
        return endprice;
    }

    public String getDay_time() {
        return day_time;
    }

    public String getExtra() {
        return extra;
    }

    public String getTimepasokh() {
        return timepasokh;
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

    public String getRank() {
        return rank;
    }

    public String getName_store() {
        return name_store;
    }

    public int getId_category() {
        return id_category;
    }

    public int getId_store() {
        return id_store;
    }

    public String getCodep() {
        return codep;
    }

    public int getId_price() {
        return id_price;
    }

    public String getTitle() {
        return title;
    }

    public int getPro_bon() {
        return pro_bon;
    }
}
