package ir.Garrovan.indirim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.securepreferences.SecurePreferences;

import ir.Garrovan.indirim.Activity.Activity_Intro;
import ir.Garrovan.indirim.WebService.ApiClient;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the app's tests: the server of stubs/ runs on this machine and ApiClient points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PHONE = "09120000000";

    @Before
    public void startServer() {
        stubs.ApiServer.start();
        stubs.ApiServer.answerWith(200);
        Activity_Intro.sp_login = new SecurePreferences(RuntimeEnvironment.getApplication(), ApiClient.password_sp, "login_app");
    }

    /** Stores what a logged-in user who chose city 1 has, as Fragment_Login and the city screen store it. */
    protected static void loggedIn(int city) {
        Activity_Intro.sp_login.edit()
                .putString("user_login", ApiClient.equals_sp)
                .putString("user_number", base64(PHONE))
                .putString("name_user", base64("علی"))
                .putInt("select_city", city)
                .putInt("status_t", 1).putInt("status_t_2", 1)
                .apply();
    }

    protected static String base64(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT).trim();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("timed out");
    }

    /** From now on the server answers with this HTTP status, or drops requests for 0; earlier toasts are forgotten. */
    protected static void serverFails(int status) {
        stubs.ApiServer.answerWith(status);
        ShadowToast.reset();
    }

    /** Waits for the toast of a failed request and checks that no loading dialog is left up. */
    protected static void failureShown(String toast) {
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading != null && loading.isShowing());
    }

    protected static void failureShown() {
        failureShown(RuntimeEnvironment.getApplication().getString(R.string.toast_msg_failure));
    }

    /** Row i of a list, bound by its adapter. */
    protected static View row(RecyclerView list, int i) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Opens the screen an earlier screen started, with the Intent it built. */
    protected static <T extends Activity> T open(Class<T> cls, Intent started) {
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
