/*
 * Home screen of the shop app. It shows a banner slider, a row of category tabs, a side drawer
 * menu with a city picker, and a product list that loads more pages as the user scrolls. The city
 * code stored under "select_city" in Activity_Intro.sp_login decides what getSlide and
 * getproduct_city fetch. Each product page is appended to product_List_main, which Adapter_Main
 * shares, and the loading flag and nextpage counter let the scroll listener ask for one page at a
 * time. Picking a city in the drawer runs get_fun, which saves the code, clears the list, resets
 * paging and reloads both feeds.
 */
package ir.Garrovan.indirim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.Activity.Activity_About_Us;
import ir.Garrovan.indirim.Activity.Activity_Call_Us;
import ir.Garrovan.indirim.Activity.Activity_Category;
import ir.Garrovan.indirim.Activity.Activity_Intro;
import ir.Garrovan.indirim.Activity.Activity_Product;
import ir.Garrovan.indirim.Activity.Activity_Search;
import ir.Garrovan.indirim.Activity.Activity_Shop_Cart;
import ir.Garrovan.indirim.Activity.Activity_Suport;
import ir.Garrovan.indirim.Activity.Activity_hamkari;
import ir.Garrovan.indirim.Activity.Activity_orders;
import ir.Garrovan.indirim.Adapter.Adapter_Main;
import ir.Garrovan.indirim.Adapter.SliderAdapterExample;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.List_Product;
import ir.Garrovan.indirim.WebService.Model.List_Slider;
import ir.Garrovan.indirim.WebService.Model.Model_Product;
import ir.Garrovan.indirim.WebService.Model.SliderItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    ListView listview_menu;
    DrawerLayout drawerlayout;
    TabLayout tabs;
    /**
     * Holds one icon per tab, indexed by tab position, so the tab layout must not declare more
     * tabs than this array has entries.
     */
    int[] icon_tab = new int[]{R.drawable.ic_icon_category
            , R.drawable.ic_store,R.drawable.ic_khadamat, R.drawable.ic_repair,R.drawable.ic_heart, R.drawable.ic_gargesh,R.drawable.ic_sport,
            R.drawable.ic_araesh, R.drawable.ic_breakfast, R.drawable.ic_more};
    RecyclerView recycler_main;
    CircleIndicator indicator;
    /**
     * Parallel to name_menu: index i of both lists describes drawer row i, and the drawer click
     * switch relies on that same order.
     */
    ArrayList<Integer> icon_menu = new ArrayList<>();
    ArrayList<String> name_menu = new ArrayList<>();
    ProgressBar progressBar;
    List<Model_Product> product_List_main = new ArrayList<>();
    Adapter_Main adapterMain;
    /**
     * Gate for paging. It is true only after a product page has arrived or failed and is set back to false
     * when the next page is requested, so at most one scroll-triggered request runs at a time.
     */
    boolean loading = false;
    NestedScrollView nest_scroll;
    /**
     * Number of the last product page requested; the scroll listener raises it before each request
     * and the failure path lowers it again.
     */
    int nextpage = 1;
    /**
     * Set in onCreate from a bundled font asset; the first-run guide in Notification_menu uses it
     * for its text.
     */
    public static Typeface TimelessBold;
    TextView tr_text;
    TextView text_menu_user;
    /**
     * Indexed by city code minus one, so codes 1 to 5 map to entries 0 to 4 of the "city" string
     * array.
     */
    List<String> city_list = new ArrayList<>();
    int c = 0;
    ImageView img_banner, img_size;
    Loading dialog_loading;
    Timer timer;
    TextView badge_count_shop;
    public static MainActivity instance;
    int currentPage;
    LinearLayout layout_splash;
    SliderView sliderView;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The loading dialog opened here is closed when getproduct_city's first page arrives or
        // fails.
        dialog_loading=new Loading(MainActivity.this);
        timer=new Timer();
        dialog_loading.start_loading();
        sliderView =findViewById(R.id.imageSlider);
        // The slider adapter starts empty; getSlide fills it later through renewItems.
        adapter = new SliderAdapterExample(this);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation by using SliderLayout.IndicatorAnimations. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();

        bottomNavigation = findViewById(R.id.bottomNavigation);
        recycler_main = findViewById(R.id.recycler_main);
        badge_count_shop = findViewById(R.id.badge_count_shop);
        drawerlayout = findViewById(R.id.drawerlayout);
        listview_menu = findViewById(R.id.listview_menu);
        progressBar = findViewById(R.id.progressBar);
        nest_scroll = findViewById(R.id.nest_scroll);
        text_menu_user = findViewById(R.id.text_menu_user);
        tabs = findViewById(R.id.tabs);
        indicator = findViewById(R.id.indicator);
        img_banner = findViewById(R.id.img_banner);
        img_size = findViewById(R.id.img_size);
        tr_text = findViewById(R.id.tr_text);
        TimelessBold = Typeface.createFromAsset(getAssets(), "font/IRANSansMobile.ttf");

        // Arrays.asList gives a fixed-size list backed by the resource array, so it is only ever
        // read.
        city_list = Arrays.asList(getResources().getStringArray(R.array.city));
        // custom tab views with icons
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab gets an inflated TextView with its icon drawn above the text; icon_tab[i]
            // throws if the tab count exceeds the array length.
            TextView tab_icon = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tab_icon.setCompoundDrawablesWithIntrinsicBounds(0, icon_tab[i], 0, 0);
            if (i == 0) {
                // Tab 0 is the home tab selected at start, so only it is tinted orange here.
                tab_icon.setTextColor(Color.parseColor("#FF9800"));
            }
            tabs.getTabAt(i).setCustomView(tab_icon);
        }

        TabLayout.BaseOnTabSelectedListener selectedListener = new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 1 to 9 pass the same number as the category id, so position 4 opens
                // Activity_Product with id_category 4 and the tab's own text as title; position 0
                // is the home tab and does nothing.
                switch (tab.getPosition()) {
                    case 0:
                        break;
                    case 1:
                        intent_category(tab.getText().toString(),1);
                        break;

                    case 2:
                        intent_category(tab.getText().toString(),2);
                        break;

                    case 3:
                        intent_category(tab.getText().toString(),3);
                        break;

                    case 4:
                        intent_category(tab.getText().toString(),4);
                        break;

                    case 5:
                        intent_category(tab.getText().toString(),5);
                        break;

                    case 6:
                        intent_category(tab.getText().toString(),6);
                        break;

                    case 7:
                        intent_category(tab.getText().toString(),7);
                        break;

                    case 8:
                        intent_category(tab.getText().toString(),8);
                        break;

                    case 9:
                        intent_category(tab.getText().toString(),9);
                        break;

                    default:
                        break;
                }


            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabs.addOnTabSelectedListener(selectedListener);
        // drawer menu items
        icon_menu.add(R.drawable.ic_bookmark_menu);
        name_menu.add("انتخاب دسته بندی");

        icon_menu.add(R.drawable.ic_location_menu);
        name_menu.add("انتخاب شهر");

        icon_menu.add(R.drawable.ic_info_menu);
        name_menu.add("درباره ما");

        icon_menu.add(R.drawable.ic_phone_menu);
        name_menu.add("پشتیبانی");

        icon_menu.add(R.drawable.ic_info_menu);
        name_menu.add("ثبت پیشنهادات و شکایات");

        icon_menu.add(R.drawable.ic_contract);
        name_menu.add("درخواست همکاری");

        icon_menu.add(R.drawable.ic_mobile_app);
        name_menu.add("خرووج از حساب");

        // MenuAdapter builds one row per entry in name_menu, so the seven entries added above give
        // drawer rows 0 to 6.
        listview_menu.setAdapter(new MenuAdapter());
        listview_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0://انتخاب دسته بندی

                        startActivity(new Intent(MainActivity.this, Activity_Category.class));
                        drawerlayout.closeDrawers();
                        break;
                    // The city row does nothing on a plain tap because its expandable picker
                    // inside the row handles the choice.
                    case 1://انتخاب شهر
                        break;
                    case 2://درباره ما
                        startActivity(new Intent(MainActivity.this, Activity_About_Us.class));
                        drawerlayout.closeDrawers();
                        break;
                    case 3://پشتیبانی
                        startActivity(new Intent(MainActivity.this, Activity_Call_Us.class));
                        drawerlayout.closeDrawers();
                        break;
                    case 4://ثبت پیشنهادات و شکایات
                        startActivity(new Intent(MainActivity.this,Activity_Suport.class));
                        drawerlayout.closeDrawers();
                        break;
                    case 5:
                        startActivity(new Intent(MainActivity.this,Activity_hamkari.class));
                        drawerlayout.closeDrawers();
                        break;

                    case 6://خروج از حساب

                        // Clears every key in the shared login preferences, including city, guide
                        // flag and cart count, then closes this screen.
                        Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
                        Activity_Intro.editor_login.clear().apply();
                        drawerlayout.closeDrawers();
                        finish();
                        break;

                }
            }
        });

        getSlide(); //call banner servise
        // Returning true consumes every touch, so the slider ignores swipes and taps and only
        // moves on its own auto cycle.
        sliderView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Requests page 1; its reply sets loading to true, which is what first lets the scroll
        // listener fetch page 2.
        getproduct_city(1);

        // show the guide only once
        if (Activity_Intro.sp_login.getInt("status_t", 0) != 1) {
            // Notification_menu writes status_t as 1 itself, so later launches skip the guide.
            Notification_menu();
        }
        recycler_main.setLayoutManager(new GridLayoutManager(getBaseContext(), 1));
        // The adapter keeps the same list object that getproduct_city appends to, so
        // notifyDataSetChanged shows new pages without a new adapter.
        adapterMain = new Adapter_Main(MainActivity.this, product_List_main);
        recycler_main.setNestedScrollingEnabled(false);
        recycler_main.setHasFixedSize(true);
        recycler_main.setAdapter(adapterMain);
        nest_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // The last child of the scroll view is its content; diff is how far it can scroll,
                // e.g. content 3000 px inside a 1000 px view gives diff 2000.
                View v = view.getChildAt(view.getChildCount() - 1);
                if (v != null) {
                    int diff = (v.getMeasuredHeight() - view.getMeasuredHeight());
                    // Fires only at or past the bottom while moving down, so scrolling back up at
                    // the bottom does not request a page.
                    if (scrollY >= diff && scrollY > oldScrollY) {
                        // A positive argument asks whether the recycler can still scroll down; the
                        // loading gate blocks a second request until the pending one ends.
                        if (!recycler_main.canScrollVertically(130) && loading) {
                            loading = false;
                            progressBar.setVisibility(View.VISIBLE);
                            // With nextpage at 1 the first trigger asks for page 2, the next one
                            // for page 3.
                            nextpage++;
                            getproduct_city(nextpage);
                        }
                    }
                }

            }
        });

        // The user name is kept Base64-encoded in preferences and decoded to UTF-8 text here for
        // the drawer header; on an encoding error name_ stays as initialised.
        String name_user = Activity_Intro.sp_login.getString("name_user", "").trim();
        byte[] name_user_base = Base64.decode(name_user, Base64.DEFAULT);
        String name_ = "";
        try {
            name_ = new String(name_user_base, "UTF-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        text_menu_user.setText(name_);
    }

    @SuppressLint({"NotifyDataSetChanged", "NonConstantResourceId"})
    BottomNavigationView bottomNavigation;
    /**
     * Backs the drawer ListView with name_menu; getView fills each row from name_menu and
     * icon_menu by position.
     */
    private class MenuAdapter extends ArrayAdapter {
        MenuAdapter() {
            super(getBaseContext(), R.layout.menu_items, name_menu);
        }
        @SuppressLint({"ViewHolder", "SetTextI18n", "UseCompatLoadingForDrawables"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row for every call and ignores convertView, so the listeners below
            // are always bound to this row's own views.
            View view = getLayoutInflater().inflate(R.layout.row_category, parent, false);
            TextView txt_title = view.findViewById(R.id.row_category_name);
            TextView text_shahr = view.findViewById(R.id.text_shahr);
            TextView city_tehran = view.findViewById(R.id.city_tehran);
            TextView city_semnan = view.findViewById(R.id.city_semnan);
            TextView city_shahrod = view.findViewById(R.id.city_shahrod);
            TextView city_damghan = view.findViewById(R.id.city_damghan);
            TextView city_garmsar = view.findViewById(R.id.city_garmsar);
            ImageView img_icon = view.findViewById(R.id.row_category_image);
            ExpandableRelativeLayout expandableRelativeLayout = view.findViewById(R.id.expandableLayout);
            final LinearLayout layout_menu_title = view.findViewById(R.id.layout_menu_title);
            final LinearLayout layout_shahr = view.findViewById(R.id.layout_shahr);

            // Each new row starts with the city list folded.
            expandableRelativeLayout.collapse();
            // Row 1 swaps its plain title for the city picker and shows the saved city, e.g.
            // select_city 3 shows city_list.get(2).
            if (position == 1) {
                int select_city = Activity_Intro.sp_login.getInt("select_city", 0);
                text_shahr.setText("انتخاب شهر(" + city_list.get(select_city - 1) + ")");
                layout_shahr.setVisibility(View.VISIBLE);
                layout_menu_title.setVisibility(View.GONE);
            }


            // Tapping the city label opens or closes the list of five cities.
            text_shahr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandableRelativeLayout.toggle();
                }
            });

            // Each city row folds the list, passes its code to get_fun (1 for this one) and shows
            // the matching name, code minus one, in the label.
            city_tehran.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandableRelativeLayout.collapse();
                    get_fun(1);
                    text_shahr.setText("انتخاب شهر(" + city_list.get(0) + ")");
                }
            });

            city_semnan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    expandableRelativeLayout.collapse();
                    get_fun(2);
                    text_shahr.setText("انتخاب شهر(" + city_list.get(1) + ")");
                }
            });

            city_shahrod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    expandableRelativeLayout.collapse();
                    get_fun(3);
                    text_shahr.setText("انتخاب شهر(" + city_list.get(2) + ")");
                }
            });

            city_damghan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandableRelativeLayout.collapse();
                    get_fun(4);
                    text_shahr.setText("انتخاب شهر(" + city_list.get(3) + ")");
                }
            });

            city_garmsar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandableRelativeLayout.collapse();
                    get_fun(5);
                    text_shahr.setText("انتخاب شهر(" + city_list.get(4) + ")");
                }
            });

            // Title and icon come from the parallel lists at the same position, including row 1
            // whose title layout is hidden.
            txt_title.setText(name_menu.get(position));
            img_icon.setImageResource(icon_menu.get(position));

            return view;
        }
    }

    /**
     * Shows a one-time TapTargetView guide pointing at tr_text with the app name as title; tapping
     * the target only runs the library's default handling.
     */
    private void Notification_menu() {
        TapTargetView.showFor(this,//Current Activity
                TapTarget.forView(findViewById(R.id.tr_text),//View to point out
                        getResources().getString(R.string.app_name),//Bigger text
                        "در این قسمت لیستی از تراکنش های خرید شما نمایش داده می شود")//description text
                        .outerCircleColor(R.color.colorPrimary)// color of outer circle
                        .outerCircleAlpha(0.96f)//transparency of outer circle
                        .targetCircleColor(android.R.color.white)//target circle color
                        .titleTextSize(20)//title text size
                        .titleTextColor(android.R.color.white)//title text color
                        .descriptionTextSize(20)//description text size
                        .descriptionTextColor(R.color.colorPrimary)//description text color
                        .textColor(android.R.color.white)//color for both title and description
                        .textTypeface(TimelessBold)//typeface of your wish
                        .dimColor(R.color.black)//color to be shown behind outer circle
                        .drawShadow(true)//shock/glowing effect around the target circle
                        .cancelable(true)//make the view cancelable by tapping outside the outer circle(default:true)
                        .tintTarget(true)//tint the target icon(this is used with icon) default: true
                        .transparentTarget(false),//make target circle transparent
                new TapTargetView.Listener() {//a listener to determine when the view is clicked or dismissed
                   @Override
                  public void onTargetClick(TapTargetView view) {
                      super.onTargetClick(view);
                  }
                });

        // The flag is saved as soon as the guide is shown, not when it is dismissed, so leaving
        // the screen mid-guide still counts as seen.
        Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
        Activity_Intro.editor_login.putInt("status_t", 1);
        Activity_Intro.editor_login.apply();
    }

    private SliderAdapterExample adapter;

    /**
     * Removes the last slide only when the adapter has at least one item, so an empty slider is
     * left unchanged.
     */
    public void removeLastItem(View view) {
        if (adapter.getCount() - 1 >= 0) {
            adapter.deleteItem(adapter.getCount() - 1);
        }
    }
    /**
     * Loads the slides for the saved city; a failed call is ignored and leaves the placeholder
     * banner in place.
     */
    private void getSlide() {
        int select_city = Activity_Intro.sp_login.getInt("select_city", 0);
        ApiInterface clint = ApiClient.getClient().create(ApiInterface.class);
        Call<List_Slider> call = clint.getSlider(select_city);
        call.enqueue(new Callback<List_Slider>() {
            @Override
            public void onResponse(Call<List_Slider> call, Response<List_Slider> response) {
                if (response.isSuccessful()) {
                    List<SliderItem> list_slides = response.body().getSliderList();
                    // An empty slide list keeps img_banner visible; a non-empty one hides it.
                    if (list_slides.size() > 0) {
                        List<String> sliderImages = new ArrayList<>();
                        img_banner.setVisibility(View.GONE);
                        // The first slide's picture path is joined to ApiClient.BASE_URL and also
                        // shown in img_size, next to the slider.
                        Picasso.with(MainActivity.this).load(ApiClient.BASE_URL+ list_slides.get(0).getPic()).into(img_size);
                        adapter.renewItems(list_slides);
                    }
                }
            }
            @Override
            public void onFailure(Call<List_Slider> call, Throwable t) {
            }
        });
    }

    int counter2 = 0;

    private void outo_slide(final ViewPager viewPager, final int all_slid) {
        Timer timer = new Timer();
        TimerTask swipe = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(counter2, true);
                        if (counter2 == all_slid) {
                            counter2 = 0;
                        }
                        counter2++;
                    }
                });
            }
        };
        timer.scheduleAtFixedRate(swipe, 0, 7000);

    }

    /**
     * Opens the product list for a category with its title and id as extras.
     */
    private void intent_category(String title, int id_category) {
        // Selecting tab 0 first means that, on return, tapping the same category tab fires
        // onTabSelected again instead of onTabReselected, which does nothing.
        tabs.getTabAt(0).select();
        Intent intent = new Intent(MainActivity.this, Activity_Product.class);
        intent.putExtra("title_pro", title);
        intent.putExtra("id_category", id_category);
        startActivity(intent);
    }

    /**
     * Fetches one page of products for the saved city and appends it to product_List_main; the
     * city code is read once here so the callbacks can compare it with the current setting.
     */
    private void getproduct_city(int page) {
        int select_city = Activity_Intro.sp_login.getInt("select_city", 0);
        ApiInterface clint = ApiClient.getClient().create(ApiInterface.class);
        Call<List_Product> call = clint.getproductCity(select_city, page);
        call.enqueue(new Callback<List_Product>() {
            @Override
            public void onResponse(Call<List_Product> call, Response<List_Product> response) {
                // A reply for a city left since then belongs to no list now.
                if (select_city != Activity_Intro.sp_login.getInt("select_city", 0)) return;
                if (response.isSuccessful()) {
                    // A successful reply is expected to have a body; its product list is appended
                    // after the existing pages.
                    List<Model_Product> list = response.body().getProductList();
                    progressBar.setVisibility(View.GONE);
                    product_List_main.addAll(list);
                    adapterMain.notifyDataSetChanged();
                    // Opening the gate here, after the append, keeps the scroll listener from
                    // requesting the next page before this one is shown.
                    loading = true;
                    // Closes the loading dialog opened in onCreate; later pages only hide the
                    // progress bar.
                    dialog_loading.stop_loading();
                } else {
                    // A non-success HTTP reply goes through onFailure with the response message,
                    // so it gets the same toast and paging rollback as a network error.
                    onFailure(call, new Throwable(response.message()));
                }
            }
            @Override
            public void onFailure(Call<List_Product> call, Throwable t) {
                if (select_city != Activity_Intro.sp_login.getInt("select_city", 0)) return;
                Toast.makeText(MainActivity.this, getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
                dialog_loading.stop_loading();
                // Reopens paging at the page that failed, so the next scroll asks for it again.
                progressBar.setVisibility(View.GONE);
                loading = true;
                // If page 3 fails, nextpage drops from 3 to 2, so the next scroll raises it to 3
                // and retries that page; a failed first page drops it to 0, and the retry asks for
                // page 1.
                nextpage--;
            }
        });
    }

    /**
     * This and the next four handlers take a View, matching the signature a layout onClick
     * attribute needs; each only opens a screen or the drawer.
     */
    public void btn_shop_cart(View v) {
        startActivity(new Intent(MainActivity.this, Activity_Shop_Cart.class));
    }

    public void btn_all_category(View v) {
        Intent intent = new Intent(MainActivity.this, Activity_Category.class);
        startActivity(intent);

    }

    public void btn_all_orders(View v){
        Intent intent=new Intent(MainActivity.this, Activity_orders.class);
        startActivity(intent);
    }

    public void btn_search(View view) {
        startActivity(new Intent(MainActivity.this, Activity_Search.class));
    }

    public void btn_menu(View v) {
        // The drawer is opened from the right edge, the same side onBackPressed checks.
        drawerlayout.openDrawer(Gravity.RIGHT);
    }

    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the cart badge reflects changes made in other
        // activities.
        count_shop();
    }

    private void count_shop() {
        // A count of 0 hides the badge; any other value is shown as text, e.g. 3 shows "3".
        int count_shop = Activity_Intro.sp_login.getInt("count_shop", 0);
        if (count_shop == 0) {
            badge_count_shop.setVisibility(View.GONE);
        } else {
            badge_count_shop.setVisibility(View.VISIBLE);
            badge_count_shop.setText("" + Activity_Intro.sp_login.getInt("count_shop", 0));
        }
    }
/**
 * Switches the home screen to another city: saves the code, empties the product list, restarts
 * paging at page 1 and reloads the slider.
 */
private void get_fun(int code){
    currentPage=0;
    // apply() updates the in-memory preferences at once, so getproduct_city below already reads
    // the new city code, and replies still pending for the old city are then dropped.
    Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
    Activity_Intro.editor_login.putString("user_login", "@#$%");
    Activity_Intro.editor_login.putInt("select_city", code);
    Activity_Intro.editor_login.apply();
    nextpage=1;
    // The adapter is detached before the list is cleared so the recycler does not draw rows from a
    // list that changed under it.
    recycler_main.setAdapter(null);
    product_List_main.clear();
    // Page 1 is requested after the clear, so the new city's first page lands in an empty list.
    getproduct_city(1);
    drawerlayout.closeDrawers();
    // The new adapter wraps the same product_List_main object the pending request will append to.
    adapterMain = new Adapter_Main(MainActivity.this, product_List_main);
    recycler_main.setNestedScrollingEnabled(false);
    recycler_main.setHasFixedSize(true);
    recycler_main.setAdapter(adapterMain);
    // The slider is reloaded for the new city as well.
    getSlide();
}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the Timer created in onCreate when the activity is destroyed.
        timer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open right drawer and only leaves the screen when the drawer is
        // already closed.
        if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerlayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes this activity's view inflation through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
