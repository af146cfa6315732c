/*
 * Lists the products of one category in the city saved in the login preferences, a page at a time
 * from the web service. onCreate reads the title and category id from the intent extras, requests
 * page 1 and binds an adapter over product_List. Each response appends to that same list and
 * refreshes the adapter. Scrolling down to the bottom requests the next page, guarded by the
 * loading flag and nextpage, and the failure path rolls these back.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class Activity_Product extends AppCompatActivity {
    TextView title_product;
    String title;
    RecyclerView recyclerView_product;
    Adapter_Main adapterMain;
    List<Model_Product> product_List = new ArrayList<>();
    /**
     * True only while no page request is pending. It starts false until the first page arrives or fails,
     * and is cleared before each fetch so repeated scroll events send one request.
     */
    boolean loading = false;
    /**
     * Number of the last page requested; it starts at 1 because onCreate fetches page 1 directly.
     */
    int nextpage=1;
    int id_category=0;
    Loading loading_dilalog;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        loading_dilalog = new Loading(Activity_Product.this);
        loading_dilalog.start_loading();

        Bundle bundle_product=getIntent().getExtras();
        title=bundle_product.getString("title_pro");
        id_category=bundle_product.getInt("id_category");

        title_product= findViewById(R.id.title_product);
        progressBar= findViewById(R.id.progressBar);
        title_product.setText(title);



        recyclerView_product= findViewById(R.id.recycler_product);
        // A span count of 1 gives a single-column grid.
        recyclerView_product.setLayoutManager(new GridLayoutManager(getBaseContext(),1));

        // The request is enqueued, and its callback runs later on the main thread, after
        // adapterMain is assigned on the next line.
        getproduct_city_cat(1);
        adapterMain=new Adapter_Main(this,product_List);
        recyclerView_product.setAdapter(adapterMain);

        recyclerView_product.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) // is scrolling
                {
                    // canScrollVertically uses only the sign of its argument; a positive value
                    // asks whether the list can still move down, so this is true at the bottom.
                    if (!recyclerView.canScrollVertically(130)) /// یعنی در ته صفحه رسیده است
                    {
                        // Example: after page 1 arrives, loading is true and nextpage is 1.
                        // Reaching the bottom clears loading, raises nextpage to 2 and requests
                        // page 2, and later scroll events are ignored until that reply comes.
                        if (loading) {
                                loading=false;
                                progressBar.setVisibility(View.VISIBLE);
                                nextpage++;
                                getproduct_city_cat(nextpage);

                        }

                    }
                }
            }
        });
        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void getproduct_city_cat( int page) {

        // The city id comes from the static preferences opened by Activity_Intro and defaults to 0
        // when none was saved.
        int id_city=Activity_Intro.sp_login.getInt("select_city",0);

        ApiClient.getClient().create(ApiInterface.class).getproductCity_by_id(id_city,id_category,page).enqueue(new Callback<List_Product>() {
            @Override
            public void onResponse(Call<List_Product> call, Response<List_Product> response) {
                if (response.isSuccessful()) {

                  List<Model_Product> model_product= response.body().getProductList();

                  progressBar.setVisibility(View.GONE);
                  // New items go after the existing ones, so pages appear in request order in the
                  // single list the adapter shows.
                  product_List.addAll(model_product);

                  adapterMain.notifyDataSetChanged();
                  loading=true;
                  loading_dilalog.stop_loading();


                } else {
                    // A non-success HTTP response takes the same failure path, with its status
                    // message as the error.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<List_Product> call, Throwable t) {
                Toast.makeText(Activity_Product.this, getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
                loading_dilalog.stop_loading();
                // Reopens paging at the page that failed, so the next scroll asks for it again.
                progressBar.setVisibility(View.GONE);
                loading=true;
                nextpage--;
            }
        });


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
