/*
 * Robolectric tests that drive the search screen and the cooperation form from MainActivity.
 * openSearch logs in for a city, taps the main screen's search button and builds Activity_Search
 * from the intent that button started, and it stores the screen and its list in the shared fields
 * search and results. found and both search tests read those fields. The cooperation test reads
 * the form list held by stubs.ApiServer through reflection, so it can count what was sent and
 * decrypt the stored values.
 */
package ir.Garrovan.indirim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scottyab.aescrypt.AESCrypt;

import ir.Garrovan.indirim.Activity.Activity_Details;
import ir.Garrovan.indirim.Activity.Activity_Search;
import ir.Garrovan.indirim.Activity.Activity_hamkari;
import ir.Garrovan.indirim.WebService.Model.Model_Product;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class SearchTest extends AppTest {
    Activity_Search search;
    RecyclerView results;

    /**
     * Order matters: loggedIn runs before MainActivity is built, and Activity_Search is built from
     * the intent nextStarted returns after btn_search is called with a null view, so the search
     * screen starts from what the button sent.
     */
    void openSearch(int city) {
        loggedIn(city);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.btn_search(null);
        search = Robolectric.buildActivity(Activity_Search.class, nextStarted()).setup().get();
        results = search.findViewById(R.id.recycler_search);
    }

    ViewGroup bar() {
        return search.findViewById(R.id.searchview);
    }

    /**
     * Passes only once the adapter exists, holds exactly n rows and the progress bar is gone.
     * txt_null must then be visible only for n == 0, so found(0) needs an empty adapter, not a
     * missing one.
     */
    void found(int n) {
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == n
                && search.findViewById(R.id.progress_bar_search).getVisibility() == View.GONE);
        assertEquals(n == 0 ? View.VISIBLE : View.GONE, search.findViewById(R.id.txt_null).getVisibility());
    }

    @Test
    public void typingSearchesStoredCityAndRowOpensDetails() {
        openSearch(1);
        // The searchview's children are used by position: 0 closes the bar, 1 is the query field
        // and 2 starts voice input.
        EditText query = (EditText) bar().getChildAt(1);
        query.setText("ا");
        // A one-character query must start no search: after waitFor returns, no adapter is set and
        // the progress bar stays hidden.
        waitFor(() -> true);
        assertNull(results.getAdapter());
        assertEquals(View.GONE, search.findViewById(R.id.progress_bar_search).getVisibility());

        query.setText("استخر");
        // For city 1, "استخر" must match exactly one product, and that row opens Activity_Details
        // carrying product id 1 in item_product.
        found(1);
        View row = row(results, 0);
        assertEquals("بلیت استخر سرپوشیده", ((TextView) row.findViewById(R.id.row_search_name)).getText().toString());
        row.performClick();
        Intent details = nextStarted();
        assertEquals(Activity_Details.class.getName(), details.getComponent().getClassName());
        assertEquals(1, ((Model_Product) details.getSerializableExtra("item_product")).getId_product());

        // From here the server is made to fail, and a new query must show the failure and still
        // hide the progress bar.
        serverFails(0);
        query.setText("استخر سرپوشیده");
        failureShown();
        assertEquals(View.GONE, search.findViewById(R.id.progress_bar_search).getVisibility());
    }

    @Test
    public void noMatchVoiceAndShowingTheBarAgain() {
        openSearch(3);
        EditText query = (EditText) bar().getChildAt(1);
        query.setText("استخر");
        // The same query in city 3 matches nothing, so the empty-result text is shown.
        found(0);

        // The stored city changes to 1 while the screen opened for city 3 stays open. The voice
        // search below expects one row, so the city is read when a search runs.
        loggedIn(1);
        bar().getChildAt(2).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(SearchLiveo.REQUEST_CODE_SPEECH_INPUT, asked.requestCode);
        // The recognizer result is a list. Its one entry "استخر" must become the query text and
        // run the search.
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("استخر")));
        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, spoken);
        assertEquals("استخر", query.getText().toString());
        found(1);

        // Child 0 hides the whole bar, and show_search makes it visible again.
        bar().getChildAt(0).performClick();
        assertEquals(View.GONE, bar().getVisibility());
        search.findViewById(R.id.show_search).performClick();
        assertEquals(View.VISIBLE, bar().getVisibility());
    }

    /**
     * Returns the server's private static list itself through reflection. Sizes read before and
     * after a send therefore show what was added, even with forms left by earlier tests.
     */
    @SuppressWarnings("unchecked")
    static List<JsonObject> sentForms() throws Exception {
        Field f = stubs.ApiServer.class.getDeclaredField("hamkari");
        f.setAccessible(true);
        return (List<JsonObject>) f.get(null);
    }

    @Test
    public void cooperationChecksFieldsAndSendsEncrypted() throws Exception {
        loggedIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.listview_menu);
        menu.performItemClick(null, 5, 5);
        ActivityController<Activity_hamkari> form = Robolectric.buildActivity(Activity_hamkari.class, nextStarted()).setup();
        Activity_hamkari a = form.get();
        View note = a.findViewById(R.id.edittext_tozihat);
        ViewGroup box = (ViewGroup) note.getParent();
        // The send button is found as the sibling right after edittext_tozihat.
        View send = box.getChildAt(box.indexOfChild(note) + 1);
        int sent = sentForms().size();
        int[] ids = {R.id.edittext_name, R.id.edittext_family, R.id.edittext_phone, R.id.edittext_kar, R.id.edittext_tozihat};
        String[] values = {"سارا", "رضایی", "09123334444", "کافه", "همکاری"};
        // Each press is made while field i is still empty, and field i must carry the error; it is
        // then filled. With five fields, this takes five presses and checks the fields in the
        // order name, family, phone, job, description.
        for (int i = 0; i < ids.length; i++) {
            send.performClick();
            EditText field = a.findViewById(ids[i]);
            assertEquals("لطفا این فیلد را پرکنید", field.getError().toString());
            field.setText(values[i]);
        }
        waitFor(() -> true);
        // The last press in the loop came before the description was filled, so no form may have
        // reached the server yet.
        assertEquals(sent, sentForms().size());

        send.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        JsonObject stored = sentForms().get(sent);
        // The stored values are ciphertext under this key. Decrypting each must give the typed
        // text, and name and family arrive joined by one space.
        String key = "bW9qdGFiYQ==";
        assertEquals("سارا رضایی", AESCrypt.decrypt(key, stored.get("name").getAsString()));
        assertEquals("09123334444", AESCrypt.decrypt(key, stored.get("phone_number").getAsString()));
        assertEquals("کافه", AESCrypt.decrypt(key, stored.get("name_kar").getAsString()));
        assertEquals("همکاری", AESCrypt.decrypt(key, stored.get("description").getAsString()));

        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("درخواست شما با موفقیت ارسال شد", shadowOf(thanks).getMessage().toString());
        thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // Pressing OK must recreate the form: the controller now holds a new instance, and the old
        // one is destroyed.
        Activity_hamkari fresh = form.get();
        assertNotSame(a, fresh);
        assertTrue(a.isDestroyed());
        // Across the whole test exactly one form was stored.
        assertEquals(sent + 1, sentForms().size());
    }
}
