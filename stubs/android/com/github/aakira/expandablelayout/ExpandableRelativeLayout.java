// Stand-in for the unserved library expandable-layout (aakira): a RelativeLayout that collapses and expands.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Visibility changes at once here, while the library animates the size change.
     */
    public void collapse() {
        setVisibility(GONE);
    }

    private void expand() {
        setVisibility(VISIBLE);
    }

    public void toggle() {
        if (getVisibility() == VISIBLE) collapse();
        else expand();
    }
}
