/*
 * Tests of the home screen: the first page of offers and the slides for the chosen city, the next
 * page on scroll, the cart badge, the one-time guide, navigation through the tabs, category list,
 * drawer and slides, logout, and switching city. loaded waits until both asynchronous loads are
 * done, 10 offers and 3 slides. slides reads the slider adapter's private item list by reflection,
 * because the pager exposes no getter for it. A failed page load is retried either by scrolling
 * again or by calling RecyclerView's scroll dispatch directly.
 */
package ir.Garrovan.indirim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.Garrovan.indirim.Activity.Activity_About_Us;
import ir.Garrovan.indirim.Activity.Activity_Call_Us;
import ir.Garrovan.indirim.Activity.Activity_Category;
import ir.Garrovan.indirim.Activity.Activity_Intro;
import ir.Garrovan.indirim.Activity.Activity_Product;
import ir.Garrovan.indirim.Activity.Activity_Product_Vezheh;
import ir.Garrovan.indirim.Activity.Activity_Suport;
import ir.Garrovan.indirim.Activity.Activity_hamkari;
import ir.Garrovan.indirim.Adapter.SliderAdapterExample;
import ir.Garrovan.indirim.Advertising.Activity_Advertising;
import ir.Garrovan.indirim.Advertising.Activity_Insert_Adv;
import ir.Garrovan.indirim.PagerAdapter.PagerAdapter_Slide;
import ir.Garrovan.indirim.WebService.Model.Model_Slider;
import ir.Garrovan.indirim.WebService.Model.SliderItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends AppTest {
    /**
     * This stores a login for the given city, then returns a home screen whose first offers and
     * slides have loaded.
     */
    private static MainActivity home(int city) {
        loggedIn(city);
        return loaded(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static MainActivity loaded(MainActivity main) {
        // The first page holds 10 offers and the city has 3 slides; both must have arrived before
        // the test asserts anything.
        waitFor(() -> main.recycler_main.getAdapter().getItemCount() == 10 && slides(main).size() == 3);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static List<SliderItem> slides(MainActivity main) {
        try {
            Field f = SliderAdapterExample.class.getDeclaredField("mSliderItems");
            f.setAccessible(true);
            // The slider's first child is a ViewPager whose adapter is the SliderAdapterExample
            // holding the items.
            return (List<SliderItem>) f.get(((ViewPager) main.sliderView.getChildAt(0)).getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void homeShowsCityOffersSlidesUserBadgeAndNextPageOnScroll() {
        loggedIn(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = loaded(controller.get());
        assertEquals(1, main.product_List_main.get(0).getId_product());
        assertEquals("بلیت استخر سرپوشیده", text(row(main.recycler_main, 0), R.id.row_product_title));
        assertEquals("pics/slide_1.jpg", slides(main).get(0).getPic());
        assertEquals(View.GONE, main.img_banner.getVisibility());
        assertEquals("علی", main.text_menu_user.getText().toString());
        assertEquals(View.GONE, main.badge_count_shop.getVisibility());
        Activity_Intro.sp_login.edit().putInt("count_shop", 3).apply();
        // The cart count is read again on resume, so pausing and resuming picks up the stored
        // value 3 and shows the badge.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.badge_count_shop.getVisibility());
        assertEquals("3", main.badge_count_shop.getText().toString());

        // Scrolling to the bottom of the content asks for the next page and shows the progress
        // bar. Four more offers take the list from 10 to 14.
        main.nest_scroll.scrollTo(0, main.nest_scroll.getChildAt(0).getHeight());
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        waitFor(() -> main.recycler_main.getAdapter().getItemCount() == 14);
        assertEquals(14, main.product_List_main.get(13).getId_product());
        assertEquals(View.GONE, main.progressBar.getVisibility());
    }

    @Test
    public void guideShowsOnlyOnFirstStart() {
        loggedIn(1);
        // Removing status_t makes this the first start; the guide then stores 1, so a second home
        // screen shows no guide.
        Activity_Intro.sp_login.edit().remove("status_t").apply();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(hasGuide(first));
        assertEquals(1, Activity_Intro.sp_login.getInt("status_t", 0));
        assertFalse(hasGuide(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    private static boolean hasGuide(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof TapTargetView) return true;
        return false;
    }

    @Test
    public void tabsCategoryScreenAndDrawerRowOpenCategoryOffers() throws Exception {
        MainActivity main = home(1);
        // Selecting the sixth tab opens category 6 and moves the selection back to the first tab,
        // so each tab acts as a button.
        main.tabs.getTabAt(6).select();
        assertEquals(0, main.tabs.getSelectedTabPosition());
        Intent tab = nextStarted();
        assertEquals("ورزش", tab.getStringExtra("title_pro"));
        assertEquals(6, tab.getIntExtra("id_category", 0));
        Activity_Product product = open(Activity_Product.class, tab);
        RecyclerView list = product.findViewById(R.id.recycler_product);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("ورزش", ((TextView) product.findViewById(R.id.title_product)).getText().toString());
        assertEquals("یک ماه بدنسازی", text(row(list, 1), R.id.row_product_title));

        main.btn_all_category(null);
        Activity_Category category = open(Activity_Category.class, nextStarted());
        ((ListView) category.findViewById(R.id.list_category)).performItemClick(null, 7, 7);
        Intent row = nextStarted();
        assertEquals(Activity_Product.class.getName(), row.getComponent().getClassName());
        assertEquals("رستوران و کافه", row.getStringExtra("title_pro"));
        assertEquals(8, row.getIntExtra("id_category", 0));
        // The first drawer row opens the full category list.
        main.listview_menu.performItemClick(null, 0, 0);
        assertEquals(Activity_Category.class.getName(), nextStarted().getComponent().getClassName());

        serverFails(500);
        RecyclerView failed = Robolectric.buildActivity(Activity_Product.class, row).setup().get().findViewById(R.id.recycler_product);
        failureShown();
        serverFails(200);
        // dispatchOnScrolled is not public, so it is called by reflection to fire the list's
        // scroll listener. With the server working again, the retried request is expected to fill
        // two rows.
        Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scrolled.setAccessible(true);
        scrolled.invoke(failed, 0, 10);
        waitFor(() -> failed.getAdapter().getItemCount() == 2);
    }

    @Test
    public void failedPageIsAskedForAgainOnTheNextScroll() {
        MainActivity main = home(1);
        // The next-page request fails. The progress bar must hide, and the same page must be
        // requested again later.
        serverFails(0);
        main.nest_scroll.scrollTo(0, main.nest_scroll.getChildAt(0).getHeight());
        failureShown();
        assertEquals(View.GONE, main.progressBar.getVisibility());
        serverFails(200);
        // Scrolling back to the top and then to the bottom again is a new arrival at the end, and
        // this triggers the retry.
        main.nest_scroll.scrollTo(0, 0);
        main.nest_scroll.scrollTo(0, main.nest_scroll.getChildAt(0).getHeight());
        waitFor(() -> main.recycler_main.getAdapter().getItemCount() == 14);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void drawerOpensOnTheRightStartsItsScreensAndLogsOut() {
        MainActivity main = home(1);
        main.btn_menu(null);
        // The drawer slides open through computeScroll. Ten steps of 100 ms each advance the
        // looper by one second and drive the animation until it finishes.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main.drawerlayout.computeScroll();
        }
        // The drawer is attached on the right side.
        assertTrue(main.drawerlayout.isDrawerOpen(Gravity.RIGHT));
        Class<?>[] screens = {Activity_About_Us.class, Activity_Call_Us.class, Activity_Suport.class, Activity_hamkari.class};
        Activity[] opened = new Activity[4];
        for (int i = 0; i < 4; i++) {
            // Drawer rows 2 to 5 open the four screens in the order of the screens array.
            main.listview_menu.performItemClick(null, i + 2, i + 2);
            opened[i] = open((Class<? extends Activity>) screens[i], nextStarted());
        }
        Activity_Suport suport = (Activity_Suport) opened[2];
        suport.btn_call(null);
        // Call opens a tel: URI, mail wraps a mailto: Intent in a chooser, and the messenger
        // button opens a view Intent.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        suport.btn_gmail(null);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("mailto", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
        suport.btn_telegram(null);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        // Row 6 logs out, which clears every stored preference and finishes the home screen.
        main.listview_menu.performItemClick(null, 6, 6);
        assertTrue(Activity_Intro.sp_login.getAll().isEmpty());
        assertTrue(main.isFinishing());
    }

    @Test
    public void cityRowStoresTheCityAndReloadsOffersAndSlides() {
        MainActivity main = home(1);
        // getView builds the city row directly; its label shows the currently chosen city.
        View row = main.listview_menu.getAdapter().getView(1, null, main.listview_menu);
        TextView text = row.findViewById(R.id.text_shahr);
        assertEquals("انتخاب شهر(تهران)", text.getText().toString());
        // Choosing Semnan stores city code 2, updates the label, and reloads the data: 9 offers
        // starting at id 15, and slides starting with slide_4.
        row.findViewById(R.id.city_semnan).performClick();
        assertEquals(2, Activity_Intro.sp_login.getInt("select_city", 0));
        assertEquals("انتخاب شهر(سمنان)", text.getText().toString());
        waitFor(() -> main.recycler_main.getAdapter().getItemCount() == 9 && "pics/slide_4.jpg".equals(slides(main).get(0).getPic()));
        assertEquals(15, main.product_List_main.get(0).getId_product());
        assertEquals(2, main.product_List_main.get(8).getCity());
    }

    private static String heading(Activity a) {
        // The heading is the first TextView inside the root layout of the content view.
        ViewGroup layout = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    @Test
    public void slidesOpenSpecialOffersOrTheirCategoryAndAdvertisingScreensOpen() {
        loggedIn(1);
        Activity caller = Robolectric.buildActivity(Activity_Advertising.class).setup().get();
        assertEquals("تبلیغات", heading(caller));
        assertEquals("ثبت آگهی", heading(Robolectric.buildActivity(Activity_Insert_Adv.class).setup().get()));
        // Three slide types are built here. Status 1 opens the special offers screen, status 0
        // with link 6 opens category 6, and status 0 with link 0 opens nothing.
        List<Model_Slider> items = new Gson().fromJson("[{\"pic\":\"a.jpg\",\"status\":1,\"link\":0},{\"pic\":\"b.jpg\",\"status\":0,\"link\":6},"
                + "{\"pic\":\"c.jpg\",\"status\":0,\"link\":0}]", new TypeToken<List<Model_Slider>>() {}.getType());
        ViewPager pager = new ViewPager(caller);
        PagerAdapter_Slide adapter = new PagerAdapter_Slide(caller, items);
        pager.setAdapter(adapter);
        ((View) adapter.instantiateItem(pager, 2)).performClick();
        assertNull(nextStarted());
        ((View) adapter.instantiateItem(pager, 1)).performClick();
        Intent category = nextStarted();
        assertEquals(Activity_Product.class.getName(), category.getComponent().getClassName());
        assertEquals("ورزش", category.getStringExtra("title_pro"));
        assertEquals(6, category.getIntExtra("id_category", 0));
        ((View) adapter.instantiateItem(pager, 0)).performClick();
        Activity_Product_Vezheh vezheh = open(Activity_Product_Vezheh.class, nextStarted());
        RecyclerView list = vezheh.findViewById(R.id.recycler_product);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("پیتزا مخصوص خانواده", text(row(list, 2), R.id.row_product_title));

        // Rebuilding the special offers screen while the server returns 500 must report the
        // failure.
        serverFails(500);
        Robolectric.buildActivity(Activity_Product_Vezheh.class, vezheh.getIntent()).setup();
        failureShown();
    }
}
