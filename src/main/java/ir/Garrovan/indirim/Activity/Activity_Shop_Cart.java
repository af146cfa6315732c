/*
 * Shows the user's shopping cart with its total price and opens a payment page. The cart is
 * fetched in onResume rather than onCreate, so it reloads each time the screen returns to the
 * foreground, including after the browser opened by btn_pay; the loading dialog is started only in
 * onCreate. A successful reply stores the item count under "count_shop", sets a new
 * Adapter_Shop_Cart and writes the formatted sum. The user is identified by the phone number saved
 * as "user_number".
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.Adapter.Adapter_Shop_Cart;
import ir.Garrovan.indirim.Loading;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.List_Shop_Cart;
import ir.Garrovan.indirim.WebService.Model.Model_Shop_Cart;

import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Shop_Cart extends AppCompatActivity {
    RecyclerView recycler_shop_cart;
    TextView  total_price;
    Loading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        loading = new Loading(this);
        loading.start_loading();
        recycler_shop_cart = findViewById(R.id.recycler_shop_cart);
        total_price = findViewById(R.id.total_price);

        recycler_shop_cart.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    public void shop_cart() {
        // Trimmed saved phone number; an empty string is sent when none is saved.
        String phone = Activity_Intro.sp_login.getString("user_number", "").trim();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List_Shop_Cart> cartCall = apiInterface.shop_cart(phone);
        cartCall.enqueue(new Callback<List_Shop_Cart>() {
            @Override
            public void onResponse(@NonNull Call<List_Shop_Cart> call, @NonNull Response<List_Shop_Cart> response) {
                if (response.isSuccessful()) {
                    List_Shop_Cart shop_cart = response.body();

                    List<Model_Shop_Cart> model_shop_carts = shop_cart.getShopCartList();
                    Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
                    // Persists the cart size in preferences so it outlives this screen.
                    Activity_Intro.editor_login.putInt("count_shop", model_shop_carts.size());
                    Activity_Intro.editor_login.apply();
                    Adapter_Shop_Cart adapter_shop_cart = new Adapter_Shop_Cart(Activity_Shop_Cart.this, model_shop_carts);
                    recycler_shop_cart.setAdapter(adapter_shop_cart);
                    Totall(model_shop_carts);
                    loading.stop_loading();
                } else {
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<List_Shop_Cart> call, Throwable t) {
                Toast.makeText(Activity_Shop_Cart.this, getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
                loading.stop_loading();
            }

        });

    }

    /**
     * Sums each item's price string as a double; a price that is not a number throws
     * NumberFormatException out of the callback. For example "12000" and "3500.5" sum to 15500.5.
     */
    private void Totall(List<Model_Shop_Cart> model_shop_carts) {
        double total = 0;
        for (int i = 0; i < model_shop_carts.size(); i++) {
            total = total + Double.parseDouble(model_shop_carts.get(i).getPrice());
        }

        // The pattern has grouping but no fraction digits, so the total is rounded half-even and
        // grouped by three with the locale's separator: 15500.5 becomes "15,500" in an English
        // locale.
        DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
        // Converting to a string and back yields the same double value.
        double total_fix = Double.parseDouble("" + total);
        total_price.setText(formatter.format(total_fix));

    }

    /**
     * Opens URL_pay in a viewer app with the saved phone appended as a query parameter under a
     * fixed key; appendQueryParameter percent-encodes the value.
     */
    public void btn_pay(View view) {
        String phone = Activity_Intro.sp_login.getString("user_number", "").trim();
        Uri uri = Uri.parse(ApiClient.URL_pay);
        Uri.Builder uriBuilder = uri.buildUpon().appendQueryParameter("dXNlcl9uYW1l", phone);
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBuilder.build().toString()));
        startActivity(in);

    }

    /**
     * Reloading here keeps the stored count and the shown total current after returning from
     * payment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        shop_cart();
    }
}
