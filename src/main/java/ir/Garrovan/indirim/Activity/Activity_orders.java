/*
 * Shows the signed-in user's orders in a one-column RecyclerView. onCreate starts a loading
 * dialog, sets up the list and calls orders(). orders() sends an asynchronous Retrofit request
 * keyed by the stored user number. The callback either installs an Adapter_Orders over the
 * returned list or shows a failure toast, and in both cases it stops the loading dialog. Tapping a
 * row is handled by the adapter, which opens a detail fragment inside this activity.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.Adapter.Adapter_Orders;
import ir.Garrovan.indirim.Loading;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.List_Order;
import ir.Garrovan.indirim.WebService.Model.Model_Orders;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_orders extends AppCompatActivity {
    RecyclerView recycler_orders;
    Loading loading_dilalog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        // The dialog starts before the request goes out and stops only in the callback, so the
        // screen stays blocked until the server answers or the call fails.
        loading_dilalog = new Loading(Activity_orders.this);
        loading_dilalog.start_loading();
        recycler_orders = findViewById(R.id.recycler_orders);
        // A span count of 1 makes the grid behave as a plain vertical list.
        recycler_orders.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));
        orders();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void orders() {
        // When no number has been saved this falls back to an empty string, so the request is
        // still sent, with an empty user number.
        String num_user = Activity_Intro.sp_login.getString("user_number", "").trim();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List_Order> call = apiInterface.orders_user(num_user);
        call.enqueue(new Callback<List_Order>() {
            @Override
            public void onResponse(Call<List_Order> call, Response<List_Order> response) {
                if (response.isSuccessful()) {
                    List<Model_Orders> ordersList = response.body().getOrdersList();
                    Adapter_Orders adapter_orders = new Adapter_Orders(Activity_orders.this, ordersList);
                    recycler_orders.setAdapter(adapter_orders);
                    loading_dilalog.stop_loading();
                } else {
                    // HTTP error responses take the same path as network failures, so both show
                    // the toast and both dismiss the dialog.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<List_Order> call, Throwable t) {
                Toast.makeText(Activity_orders.this, getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
                loading_dilalog.stop_loading();
            }
        });


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
