/*
 * Robolectric tests of the cart, payment and order screens, run against the stub server that
 * AppTest starts. Each test logs a user in, seeds or reads server data through the real
 * ApiInterface, and opens screens with the Intents that earlier screens started. Clicks drive each
 * screen, while waitFor idles the main looper until Retrofit callbacks land. Checks read text from
 * bound rows and activity views, plus the count_shop entry in Activity_Intro.sp_login.
 */
package ir.Garrovan.indirim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.Garrovan.indirim.Activity.Activity_Intro;
import ir.Garrovan.indirim.Activity.Activity_Shop_Cart;
import ir.Garrovan.indirim.Activity.Activity_orders;
import ir.Garrovan.indirim.Activity.Activity_payment;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class CartTest extends AppTest {
    /**
     * Opens cls as a user would from MainActivity. The click must start exactly that activity,
     * whose Intent is then replayed into a fresh controller; a different target fails the assert.
     */
    static <T extends android.app.Activity> T openFromMain(Class<T> cls, java.util.function.Consumer<MainActivity> click) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click.accept(main);
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    @Test
    public void cartListsTotalsChangesCountAndDeletes() throws Exception {
        loggedIn(1);
        // Uses a user number different from PHONE, and the rows below are inserted under it.
        String user = base64("09127777777");
        Activity_Intro.sp_login.edit().putString("user_number", user).apply();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // execute() runs synchronously on the test thread, so both rows exist on the server before
        // the cart screen asks for them.
        assertEquals("done", api.insert_cart(1, user, 1, 1, 3, 2).execute().body().getMsg());
        assertEquals("done", api.insert_cart(5, user, 2, 1, 1, 8).execute().body().getMsg());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Calling the click handler directly with a null view starts the cart screen; nextStarted
        // then yields its Intent.
        main.get().btn_shop_cart(null);
        Activity_Shop_Cart cart = Robolectric.buildActivity(Activity_Shop_Cart.class, nextStarted()).setup().get();
        RecyclerView rv = cart.findViewById(R.id.recycler_shop_cart);
        TextView total = cart.findViewById(R.id.total_price);
        // The adapter is set only when the reply arrives, so its presence marks the list as
        // loaded.
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("56,000", text(row(rv, 0), R.id.row_shop_totalprice));
        assertEquals("490,000", text(row(rv, 1), R.id.row_shop_totalprice));
        assertEquals("2", text(row(rv, 1), R.id.row_shop_tedad));
        // The total is the sum of the row totals, 56,000 + 490,000 = 546,000, and count_shop holds
        // the row count.
        assertEquals("546,000", total.getText().toString());
        assertEquals(2, Activity_Intro.sp_login.getInt("count_shop", 0));

        row(rv, 0).findViewById(R.id.row_shop_tedad).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker picker = dialog.findViewById(R.id.numberPicker);
        // The picker opens at the row's current count of 1.
        assertEquals(1, picker.getValue());
        picker.setValue(3);
        dialog.findViewById(R.id.tedad_select).performClick();
        // A count of 3 makes row 0 3 × 56,000 = 168,000 and the total 168,000 + 490,000 = 658,000.
        // Waiting on the total covers the server round trip.
        waitFor(() -> total.getText().toString().equals("658,000"));
        assertEquals("168,000", text(row(rv, 0), R.id.row_shop_totalprice));
        assertEquals("3", text(row(rv, 0), R.id.row_shop_tedad));

        row(rv, 1).findViewById(R.id.row_shop_delete).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // With row 1 deleted only row 0 remains, so the total equals its 168,000 and count_shop
        // falls to 1.
        assertEquals("168,000", total.getText().toString());
        assertEquals(1, Activity_Intro.sp_login.getInt("count_shop", 0));
        // Pausing and resuming MainActivity makes its badge reflect the new count_shop.
        main.pause().resume();
        TextView badge = main.get().findViewById(R.id.badge_count_shop);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void recycledRowShowsTheMainPriceAgain() throws Exception {
        loggedIn(1);
        String user = base64("09126666666");
        Activity_Intro.sp_login.edit().putString("user_number", user).apply();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.insert_cart(3, user, 1, 1, 1, 6).execute();
        api.insert_cart(1, user, 1, 1, 3, 2).execute();
        RecyclerView rv = Robolectric.buildActivity(Activity_Shop_Cart.class).setup().get().findViewById(R.id.recycler_shop_cart);
        waitFor(() -> rv.getAdapter() != null);
        // Binding one holder to two positions in turn imitates recycling. Row 1 must make the main
        // price visible again after row 0 hid it.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.row_shop_mainprice).getVisibility());
        rv.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.row_shop_mainprice).getVisibility());
    }

    @Test
    public void cartAndOrdersStopLoadingWhenTheServerFails() {
        loggedIn(1);
        // Status 500 gives an unsuccessful reply, while 0 drops the request. serverFails also
        // clears older toasts, so each failureShown sees only the toast from the screen just
        // opened.
        serverFails(500);
        Robolectric.buildActivity(Activity_Shop_Cart.class).setup();
        failureShown();
        serverFails(0);
        Robolectric.buildActivity(Activity_Shop_Cart.class).setup();
        failureShown();
        serverFails(0);
        Robolectric.buildActivity(Activity_orders.class).setup();
        failureShown();
    }

    static Intent fetchCallback(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the gateway's Location header, the app's callback URI,
        // can be read.
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        c.disconnect();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The link is resolved through the manifest as a browser link would be and must land on
        // Activity_payment. The explicit class lets Robolectric build that activity from it.
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(Activity_payment.class.getName(), to.activityInfo.name);
        return link.setClassName(to.activityInfo.packageName, to.activityInfo.name);
    }

    @Test
    public void payGoesToGatewayAndCallbackShowsResult() throws Exception {
        loggedIn(1);
        // Opens the cart and clicks its pay control, found as the fourth child of the view group
        // holding total_price; a reordered layout breaks this lookup.
        Activity_Shop_Cart cart = Robolectric.buildActivity(Activity_Shop_Cart.class).setup().get();
        ((ViewGroup) cart.findViewById(R.id.total_price).getParent()).getChildAt(3).performClick();
        Intent pay = nextStarted();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertTrue(pay.getData().toString().startsWith(ApiClient.URL_pay + "?"));
        // The user's base64 phone travels in this query parameter.
        assertEquals(base64(PHONE), pay.getData().getQueryParameter("dXNlcl9uYW1l"));

        Intent unpaid = fetchCallback(pay.getData().toString());
        // With no payment queued on the gateway stub, the callback leads to the failure panel.
        assertEquals("inderimcalback://99", unpaid.getDataString());
        Activity_payment failed = Robolectric.buildActivity(Activity_payment.class, unpaid).setup().get();
        ViewGroup fail = failed.findViewById(R.id.payment_fauiler);
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.payment_done).getVisibility());
        // The second child of the failure panel closes the screen.
        fail.getChildAt(1).performClick();
        assertTrue(failed.isFinishing());

        // Queues a successful payment with this code; the next callback carries it, and the screen
        // shows it in text_code.
        stubs.PaymentGateway.payNextWith("123456");
        Activity_payment paid = Robolectric.buildActivity(Activity_payment.class, fetchCallback(pay.getData().toString())).setup().get();
        ViewGroup done = paid.findViewById(R.id.payment_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.payment_fauiler).getVisibility());
        assertTrue(text(done, R.id.text_code).contains("123456"));
        // The fourth child of the success panel closes the screen.
        done.getChildAt(3).performClick();
        assertTrue(paid.isFinishing());
    }

    @Test
    public void ordersListAndOpenDetails() {
        loggedIn(1);
        Activity_orders orders = openFromMain(Activity_orders.class, m -> m.btn_all_orders(null));
        RecyclerView rv = orders.findViewById(R.id.recycler_orders);
        waitFor(() -> rv.getAdapter() != null);
        // The stub server holds three orders for PHONE.
        assertEquals(3, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        // Dates appear in the unpadded year-month-day form that DateConverter.toString builds.
        assertEquals("1403-2-12", text(first, R.id.row_order_date));
        assertEquals("458213", text(first, R.id.row_order_codep));
        assertEquals("112,000", text(first, R.id.row_order_price));
        assertEquals("بلیت استخر سرپوشیده - بلیت کودک", text(first, R.id.row_order_name_pro));
        assertEquals("وضعیت:استفاده شده", text(first, R.id.row_order_status));
        assertEquals("771094", text(row(rv, 1), R.id.row_order_codep));
        assertEquals("وضعیت:استفاده نشده", text(row(rv, 1), R.id.row_order_status));

        // The click adds a details fragment into framelayout_order. Idling the looper runs that
        // transaction before the frame is inspected.
        row(rv, 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup frame = orders.findViewById(R.id.framelayout_order);
        assertEquals(1, frame.getChildCount());
        View details = frame.getChildAt(0);
        assertEquals("تهران - تجریش - خیابان لاله، پلاک 11", text(details, R.id.order_address));
        assertEquals("192,000 تومان ", text(details, R.id.order_price));
        assertEquals("استفاده نشده", text(details, R.id.order_status));
        assertEquals("771094", text(details, R.id.order_paygiri));
        // Only the start of the date range is checked.
        assertTrue(text(details, R.id.date_az_ta).startsWith("تاریخ استفاده: از 1404/1/1 تا 1413/"));
        // Back in the details view pops it: the frame empties and no back-stack entry remains.
        details.findViewById(R.id.back).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, frame.getChildCount());
        assertEquals(0, orders.getSupportFragmentManager().getBackStackEntryCount());
    }
}
