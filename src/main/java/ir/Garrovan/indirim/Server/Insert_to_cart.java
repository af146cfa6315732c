/*
 * Adds a product to the user's server-side cart, sending the product id, the user number from
 * sp_login, tedad, select, the store id and the price id. The select flag also chooses which
 * screen is told on success: 1 has Activity_Details update its add status, and any other value
 * makes Activity_Shop_Cart reload. Failures show R.string.toast_msg_failure.
 */
package ir.Garrovan.indirim.Server;

import android.content.Context;
import android.widget.Toast;

import ir.Garrovan.indirim.Activity.Activity_Details;
import ir.Garrovan.indirim.Activity.Activity_Intro;
import ir.Garrovan.indirim.Activity.Activity_Shop_Cart;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.Responce_Server;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Insert_to_cart {

    Context context;
    int id_pro, tedad, select,id_price,id_store;

    /**
     * id_store comes before id_price in this parameter list, and insert_cart receives them in that
     * same order.
     */
    public Insert_to_cart(Context context, int id_pro, int tedad, int select,int id_store,int id_price) {
        this.context = context;
        this.id_pro = id_pro;
        this.tedad = tedad;
        this.select = select;
        this.id_store=id_store;
        this.id_price=id_price;
    }

    public void Insert_cart() {
        // Uses an empty user number when none is stored.
        String user_number = Activity_Intro.sp_login.getString("user_number", "").trim();
        Call<Responce_Server> insert_cart;
        insert_cart = ApiClient.getClient().create(ApiInterface.class).insert_cart(id_pro, user_number, tedad, select,id_store,id_price);
        insert_cart.enqueue(new Callback<Responce_Server>() {
            @Override
            public void onResponse(Call<Responce_Server> call, Response<Responce_Server> response) {
                if (response.isSuccessful()) {
                    if (response.body().getMsg().equals("done")) {
                        // The context must match the select value: 1 needs an Activity_Details,
                        // and any other value needs an Activity_Shop_Cart, or the cast throws
                        // ClassCastException.
                        if (select == 1) {
                            ((Activity_Details) context).add_status();
                        } else {
                            ((Activity_Shop_Cart) context).shop_cart();
                        }
                    } else {
                        // A 2xx reply with a message other than "done" gets the same toast as a
                        // network failure.
                        Toast.makeText(context, context.getResources().getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Responce_Server> call, Throwable t) {
                Toast.makeText(context, context.getResources().getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
