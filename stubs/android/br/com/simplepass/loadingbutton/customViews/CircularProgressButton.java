// Stand-in for the unserved library loading-button-android (simplepass): a button that shows it is busy.
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {

    private CharSequence text;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only swaps the text for dots and disables the button, unlike the library's morph into a
     * spinning circle.
     */
    public void startAnimation() {
        if (text == null) text = getText();
        setEnabled(false);
        setText("...");
    }

    public void revertAnimation() {
        if (text != null) setText(text);
        text = null;
        setEnabled(true);
    }
}
