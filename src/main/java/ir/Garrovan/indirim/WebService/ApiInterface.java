/*
 * Declares for Retrofit the HTTP calls made to one server script, api_code.php, which picks its
 * action from the a query parameter. Reads are GETs that carry api_config in the path and pass ids
 * as query parameters. Writes and per-user calls are form-encoded POSTs. Each method returns an
 * unexecuted Call whose JSON reply maps onto the model classes through their Gson annotations, so
 * a caller must execute or enqueue it. Ids from one reply feed other calls; for example, id_sabad
 * from a cart row goes to delete_shop_cart.
 */
package ir.Garrovan.indirim.WebService;

import ir.Garrovan.indirim.WebService.Model.List_Comment;
import ir.Garrovan.indirim.WebService.Model.List_Order;
import ir.Garrovan.indirim.WebService.Model.List_Price;
import ir.Garrovan.indirim.WebService.Model.List_Product;
import ir.Garrovan.indirim.WebService.Model.List_Shop_Cart;
import ir.Garrovan.indirim.WebService.Model.List_Slider;
import ir.Garrovan.indirim.WebService.Model.Responce_Server;
import ir.Garrovan.indirim.WebService.Model.Responce_update;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    String api_config="API_CONFIG_PLACEHOLDER";

    @GET("api_code.php?a=slider_all&api_config="+api_config)
    Call<List_Slider> getSlider(@Query("id_city") int id_city);

    @GET("api_code.php?a=product_city&api_config="+api_config)
    Call<List_Product> getproductCity(@Query("city_id") int city_id,@Query("page") int page);

    @GET("api_code.php?a=product_city_by_cat&api_config="+api_config)
    Call<List_Product> getproductCity_by_id(@Query("city_id") int city_id,@Query("cat_id") int cat_id,@Query("page") int page);

    @GET("api_code.php?a=product_vezhe&api_config="+api_config)
    Call<List_Product> getproduct_vezhe(@Query("city_id") int city_id);

    @GET("api_code.php?a=product_by_store&api_config="+api_config)
    Call<List_Product> product_by_store(@Query("city_id") int city_id, @Query("id_store") int id_store);

    @GET("api_code.php?a=comments&api_config="+api_config)
    Call<List_Comment> getcomment(@Query("id_pro") int id_pro);

    @GET("api_code.php?a=product_by_cat&api_config="+api_config)
    Call<List_Product> product_by_cat(@Query("cat_id") int cat_id, @Query("id_product") int id_product);

    @FormUrlEncoded
    @POST("api_code.php?a=register")
    Call<Responce_Server> Register(@Field("name") String name, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("api_code.php?a=login")
    Call<Responce_Server> login(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("api_code.php?a=insert_hamkari")
    Call<Responce_Server> insert_hamkari(@Field("name") String name, @Field("phone_number") String phone_number, @Field("name_kar") String name_kar, @Field("description") String description);

    @FormUrlEncoded
    @POST("api_code.php?a=add_to_cart")
    Call<Responce_Server> insert_cart(@Field("id_product") int id_product,
                                      @Field("username") String username,
                                      @Field("tedad") int tedad,
                                      @Field("select") int select,
                                      @Field("id_store") int id_store,
                                      @Field("id_price") int id_price);

    @FormUrlEncoded
    @POST("api_code.php?a=delete_shop_cart")
    Call<Responce_Server> delete_shop_cart(@Field("id_sabad") int id_sabad);

    @FormUrlEncoded
    @POST("api_code.php?a=shop_cart")
    Call<List_Shop_Cart> shop_cart(@Field("username") String username);

    /**
     * The form key here is user_name, unlike the username key that add_to_cart and shop_cart send.
     */
    @FormUrlEncoded
    @POST("api_code.php?a=orders_user")
    Call<List_Order> orders_user(@Field("user_name") String username);

    @FormUrlEncoded
    @POST("api_code.php?a=update_link")
    Call<Responce_update> url_update_app(@Field("s") String s);

    @FormUrlEncoded
    @POST("api_code.php?a=list_price_pro_id")
    Call<List_Price> list_price_pro_id(@Field("code_product") String value);

    /**
     * This is the only POST that sends api_config, and it sends it as a form field supplied by the
     * caller, not from the constant above.
     */
    @FormUrlEncoded
    @POST("api_code.php?a=product_search")
    Call<List_Product> product_search(@Field("api_config") String api_key,
                                      @Field("city_id") int city_id,
                                      @Field("productname") String s);

    @POST("api_code.php?a=insert_comment")
    Call<Responce_Server> insertComment(@Body RequestBody data);


}
