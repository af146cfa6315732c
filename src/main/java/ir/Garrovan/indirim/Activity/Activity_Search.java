/*
 * Runs a live product search for the saved city. The search bar calls changedSearch as the text
 * changes; each call Base64-encodes the text, sends a new Retrofit request and stores it in
 * productCall. The callbacks ignore any reply whose call is no longer that field, so only the
 * latest query updates the list. A reply replaces the adapter with a new Adapter_Product_Search
 * and toggles the empty-result label. Voice input comes back through onActivityResult and is
 * handed to the search bar.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.Adapter.Adapter_Product_Search;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.SearchLiveo;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.List_Product;
import ir.Garrovan.indirim.WebService.Model.Model_Product;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Search extends AppCompatActivity implements SearchLiveo.OnSearchListener {
    SearchLiveo search_view;
    ImageView show_search;
    RecyclerView recycler_search;
    ProgressBar progress_bar_search;
    TextView txt_null;
    // The latest search sent; replies to earlier ones are dropped.
    Call<List_Product> productCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);


        search_view = findViewById(R.id.searchview);
        show_search = findViewById(R.id.show_search);

        recycler_search = findViewById(R.id.recycler_search);
        progress_bar_search = findViewById(R.id.progress_bar_search);
        txt_null = findViewById(R.id.txt_null);

        recycler_search.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));

        // Opens the search bar as soon as the screen starts, with voice input enabled and the same
        // minimum of 2 that the reopen button passes.
        search_view.with(this)
                .minToSearch(2)
                .showVoice()
                .backgroundColor(R.color.colorPrimary)
                .statusBarShowColor(R.color.colorPrimaryDark)
                .show();

        search_view.hideSearch(new SearchLiveo.OnHideSearchListener() {
            @Override
            public void hideSearch() {
                search_view.statusBarHideColor(R.color.colorPrimaryDark);
            }
        });

        // Reopens the search bar after it has been hidden; this chain omits showVoice and the
        // background colour.
        show_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_view.with(Activity_Search.this)
                        .minToSearch(2)
                        .statusBarShowColor(R.color.colorPrimaryDark)
                        .show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the search bar's speech request code are passed on; a null intent is
        // ignored.
        if (data != null && requestCode == SearchLiveo.REQUEST_CODE_SPEECH_INPUT) {
            search_view.resultVoice(requestCode, resultCode, data);
        }
    }

    @Override
    public void changedSearch(CharSequence currentText) {

        // The spinner stays on until the matching reply or failure arrives; a superseded call
        // leaves it to the newer one.
        progress_bar_search.setVisibility(View.VISIBLE);
        int id_city = Activity_Intro.sp_login.getInt("select_city", 0);

        // Encodes the query as Base64 of its bytes in the platform default charset; the DEFAULT
        // flag also adds line terminators to the output.
        String text_search = Base64.encodeToString(currentText.toString().getBytes(), Base64.DEFAULT);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Overwriting productCall here is what marks every earlier in-flight request as stale.
        productCall = apiInterface.product_search("$P$Bs2TDnHdJ16fqqEKyez8MHxiRnWQJs0", id_city, text_search);
        productCall.enqueue(new Callback<List_Product>() {
            @Override
            public void onResponse(@NonNull Call<List_Product> call, @NonNull Response<List_Product> response) {
                // Identity check: typing "ab" then "abc" makes the "ab" reply return here if it
                // arrives after the "abc" call was stored.
                if (call != productCall) return;
                if (response.isSuccessful()) {
                    List_Product product = response.body();
                    List<Model_Product> products = product.getProductList_search();


                    // An empty result shows txt_null while an empty adapter is still set below,
                    // which clears any earlier rows.
                    if (products.size() > 0) {
                        txt_null.setVisibility(View.GONE);
                    } else {
                        txt_null.setVisibility(View.VISIBLE);
                    }

                    Adapter_Product_Search product_search = new Adapter_Product_Search(Activity_Search.this, products);
                    recycler_search.setAdapter(product_search);
                    progress_bar_search.setVisibility(View.GONE);
                } else {
                    onFailure(call, new Throwable(response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<List_Product> call, @NonNull Throwable t) {
                // Stale failures are dropped too, so an old error neither hides the spinner nor
                // shows a toast.
                if (call != productCall) return;
                progress_bar_search.setVisibility(View.GONE);
                Toast.makeText(Activity_Search.this, getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
            }

        });

    }


}
