/*
 * Shows the products of one store in a single-column list. onCreate reads the store title and id
 * from the launching intent's extras, shows a loading dialog and queues an asynchronous Retrofit
 * request keyed by the saved city and the store id. The adapter wraps product_List, which the
 * callback fills in place and then announces with notifyDataSetChanged, so that list must stay the
 * same instance. Both success and failure close the loading dialog.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.Adapter.Adapter_Main;
import ir.Garrovan.indirim.Loading;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.List_Product;
import ir.Garrovan.indirim.WebService.Model.Model_Product;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Product_Store extends AppCompatActivity {
    Loading loading_dilalog;
    RecyclerView recyclerView_product;
    TextView title_product;
    Adapter_Main adapterMain;
    int id_store = 0;
    String title;
    /**
     * Shared by the adapter and the request callback; in this class results are only appended with
     * addAll, so the adapter keeps seeing the same list object.
     */
    List<Model_Product> product_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        loading_dilalog = new Loading(this);
        loading_dilalog.start_loading();

        // The extras are expected to carry "title_store" and "id_store"; a missing id reads as 0
        // through getInt's default.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title_store");
        id_store = bundle.getInt("id_store");

        title_product = findViewById(R.id.title_product);
        title_product.setText(title);

        recyclerView_product = findViewById(R.id.recycler_product);
        recyclerView_product.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));

        // The request is queued before the adapter exists; this works because Retrofit delivers
        // callbacks on the main thread, which stays busy in onCreate until adapterMain has been
        // set.
        getproduct_product_by_store();
        adapterMain = new Adapter_Main(this, product_List);
        recyclerView_product.setAdapter(adapterMain);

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

    private void getproduct_product_by_store() {
        // City id saved by the city picker; 0 is sent when none is stored.
        int id_city = Activity_Intro.sp_login.getInt("select_city", 0);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List_Product> productCall = apiInterface.product_by_store(id_city, id_store);
        productCall.enqueue(new Callback<List_Product>() {
            @Override
            public void onResponse(@NonNull Call<List_Product> call, @NonNull Response<List_Product> response) {
                if (response.isSuccessful()) {
                    List_Product product = response.body();
                    List<Model_Product> model_products = product.getProductList_pstore();
                    // Appending to the list the adapter already holds and then notifying it is
                    // what makes the rows appear.
                    product_List.addAll(model_products);
                    adapterMain.notifyDataSetChanged();
                    loading_dilalog.stop_loading();
                } else {
                    // A non-2xx reply reuses the failure path, so the toast and the closing of the
                    // dialog live in one place.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<List_Product> call, Throwable t) {
                Toast.makeText(Activity_Product_Store.this, getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
                loading_dilalog.stop_loading();
            }

        });
    }


}
