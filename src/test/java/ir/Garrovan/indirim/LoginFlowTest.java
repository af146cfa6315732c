/*
 * Tests of the login and startup flow. They cover registration checks, the code sent through the
 * stub SMS sender, code verification that stores the user in sp_login, the rules screens, skipping
 * ahead for a returning user, city choice on the circle menu, and the splash update check with its
 * retry panel. Tests that need a logged-in state either write user_login directly or go through
 * splashIntent. Update status and failure modes are changed on the stub server for single steps,
 * and the update status is set back in a finally block.
 */
package ir.Garrovan.indirim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.szugyi.circlemenu.view.CircleImageView;
import com.szugyi.circlemenu.view.CircleLayout;

import ir.Garrovan.indirim.Activity.Activity_Ghavanin;
import ir.Garrovan.indirim.Activity.Activity_Ghavanin_Pardakht;
import ir.Garrovan.indirim.Activity.Activity_Harim_Khososi;
import ir.Garrovan.indirim.Activity.Activity_Intro;
import ir.Garrovan.indirim.Activity.Activity_Select_City;
import ir.Garrovan.indirim.Fragment_Intro.Activity_Splash;
import ir.Garrovan.indirim.WebService.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginFlowTest extends AppTest {

    private static Activity_Intro openLogin() {
        Activity_Intro intro = Robolectric.buildActivity(Activity_Intro.class).setup().get();
        ((ViewPager) intro.findViewById(R.id.viewpager_intro)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return intro;
    }

    private static void register(Activity intro, String name, String phone) {
        ((EditText) intro.findViewById(R.id.name_user)).setText(name);
        ((EditText) intro.findViewById(R.id.phone_user)).setText(phone);
        intro.findViewById(R.id.btn_login).performClick();
    }

    private static Class<?> started(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName());
    }

    @Test
    public void registerChecksFieldsThenSendsCodeAndShowsCodeForm() {
        Activity_Intro intro = openLogin();
        // An empty name and a one-digit phone must each set a field error, and no loading dialog
        // may open before the fields pass.
        register(intro, "", "09350000001");
        assertNotNull(((EditText) intro.findViewById(R.id.name_user)).getError());
        register(intro, "مریم", "0");
        assertNotNull(((EditText) intro.findViewById(R.id.phone_user)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        serverFails(0);
        // Spaces in the phone number are accepted: the code is later found under "09350000001", so
        // the number is sent without spaces.
        register(intro, "مریم", "0935 000 0001");
        failureShown("خطا در برقراری ارتباط با سرور");
        assertEquals(View.GONE, intro.findViewById(R.id.layout_code).getVisibility());
        serverFails(200);
        register(intro, "مریم", "0935 000 0001");
        // The loading dialog stays open while the code is requested, and it must be closed once
        // the code form appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        View code = intro.findViewById(R.id.layout_code);
        waitFor(() -> code.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, intro.findViewById(R.id.layout_login).getVisibility());
        // The sent code has four digits.
        assertEquals(4, stubs.SmsSender.lastCode("09350000001").length());
        assertFalse(loading.isShowing());

        // Change number goes back from the code form to the login form.
        intro.findViewById(R.id.change_number).performClick();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.layout_login).getVisibility());
        assertEquals(View.GONE, code.getVisibility());
    }

    @Test
    public void codeLoginRejectsWrongCodeThenStoresUserAndOpensCityChoice() throws Exception {
        Activity_Intro intro = openLogin();
        register(intro, "مریم", "09350000002");
        waitFor(() -> intro.findViewById(R.id.layout_code).getVisibility() == View.VISIBLE);
        EditText pin = intro.findViewById(R.id.squareField);

        // A wrong code shows the invalid-code toast, closes the loading dialog and starts no
        // screen.
        pin.setText("0000");
        intro.findViewById(R.id.btn_sign).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("کد تأیید نامعتبر است. ممکن است که منقضی شده باشد", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertNull(nextStarted());

        // The real code is read from the stub SMS sender. It first fails with 500, then succeeds
        // on retry.
        pin.setText(stubs.SmsSender.lastCode("09350000002"));
        serverFails(500);
        intro.findViewById(R.id.btn_sign).performClick();
        failureShown();
        serverFails(200);
        intro.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Activity_Select_City.class, started(nextStarted()));
        assertFalse(loading.isShowing());
        assertTrue(intro.isFinishing());
        // On success, the screen stores the login marker, the phone number in Base64 and the name
        // in Base64, then opens city choice and finishes.
        assertEquals(ApiClient.equals_sp, Activity_Intro.sp_login.getString("user_login", ""));
        assertEquals(base64("09350000002"), Activity_Intro.sp_login.getString("user_number", ""));
        assertEquals("مریم", new String(Base64.decode(Activity_Intro.sp_login.getString("name_user", ""), Base64.DEFAULT)));
    }

    @Test
    public void rulesLinksOpenScreensWithTheirTexts() throws Exception {
        Activity_Intro intro = openLogin();
        // Each pair holds the link's view id on the intro screen and the text view id on the rules
        // screen. A text longer than 100 characters shows that the rules were loaded.
        int[][] cases = {
                {R.id.txtGhavanin, R.id.txt_ghavanin},
                {R.id.txtHarim, R.id.txt_harim},
                {R.id.txtGhavaninPardakhti, R.id.txtGhavaninPardakh}};
        Class<?>[] screens = {Activity_Ghavanin.class, Activity_Harim_Khososi.class, Activity_Ghavanin_Pardakht.class};
        for (int i = 0; i < 3; i++) {
            intro.findViewById(cases[i][0]).performClick();
            Intent intent = nextStarted();
            assertEquals(screens[i], started(intent));
            Activity rules = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertTrue(((TextView) rules.findViewById(cases[i][1])).getText().length() > 100);
        }
    }

    @Test
    public void returningUserSkipsToCityChoiceAndOnToSplash() throws Exception {
        // With the login marker already stored, the intro screen goes straight to city choice.
        Activity_Intro.sp_login.edit().putString("user_login", ApiClient.equals_sp).apply();
        Robolectric.buildActivity(Activity_Intro.class).setup();
        Intent select = nextStarted();
        assertEquals(Activity_Select_City.class, started(select));

        // With a city already stored, the city screen starts the splash at once and finishes.
        Activity_Intro.sp_login.edit().putInt("select_city", 2).apply();
        Activity city = Robolectric.buildActivity(Activity_Select_City.class, select).setup().get();
        assertEquals(Activity_Splash.class, started(nextStarted()));
        assertTrue(city.isFinishing());
    }

    private static Class<?> chooseCity(Intent select, String name) throws Exception {
        Activity_Select_City activity = Robolectric.buildActivity(Activity_Select_City.class, select).setup().get();
        CircleLayout circle = activity.findViewById(R.id.circle_layout);
        // The circle is rotated to the item with the given name. The test then waits until the
        // label shows that name before confirming.
        for (int i = 0; i < circle.getChildCount(); i++) {
            if (name.equals(((CircleImageView) circle.getChildAt(i)).getName())) circle.rotateViewToCenter(circle.getChildAt(i));
        }
        TextView shown = activity.findViewById(R.id.text_cat_android);
        waitFor(() -> name.equals(shown.getText().toString()));
        activity.btn_cat_android(null);
        assertEquals(ApiClient.equals_sp, Activity_Intro.sp_login.getString("user_login", ""));
        return started(nextStarted());
    }

    @Test
    public void choosingCityStoresItsCodeAndOpensNextScreen() throws Exception {
        Activity_Intro.sp_login.edit().putString("user_login", ApiClient.equals_sp).apply();
        Robolectric.buildActivity(Activity_Intro.class).setup();
        Intent select = nextStarted();
        String[] cities = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.city);

        // The stored code is the array index plus one: index 1 gives code 2 and leads to the
        // splash, index 3 gives code 4 and leads to the home screen.
        assertEquals(Activity_Splash.class, chooseCity(select, cities[1]));
        assertEquals(2, Activity_Intro.sp_login.getInt("select_city", 0));
        // The stored city is removed first, so the second choice is made on an empty value.
        Activity_Intro.sp_login.edit().remove("select_city").apply();
        assertEquals(MainActivity.class, chooseCity(select, cities[3]));
        assertEquals(4, Activity_Intro.sp_login.getInt("select_city", 0));
    }

    private static Intent splashIntent() {
        loggedIn(1);
        // With a login and city 1 stored, the city screen immediately starts the splash; that
        // Intent is reused by the tests.
        Robolectric.buildActivity(Activity_Select_City.class).setup();
        return nextStarted();
    }

    @Test
    public void updateCheckOpensMainOrUpdateDialogWithLink() throws Exception {
        Intent splash = splashIntent();
        Robolectric.buildActivity(Activity_Splash.class, splash).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, started(nextStarted()));

        // Status "5" is expected to bring up the update dialog. The finally block restores "6" so
        // later tests do not see the dialog.
        stubs.ApiServer.setUpdateStatus("5");
        try {
            Robolectric.buildActivity(Activity_Splash.class, splash).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_up).performClick();
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The update button opens a view Intent for the APK path on the stub server's base
            // address.
            assertEquals(stubs.ApiServer.start() + "app/indirim.apk", view.getDataString());

            Dialog first = ShadowDialog.getLatestDialog();
            // With activity checking on, Robolectric throws when no activity can handle an Intent.
            // The update button must then show the failure toast and keep the splash open.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            Activity splashWithoutBrowser = Robolectric.buildActivity(Activity_Splash.class, splash).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() != first);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_up).performClick();
            assertEquals(splashWithoutBrowser.getString(R.string.toast_msg_failure), ShadowToast.getTextOfLatestToast());
            assertFalse(splashWithoutBrowser.isFinishing());
        } finally {
            stubs.ApiServer.setUpdateStatus("6");
        }
    }

    @Test
    public void lostNetworkShowsRetryPanel() {
        ActivityController<Activity_Splash> controller = Robolectric.buildActivity(Activity_Splash.class, splashIntent()).setup();
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network and broadcasting the connectivity change must switch the
        // splash from loading to the retry panel.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Activity splash = controller.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_internet).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.layout_splash_loding).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void failedUpdateCheckShowsRetryPanel() {
        Intent intent = splashIntent();
        // Both an HTTP 500 and a status 0 failure must show the failure and the retry panel
        // instead of the loading view.
        for (int status : new int[] {500, 0}) {
            serverFails(status);
            Activity splash = Robolectric.buildActivity(Activity_Splash.class, intent).setup().get();
            failureShown();
            assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_internet).getVisibility());
            assertEquals(View.GONE, splash.findViewById(R.id.layout_splash_loding).getVisibility());
        }
    }
}
