/*
 * Shows the full detail screen for one product or deal that arrives as a serialized Model_Product
 * in the launching Intent. onCreate first binds views through tarif, then starts an asynchronous
 * price-list request and fills the screen from the model: rating, an auto-advancing image slider,
 * discount circle, countdown, prices, address, bullet lists, a converted date range and a request
 * for similar products. The buy button and btn_add_cart both read listprice, which only the price
 * response fills: with more than one price they open Fragment_Sheed, otherwise they send the
 * product straight to Insert_to_cart. add_status is the public step that ends a purchase by
 * opening the cart, while swipeTimer is started in outo_slide and cancelled in onDestroy.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import at.grabner.circleprogress.CircleProgressView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import cn.iwgang.countdownview.CountdownView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.Adapter.Adapter_Moshabeh;
import ir.Garrovan.indirim.DateConverter;
import ir.Garrovan.indirim.Fragment.Fragment_Image;
import ir.Garrovan.indirim.Fragment.Fragment_Sheed;
import ir.Garrovan.indirim.Loading;
import ir.Garrovan.indirim.MainActivity;
import ir.Garrovan.indirim.PagerAdapter.PagerAdapter_Details;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.Server.Insert_to_cart;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.List_Price;
import ir.Garrovan.indirim.WebService.Model.List_Product;
import ir.Garrovan.indirim.WebService.Model.Model_Count_Frush;
import ir.Garrovan.indirim.WebService.Model.Model_Price;
import ir.Garrovan.indirim.WebService.Model.Model_Product;
import ir.Garrovan.indirim.WrapContentHeightViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View fields below stay null until tarif() assigns them, so onCreate calls tarif() before
 * touching any view.
 */
public class Activity_Details extends AppCompatActivity {
    List<String> city_list = new ArrayList<String>();
    RatingBar rating_bar;
    TextView text_rating, text_takhfif, details_name, details_address, details_call, details_mainprice, details_endprice, details_des, details_date_az_ta, details_extra,
            details_date, details_time, details_day, btn_kopon, details_title;
    WrapContentHeightViewPager viewpager_detils;
    /**
     * Read once in onCreate and used by every click handler and both network requests for its ids,
     * names and texts.
     */
    public Model_Product modelProduct;
    CircleProgressView circleView;
    CountdownView mCvCountdownView;
    CollapsingToolbarLayout collapsing_toolbar;
    CircularProgressButton circularprogress;
    TextView badge_count_shop, text_frush;
    RecyclerView recycer_moshabeh;
    CircleIndicator indicator;
    LinearLayout layout_rating, layout_des, layout_extra;
    /**
     * Filled only by the get_list_price response and otherwise empty, so a buy tap before that
     * response arrives takes the single-price branch and inserts directly.
     */
    public List<Model_Price> listprice = new ArrayList<>();
    /**
     * Shown while the price list loads and stopped on both success and failure.
     */
    Loading dialog_loading;
    // The slider's timer, cancelled when the screen is destroyed.
    Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        dialog_loading = new Loading(Activity_Details.this);
        // The activity must be launched with a Serializable Model_Product under the key
        // "item_product"; everything after this line reads it.
        modelProduct = (Model_Product) getIntent().getExtras().getSerializable("item_product");
        tarif();
        // The request is asynchronous, so the rest of onCreate runs while listprice is still
        // empty.
        get_list_price();
        recycer_moshabeh.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
        collapsing_toolbar.setTitle(modelProduct.getName_store());
        // A null rank hides the whole rating row; otherwise the rank string is parsed as a float
        // for the bar and shown with one decimal, e.g. "4" gives a four-star bar and the text
        // "4.0".
        if (modelProduct.getRank() == null) {
            layout_rating.setVisibility(View.GONE);
        } else {
            layout_rating.setVisibility(View.VISIBLE);
            rating_bar.setRating(Float.parseFloat(modelProduct.getRank()));
            text_rating.setText(String.format("%.1f", Float.parseFloat(modelProduct.getRank())));
        }

        // The pic field holds image URLs joined by '|', escaped because a bare '|' is regex
        // alternation; "a.jpg|b.jpg" yields two slider pages.
        String[] split_pic = modelProduct.getPic().split("\\|");
        PagerAdapter_Details pagerAdapter_details = new PagerAdapter_Details(this, split_pic);
        viewpager_detils.setAdapter(pagerAdapter_details);
        indicator.setViewPager(viewpager_detils);
        // The page count is passed on so the slider can wrap back to the first image.
        outo_slide(viewpager_detils, split_pic.length);
        circleView.setValue(modelProduct.getTakhfif());

        // Swallow touches so the slider can only be moved by the timer
        viewpager_detils.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        circleView.setValueAnimated(modelProduct.getTakhfif());
        // The same discount value drives the circle and the label, e.g. 30 shows as "30%".
        text_takhfif.setText(modelProduct.getTakhfif() + "%");
        // time_use is compared as epoch seconds; the countdown view takes milliseconds, so a
        // deadline 3600 seconds ahead starts it at 3,600,000, while a past deadline starts it at
        // zero.
        long now = System.currentTimeMillis() / 1000;
        long tday_use = Long.parseLong(modelProduct.getTime_use());
        if (tday_use < now) {
            mCvCountdownView.start(0);
        } else {
            Long res_time = tday_use - now;
            mCvCountdownView.start(res_time * 1000);
        }
        // The pattern groups the integer part in threes, e.g. 1250000 becomes "1,250,000" with the
        // locale's grouping separator and no decimals.
        DecimalFormat price = new DecimalFormat("###,###,###,###,###");

        // When pro_bon is 1 the original price is hidden; otherwise it is shown with a
        // strike-through beside the final price.
        if (modelProduct.getPro_bon() == 1) {
            details_mainprice.setVisibility(View.GONE);
        } else {
            // Appending "" turns whatever the getter returns into text so it can be parsed as a
            // double for the formatter.
            double mCounterValue = Double.parseDouble(modelProduct.getMain_price() + "");
            details_mainprice.setText(price.format(mCounterValue));
            details_mainprice.setPaintFlags(details_mainprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        double mCounterValue1 = Double.parseDouble(modelProduct.getEndprice() + "");
        details_endprice.setText(price.format(mCounterValue1));
        details_name.setText(modelProduct.getName());
        // city is a 1-based index into the R.array.city resource, so city 1 selects the first
        // entry; the address reads city-district-street.
        city_list = Arrays.asList(getResources().getStringArray(R.array.city));
        details_address.setText(city_list.get(modelProduct.getCity() - 1) + "-" + modelProduct.getMahale() + "-" + modelProduct.getAddress());
        details_call.setText(modelProduct.getPhone());
        details_des.setText(modelProduct.getDescription());
        // The description is split on '*' into one row per item, each a bold black TextView with a
        // tick icon at the end side, e.g. "Wi-Fi*Parking" gives two rows in layout_des.
        String[] words = modelProduct.getDescription().split("\\*");
        for (int i = 0; i < words.length; i++) {
            TextView tv = new TextView(this);
            tv.setText(words[i]);
            tv.setTextSize(14);
            tv.setTextColor(Color.BLACK);
            tv.setPadding(3, 3, 5, 3);
            tv.setTypeface(MainActivity.TimelessBold);
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
            tv.setCompoundDrawablePadding(8);
            layout_des.addView(tv);
        }

        // Same row building as the description, applied to the extra text and added to
        // layout_extra.
        String[] words_extra = modelProduct.getExtra().split("\\*");
        for (int i = 0; i < words_extra.length; i++) {
            TextView tv = new TextView(this);
            tv.setText(words_extra[i]);
            tv.setTextSize(14);
            tv.setTextColor(Color.BLACK);
            tv.setPadding(3, 3, 5, 3);
            tv.setTypeface(MainActivity.TimelessBold);
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
            tv.setCompoundDrawablePadding(8);
            layout_extra.addView(tv);
        }
        details_extra.setText(modelProduct.getExtra());
        // date_az_ta must hold two Gregorian dates "Y-M-D*Y-M-D"; each is split on '-', converted
        // by DateConverter, and shown with '/' in place of '-'.
        String[] date_az_ta = modelProduct.getDate_az_ta().split("\\*");
        String[] date_s = date_az_ta[0].split("\\-");
        String[] date_e = date_az_ta[1].split("\\-");

        DateConverter persianCalendar_s = new DateConverter();
        DateConverter persianCalendar_e = new DateConverter();

        persianCalendar_s.gregorianToPersian(Integer.parseInt(date_s[0]), Integer.parseInt(date_s[1]), Integer.parseInt(date_s[2]));
        persianCalendar_e.gregorianToPersian(Integer.parseInt(date_e[0]), Integer.parseInt(date_e[1]), Integer.parseInt(date_e[2]));
        // Both labels show the same converted range, one with a longer prefix.
        details_date_az_ta.setText("تاریخ استفاده: از " + persianCalendar_s.toString().replace('-', '/') + " تا " + persianCalendar_e.toString().replace('-', '/'));
        details_date.setText("از " + persianCalendar_s.toString().replace('-', '/') + " تا " + persianCalendar_e.toString().replace('-', '/'));
        details_time.setText(modelProduct.getTimepasokh());
        details_day.setText(modelProduct.getDay_time());

        // Same branching as btn_add_cart: several prices open the Fragment_Sheed dialog to choose
        // one, a single or unloaded list starts the button spinner and inserts with the model's
        // product, store and price ids.
        circularprogress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listprice.size() > 1) {
                    Fragment_Sheed insertinfo = new Fragment_Sheed();
                    insertinfo.show(getSupportFragmentManager(), insertinfo.getTag());
                } else {
                    circularprogress.startAnimation();
                    int id_product = modelProduct.getId_product();
                    new Insert_to_cart(Activity_Details.this, id_product, 1, 1, modelProduct.getId_store(), modelProduct.getId_price()).Insert_cart();
                }
            }
        });
        // Started here after the views are bound, since its callback writes to recycer_moshabeh
        // and text_frush.
        getproduct_moshabeh();
        // Only category ids 6, 8, 7 and 4 get a button label; any other category hides btn_kopon.
        if (modelProduct.getId_category() == 6) {
            btn_kopon.setText("مشاهده سانس");
        } else if (modelProduct.getId_category() == 8) {
            btn_kopon.setText("مشاهده منو");
        } else if (modelProduct.getId_category() == 7) {
            btn_kopon.setText("مشاهده کوپن");
        } else if (modelProduct.getId_category() == 4) {
            btn_kopon.setText("مشاهده کوپن");
        } else {
            btn_kopon.setVisibility(View.GONE);
        }

        // Adds Fragment_Image over framlayoutdetils with the menu image URL under "url_c"; adding
        // it to the back stack lets Back remove it before leaving the screen.
        btn_kopon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Fragment_Image img = new Fragment_Image();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("url_c", modelProduct.getPic_menu());
                    img.setArguments(bundle);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.add(R.id.framlayoutdetils, img).commit();
            }
        });

        // The title is compared with the literal text "null", not with a null reference, to decide
        // whether to hide it.
        if (modelProduct.getTitle().equals("null")) {
            details_title.setVisibility(View.GONE);
        } else {
            details_title.setText(modelProduct.getTitle());
        }

        details_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a tel URI from the displayed phone text and lets the system pick an app
                // for ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel://" + details_call.getText().toString()));
                startActivity(intent);
            }
        });

        ImageView btn4 = findViewById(R.id.back);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The Timer fires on its own thread every 5000 ms starting at once, and posts to a Handler
     * created here on the main thread so setCurrentItem runs on the UI thread. currentPage lives
     * in the Runnable and resets when it reaches all_slide: with three images the pages go 0, 1,
     * 2, 0 and so on.
     */
    private void outo_slide(final ViewPager viewPager2, final int all_slide) {
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            int currentPage;

            @Override
            public void run() {
                if (currentPage == all_slide) {
                    currentPage = 0;
                }
                viewPager2.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 0, 5000);
    }

    /**
     * Repeats the buy listener's logic for a View-argument entry point.
     */
    public void btn_add_cart(View view) {
        if (listprice.size() > 1) {
            Fragment_Sheed insertinfo = new Fragment_Sheed();
            insertinfo.show(getSupportFragmentManager(), insertinfo.getTag());
        } else {
            circularprogress.startAnimation();
            int id_product = modelProduct.getId_product();
            new Insert_to_cart(Activity_Details.this, id_product, 1, 1, modelProduct.getId_store(), modelProduct.getId_price()).Insert_cart();
        }
    }

    public void btn_shop_cart_detils(View view) {
        Intent intent = new Intent(Activity_Details.this, Activity_Shop_Cart.class);
        startActivity(intent);
    }

    /**
     * Public step that ends a purchase: stops the button spinner, dismisses the Fragment_Sheed
     * dialog through its static instance only when the several-prices path could have opened it,
     * then opens the cart.
     */
    public void add_status() {
        circularprogress.revertAnimation();
        if (listprice.size() > 1) {
            Fragment_Sheed.instance.dismiss();
        }
        Intent intent = new Intent(Activity_Details.this, Activity_Shop_Cart.class);
        startActivity(intent);
    }

    /**
     * Shares plain text made of the app name, product name and the already formatted final price
     * on separate lines, with a currency word after the price.
     */
    public void btn_share(View view) {
        String title = modelProduct.getName();
        String price = details_endprice.getText().toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" + title + "\n" + price + " تومان");
        intent.putExtra(Intent.EXTRA_SUBJECT, "iran");
        startActivity(Intent.createChooser(intent, "اشتراک ..."));
    }

    /**
     * Opens the comments screen with the product name and id.
     */
    public void btn_comment(View view) {
        Intent intent = new Intent(Activity_Details.this, Activity_Comments.class);
        intent.putExtra("title_pro", modelProduct.getName());
        intent.putExtra("id_pro", modelProduct.getId_product());
        startActivity(intent);
    }

    /**
     * Opens the store's product list with the store name and id.
     */
    public void btn_store_list(View view) {
        Intent intent = new Intent(Activity_Details.this, Activity_Product_Store.class);
        intent.putExtra("title_store", modelProduct.getName_store());
        intent.putExtra("id_store", modelProduct.getId_store());
        startActivity(intent);
    }

    /**
     * Refreshing the badge on every resume shows an updated count after returning from the cart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        count_shop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further page-change posts after the screen is gone.
        super.onDestroy();
        swipeTimer.cancel();
    }

    /**
     * Reads the cart count from the shared login preferences; 0 hides the badge, any other value
     * is shown as text.
     */
    private void count_shop() {
        int count = Activity_Intro.sp_login.getInt("count_shop",0);
        if (count==0) {
                badge_count_shop.setVisibility(View.GONE);
        } else {
            badge_count_shop.setVisibility(View.VISIBLE);
            badge_count_shop.setText(Activity_Intro.sp_login.getInt("count_shop",0)+"");
        }
    }

    /**
     * Requests products of the same category, passing this product's id; a successful response
     * fills the horizontal list and sets text_frush from the first entry of the count list, so
     * that list must be non-empty. Failures are ignored without any message.
     */
    private void getproduct_moshabeh() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<List_Product> list_p_1 = apiService.product_by_cat(modelProduct.getId_category(), modelProduct.getId_product());
        list_p_1.enqueue(new Callback<List_Product>() {
            @Override
            public void onResponse(Call<List_Product> call, Response<List_Product> response) {
                if (response.isSuccessful()) {
                    List<Model_Product> cityprice = response.body().getProductList();
                    List<Model_Count_Frush> count_frush = response.body().getCountFrushList();
                    Adapter_Moshabeh adapter_moshabeh = new Adapter_Moshabeh(Activity_Details.this, cityprice);
                    recycer_moshabeh.setAdapter(adapter_moshabeh);
                    text_frush.setText(String.valueOf(count_frush.get(0).getCount_s()));
                }
            }

            @Override
            public void onFailure(Call<List_Product> call, Throwable t) {
            }
        });
    }

    /**
     * Wraps the base context with ViewPump so view inflation for this activity passes through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Shows a one-time hint pointing at the store's product list
    private void Notification_store() {
        // Points at the store_all_k view using the app name as title and the primary colour with
        // the TimelessBold typeface.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_product);

        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(findViewById(R.id.store_all_k), getResources().getString(R.string.app_name), "در این قسمت تمام محصولات یک فروشگاه یا مجموعه به شما نمایش داده می شود.")
                        .outerCircleColor(R.color.colorPrimary)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(android.R.color.white)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size of the title text
                        .titleTextColor(android.R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(20)            // Specify the size of the description text
                        .descriptionTextColor(R.color.colorPrimary)  // Specify the color of the description text
                        .textColor(android.R.color.white)            // Specify a color for both the title and description text
                        .textTypeface(MainActivity.TimelessBold)         // Specify a typeface for the text
                        .dimColor(R.color.black)            // Color used to dim behind the view
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                        .icon(drawable)
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(false),          // Specify whether the target is transparent (displays the content underneath)
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                    }
                });


        // The flag is written as soon as the hint is shown, not when it is dismissed, so
        // get_list_price never shows it again even if the user cancels it.
        Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
        Activity_Intro.editor_login.putInt("status_t_2", 1);
        Activity_Intro.editor_login.apply();
    }

    /**
     * Shows the loading dialog, then requests the prices for the model's codep. Success appends
     * them to listprice, stops loading and shows the store hint if status_t_2 is not yet 1. A
     * non-successful response is routed into onFailure with its message, so both error paths show
     * the same toast and stop the dialog.
     */
    private void get_list_price() {
        dialog_loading.start_loading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<List_Price> list_p = apiService.list_price_pro_id(modelProduct.getCodep());
        list_p.enqueue(new Callback<List_Price>() {
            @Override
            public void onResponse(Call<List_Price> call, Response<List_Price> response) {
                if (response.isSuccessful()) {
                    List<Model_Price> price = response.body().getPriceList();
                    listprice.addAll(price);
                    dialog_loading.stop_loading();
                    if (Activity_Intro.sp_login.getInt("status_t_2", 0) != 1) {
                        Notification_store();
                    }
                } else {
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<List_Price> call, Throwable t) {
                Toast.makeText(Activity_Details.this, getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
                dialog_loading.stop_loading();
            }
        });
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated activity_details
     * layout.
     */
    private void tarif() {
        rating_bar = findViewById(R.id.rating_bar);
        text_rating = findViewById(R.id.text_rating);
        text_takhfif = findViewById(R.id.text_takhfif);
        viewpager_detils = findViewById(R.id.viewpager_detils);
        circleView = findViewById(R.id.circle_progress_fill_in);
        mCvCountdownView = findViewById(R.id.cv_countdownViewTest1);
        details_name = findViewById(R.id.details_name);
        details_address = findViewById(R.id.details_address);
        details_call = findViewById(R.id.details_call);
        details_mainprice = findViewById(R.id.details_mainprice);
        details_endprice = findViewById(R.id.details_endprice);
        details_des = findViewById(R.id.details_des);
        details_date_az_ta = findViewById(R.id.details_date_az_ta);
        details_extra = findViewById(R.id.details_extra);
        details_date = findViewById(R.id.details_date);
        details_time = findViewById(R.id.details_time);
        details_day = findViewById(R.id.details_day);
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar);
        circularprogress = findViewById(R.id.circularprogress);
        badge_count_shop = findViewById(R.id.badge_count_shop);
        text_frush = findViewById(R.id.text_frush);
        recycer_moshabeh = findViewById(R.id.recycer_moshabeh);
        indicator = findViewById(R.id.indicator);
        layout_rating = findViewById(R.id.layout_rating);
        btn_kopon = findViewById(R.id.btn_kopon);
        layout_des = findViewById(R.id.layout_des);
        layout_extra = findViewById(R.id.layout_extra);
        details_title = findViewById(R.id.details_title);
    }


}
