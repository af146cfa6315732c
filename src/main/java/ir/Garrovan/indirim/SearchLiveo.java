/*
 * A horizontal bar that creates its own back icon, single-line query field and hidden voice icon
 * in code, and is then set up by its activity through chained calls. with() must come first: it
 * stores the activity and casts it to OnSearchListener, and the voice button and both status-bar
 * colour methods use that activity. The back icon hides the bar and calls the listener given to
 * hideSearch. Voice results return only if the activity passes its onActivityResult arguments to
 * resultVoice.
 */
package ir.Garrovan.indirim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * The search bar of Activity_Search: back, query field and voice button, built in code.
 */
public class SearchLiveo extends LinearLayout {

    /**
     * The activity's onActivityResult gets this code back; resultVoice ignores every other code.
     */
    public static final int REQUEST_CODE_SPEECH_INPUT = 100;

    Activity activity;
    OnSearchListener searchListener;
    OnHideSearchListener hideListener;
    /**
     * The length the query must reach before changedSearch fires; the default of 1 skips only the
     * empty field.
     */
    int min_search = 1;
    EditText edit_search;
    ImageView img_voice;

    public SearchLiveo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and scaled by density: at 2.0 the bar is at least 112 px tall and
        // each icon gets 24 px padding.
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (56 * dp));
        int pad = (int) (12 * dp);

        ImageView img_back = new ImageView(context);
        img_back.setImageResource(R.drawable.abc_ic_ab_back_material);
        img_back.setColorFilter(Color.WHITE);
        img_back.setPadding(pad, pad, pad, pad);
        addView(img_back);

        edit_search = new EditText(context);
        edit_search.setSingleLine(true);
        edit_search.setHint("جستجو ...");
        edit_search.setTextColor(Color.WHITE);
        // The ARGB colour is white at alpha 0xB3, about 70% opaque, so the hint is dimmer than
        // typed text.
        edit_search.setHintTextColor(0xB3FFFFFF);
        // Width 0 with weight 1 gives the field all the space left between the two icons.
        addView(edit_search, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        img_voice = new ImageView(context);
        img_voice.setImageResource(R.drawable.abc_ic_voice_search_api_material);
        img_voice.setColorFilter(Color.WHITE);
        img_voice.setPadding(pad, pad, pad, pad);
        img_voice.setVisibility(GONE);
        addView(img_voice);

        img_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                // hideSearch(listener) must have been called before the back icon is tapped.
                hideListener.hideSearch();
            }
        });

        img_voice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // The recognition result goes to the activity's onActivityResult, not to this
                // view.
                activity.startActivityForResult(intent, REQUEST_CODE_SPEECH_INPUT);
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text shrinking below min_search sends nothing, so the listener is not told when
                // the field is cleared. With min 3, typing a, ab, abc notifies only at abc.
                if (s.length() >= min_search) {
                    searchListener.changedSearch(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public SearchLiveo with(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException when the activity does not implement
        // OnSearchListener.
        this.searchListener = (OnSearchListener) activity;
        return this;
    }

    public SearchLiveo minToSearch(int min) {
        min_search = min;
        return this;
    }

    public SearchLiveo showVoice() {
        img_voice.setVisibility(VISIBLE);
        return this;
    }

    public SearchLiveo backgroundColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public SearchLiveo statusBarShowColor(int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public void show() {
        setVisibility(VISIBLE);
        edit_search.requestFocus();
    }

    public void hideSearch(OnHideSearchListener listener) {
        hideListener = listener;
    }

    public void statusBarHideColor(int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public void resultVoice(int requestCode, int resultCode, Intent data) {
        // Cancelled recognition and other request codes change nothing.
        if (requestCode == REQUEST_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                // Takes the first candidate. setText fires the TextWatcher, so a spoken query
                // searches like a typed one, subject to min_search.
                edit_search.setText(result.get(0));
                edit_search.setSelection(edit_search.length());
            }
        }
    }

    public interface OnSearchListener {
        void changedSearch(CharSequence currentText);
    }

    public interface OnHideSearchListener {
        void hideSearch();
    }
}
