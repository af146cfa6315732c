/*
 * Robolectric tests of the offer details screen and the screens it opens: the coupon image, adding
 * a price to the cart directly or through a price sheet, the comment list and comment sending, and
 * the store's offer list. Each test reaches a screen by building it from the Intent that the
 * previous screen started, so the real navigation extras are used. Server state is read back in
 * two ways: through the cart web call and by reflection on the stub server's stored comments.
 * Tests call serverFails before a step whose failure they then expect to see.
 */
package ir.Garrovan.indirim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.gson.JsonObject;
import com.scottyab.aescrypt.AESCrypt;

import ir.Garrovan.indirim.Activity.Activity_Comments;
import ir.Garrovan.indirim.Activity.Activity_Details;
import ir.Garrovan.indirim.Activity.Activity_Intro;
import ir.Garrovan.indirim.Activity.Activity_Product_Store;
import ir.Garrovan.indirim.Activity.Activity_Shop_Cart;
import ir.Garrovan.indirim.Fragment.Fragment_Image;
import ir.Garrovan.indirim.Fragment.Fragment_Sheed;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.Model_Product;
import ir.Garrovan.indirim.WebService.Model.Model_Shop_Cart;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DetailsTest extends AppTest {
    @Test
    public void productRowOpensDetailsOfTheOffer() {
        loggedIn(1);
        // A zero status_t_2 lets the guide overlay appear on this details screen; the test later
        // expects one overlay and the flag set to 1.
        Activity_Intro.sp_login.edit().putInt("status_t_2", 0).apply();
        Activity_Details d = details(1);
        assertEquals("بلیت استخر سرپوشیده", text(d, R.id.details_name));
        // The end price follows from the main price and the discount: 120,000 × (100 − 30) / 100 =
        // 84,000.
        assertEquals("84,000", text(d, R.id.details_endprice));
        TextView main = d.findViewById(R.id.details_mainprice);
        assertEquals("120,000", main.getText().toString());
        // The flags are masked because other paint flags may also be set; only the strike-through
        // bit matters here.
        assertTrue((main.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("30%", text(d, R.id.text_takhfif));
        assertTrue(text(d, R.id.details_address).startsWith("تهران-ونک-"));
        assertEquals("تاریخ استفاده: از 1404/1/1 تا 1413/11/13", text(d, R.id.details_date_az_ta));
        LinearLayout des = d.findViewById(R.id.layout_des);
        // Three children are expected in the description layout, and the second of them holds the
        // feature text checked below.
        assertEquals(3, des.getChildCount());
        assertEquals("جکوزی", ((TextView) des.getChildAt(1)).getText().toString());
        RecyclerView similar = d.findViewById(R.id.recycer_moshabeh);
        // The similar-offers list and the prices load asynchronously, so the test waits for both
        // before it counts rows.
        waitFor(() -> similar.getAdapter() != null && d.listprice.size() == 3);
        assertEquals(5, similar.getAdapter().getItemCount());
        assertEquals("42", text(d, R.id.text_frush));
        assertEquals(1, hints(d));
        // The guide marks itself as seen by storing 1, which stops it from showing again on later
        // details screens.
        assertEquals(1, Activity_Intro.sp_login.getInt("status_t_2", 0));

        TextView kopon = d.findViewById(R.id.btn_kopon);
        assertEquals(View.VISIBLE, kopon.getVisibility());
        // The coupon button shows an image fragment inside the details frame; its url_c argument
        // names the picture to load.
        kopon.performClick();
        waitFor(() -> d.getSupportFragmentManager().findFragmentById(R.id.framlayoutdetils) instanceof Fragment_Image);
        Fragment image = d.getSupportFragmentManager().findFragmentById(R.id.framlayoutdetils);
        assertEquals("pics/menu_1.jpg", image.getArguments().getString("url_c"));
        // The fragment's back button should remove only the fragment, so the activity must still
        // be open afterwards.
        image.getView().findViewById(R.id.back).performClick();
        waitFor(() -> d.getSupportFragmentManager().findFragmentById(R.id.framlayoutdetils) == null);
        assertFalse(d.isFinishing());

        // Offer 3 has no separate main price and no coupon, so both views are hidden. status_t_2
        // is already 1 at this point, so no guide is expected.
        Activity_Details bon = details(3);
        assertEquals(View.GONE, bon.findViewById(R.id.details_mainprice).getVisibility());
        assertEquals(View.GONE, bon.findViewById(R.id.btn_kopon).getVisibility());
        waitFor(() -> bon.listprice.size() == 1);
        assertEquals(0, hints(bon));
    }

    @Test
    public void singlePriceGoesToTheCartAndOpensIt() throws Exception {
        loggedIn(1);
        Activity_Details d = details(5);
        waitFor(() -> d.listprice.size() == 1);
        // The single price of offer 5 is expected to be stored under price id 8. The count before
        // the click is the baseline for the one added row.
        int before = inCart(8);
        // With only one price there is no sheet, and the buy button adds the item straight to the
        // cart.
        byText(d, "خرید").performClick();
        // The cart screen starts only after the add request returns, so the test polls for the
        // started Intent.
        Intent cart = waitStarted();
        assertEquals(Activity_Shop_Cart.class.getName(), cart.getComponent().getClassName());
        assertEquals(before + 1, inCart(8));
    }

    @Test
    public void severalPricesAskForOneInTheSheet() throws Exception {
        loggedIn(1);
        Activity_Details d = details(1);
        waitFor(() -> d.listprice.size() == 3);
        int before = inCart(2);
        // With three prices, the buy button opens the price sheet instead of adding anything.
        d.findViewById(R.id.circularprogress).performClick();
        waitFor(() -> sheet(d) != null && sheet(d).getView() != null);
        View sheet = sheet(d).getView();
        RecyclerView prices = sheet.findViewById(R.id.recycler_price);
        assertEquals(3, prices.getAdapter().getItemCount());
        // Confirming with nothing selected must show the choose-a-product toast and add nothing.
        sheet.findViewById(R.id.circularprogress_sheed).performClick();
        assertEquals("یک محصول انتخاب کنید", ShadowToast.getTextOfLatestToast());
        // The rows must be laid out before one can be clicked. The second row is expected to map
        // to price id 2.
        waitFor(() -> prices.getChildCount() == 3);
        prices.getChildAt(1).performClick();
        sheet.findViewById(R.id.circularprogress_sheed).performClick();
        Intent cart = waitStarted();
        assertEquals(Activity_Shop_Cart.class.getName(), cart.getComponent().getClassName());
        assertEquals(before + 1, inCart(2));
        // The sheet is expected to dismiss itself once the item is in the cart.
        waitFor(() -> sheet(d) == null);
    }

    @Test
    public void commentsListAndSendEncrypted() throws Exception {
        loggedIn(1);
        Activity_Details d = details(1);
        byText(d, "نظرات").performClick();
        // The comments screen receives the offer id and title through the Intent extras checked
        // here.
        Intent intent = nextStarted();
        assertEquals(1, intent.getIntExtra("id_pro", 0));
        assertEquals("بلیت استخر سرپوشیده", intent.getStringExtra("title_pro"));
        Activity_Comments c = Robolectric.buildActivity(Activity_Comments.class, intent).setup().get();
        RecyclerView list = c.findViewById(R.id.recycler_comment);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter first = list.getAdapter();
        assertEquals(4, first.getItemCount());
        // The first comment has an admin reply, so its reply layout is visible; the third has
        // none, so its layout is GONE.
        View row = row(list, 0);
        assertEquals("علی رضایی", text(row, R.id.row_comment_user_name));
        assertEquals("1403-2-13 18:20:00", text(row, R.id.row_comment_date));
        assertEquals("استخر تمیز بود و آبش گرم بود، ممنون", text(row, R.id.row_comment_comment));
        assertEquals("از حضور شما سپاسگزاریم", text(row, R.id.row_comment_admin));
        assertEquals(View.VISIBLE, row.findViewById(R.id.admin_layout_comment).getVisibility());
        row = row(list, 2);
        assertEquals("رضا کریمی", text(row, R.id.row_comment_user_name));
        assertEquals("قیمت مناسبی داشت", text(row, R.id.row_comment_comment));
        assertEquals(View.GONE, row.findViewById(R.id.admin_layout_comment).getVisibility());

        EditText field = c.findViewById(R.id.edittext_comment);
        View send = c.findViewById(R.id.btn_send_comment);
        // stored is the stub server's own list object, so its size reflects every comment received
        // after this point.
        List<JsonObject> stored = serverComments();
        int count = stored.size();
        // Sending an empty field only sets an error on the field; the unchanged count shows that
        // no request was made.
        send.performClick();
        assertEquals("لطفا این فیلد را پر کنید", field.getError().toString());
        assertEquals(count, stored.size());
        field.setText("خیلی خوب بود");
        ((RatingBar) c.findViewById(R.id.rating_comment)).setRating(4);
        send.performClick();
        // After a successful send the list is reloaded with a new adapter, so the test waits for
        // the adapter instance to change.
        waitFor(() -> list.getAdapter() != first);
        assertEquals(count + 1, stored.size());
        JsonObject sent = stored.get(count);
        assertEquals(1, sent.get("id_pro").getAsInt());
        assertEquals(4f, sent.get("rank").getAsFloat(), 0);
        // The comment text arrives encrypted with the key shown and the user name arrives
        // Base64-encoded, so both are decoded before comparison.
        assertEquals("خیلی خوب بود", AESCrypt.decrypt("bW9qdGFiYQ==", sent.get("comment").getAsString()));
        assertEquals(base64("علی"), sent.get("name_user").getAsString());
        assertEquals(" پیام شما پس از تایید مدیر نمایش داده خواهد شد", ShadowToast.getTextOfLatestToast());
        // After a successful send, the toast says the message awaits approval and the input field
        // is cleared.
        assertEquals(0, field.length());

        // Status 0 is paired here with the connection-error message that the screen shows.
        serverFails(0);
        field.setText("عالی");
        send.performClick();
        failureShown("خطا در برقراری ارتباط با سرور");
    }

    @Test
    public void storeButtonListsTheStoresOffersInTheCity() {
        loggedIn(1);
        Activity_Details d = details(1);
        d.findViewById(R.id.store_all_k).performClick();
        Intent intent = nextStarted();
        // Offer 1 belongs to store 3, and the store screen takes that id from the Intent extra.
        assertEquals(3, intent.getIntExtra("id_store", 0));
        Activity_Product_Store s = Robolectric.buildActivity(Activity_Product_Store.class, intent).setup().get();
        assertEquals("مجموعه ورزشی آفتاب", text(s, R.id.title_product));
        RecyclerView list = s.findViewById(R.id.recycler_product);
        // The store's offers load asynchronously; the test waits for any rows and then expects
        // exactly four.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());

        // A second store screen built while the server returns 500 must report the failure.
        serverFails(500);
        Robolectric.buildActivity(Activity_Product_Store.class, intent).setup();
        failureShown();
    }

    @Test
    public void detailsStopsItsSliderWhenClosedAndLoadingWhenPricesFail() {
        loggedIn(1);
        // The first details screen is built only to obtain a real Intent for offer 1.
        Intent intent = details(1).getIntent();
        // The Timer threads are captured before the build, so the set difference afterwards
        // isolates the thread started by this screen's slider.
        Set<Thread> timers = timerThreads();
        ActivityController<Activity_Details> d = Robolectric.buildActivity(Activity_Details.class, intent).setup();
        Set<Thread> slider = timerThreads();
        slider.removeAll(timers);
        assertEquals(1, slider.size());
        // Destroying the activity must stop the slider's timer, which ends its thread.
        d.pause().stop().destroy();
        waitFor(() -> !slider.iterator().next().isAlive());

        // When the price request fails, the screen must show the failure and not stay in a loading
        // state.
        serverFails(0);
        Robolectric.buildActivity(Activity_Details.class, intent).setup();
        failureShown();
    }

    private static Set<Thread> timerThreads() {
        // java.util.Timer names its background threads "Timer-" followed by a number, so the name
        // filter finds every live timer thread.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    /** Clicks the offer's row on the home screen and opens details with the Intent it starts. */
    private static Activity_Details details(int id) {
        // A fresh home screen is built on every call, so earlier tests do not affect which rows
        // exist.
        RecyclerView rows = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recycler_main);
        waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row is clicked in turn, and the Intent it starts is taken at once so Intents
            // from different rows do not pile up. The first row whose product id matches is
            // opened.
            rows.getChildAt(i).performClick();
            Intent started = nextStarted();
            if (((Model_Product) started.getSerializableExtra("item_product")).getId_product() == id)
                return Robolectric.buildActivity(Activity_Details.class, started).setup().get();
        }
        // fail throws, so the return after it is there only for the compiler.
        fail("no row for offer " + id);
        return null;
    }

    private static Fragment_Sheed sheet(Activity_Details d) {
        // This returns the price sheet while it is attached, and null once it has been dismissed.
        for (Fragment f : d.getSupportFragmentManager().getFragments()) if (f instanceof Fragment_Sheed) return (Fragment_Sheed) f;
        return null;
    }

    private static Intent waitStarted() {
        // The one-element array lets the lambda store the Intent, because a captured local
        // variable must be effectively final.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextStarted()) != null);
        return i[0];
    }

    private static int inCart(int idPrice) throws Exception {
        int n = 0;
        // The cart is read through the app's own API client with the Base64 phone number. Every
        // row with the price id counts separately, so adding the same price twice raises the count
        // by two.
        for (Model_Shop_Cart c : ApiClient.getClient().create(ApiInterface.class).shop_cart(base64(PHONE)).execute().body().getShopCartList())
            if (c.getId_price() == idPrice) n++;
        return n;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> serverComments() throws Exception {
        // comments is a private static field, so it is made accessible and read with a null
        // instance; the live list is returned.
        Field f = stubs.ApiServer.class.getDeclaredField("comments");
        f.setAccessible(true);
        return (List<JsonObject>) f.get(null);
    }

    private static int hints(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        int n = 0;
        // Guide overlays are added as direct children of the window's decor view, so only that top
        // level is scanned.
        for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof TapTargetView) n++;
        return n;
    }

    private static View byText(Activity a, String s) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also matches parts of a text, so the loop keeps only an exact match.
        // The cast assumes every match is a TextView.
        a.getWindow().getDecorView().findViewsWithText(found, s, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (((TextView) v).getText().toString().equals(s)) return v;
        throw new AssertionError("no view " + s);
    }
}
