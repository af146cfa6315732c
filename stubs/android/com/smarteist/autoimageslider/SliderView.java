// Stand-in for the unserved library autoimageslider (smarteist): a ViewPager with dots that auto-cycles.
// Auto cycle direction: 0 forward, 1 backward, 2 back and forth.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> adapter;
    private int direction, step = 1, seconds = 2, selectedColor = Color.WHITE, unselectedColor = Color.GRAY;
    private boolean autoCycle;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            next();
            handler.postDelayed(this, seconds * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                paintDots();
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        adapter = sliderAdapter;
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                paintDots();
            }
        });
        paintDots();
    }

    /**
     * Empty in this stub: the indicator animation type is ignored, whereas the library animates
     * the dots with it.
     */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    /**
     * Also empty: the page transform is ignored and pages slide as a plain ViewPager, unlike the
     * library, which applies the chosen transformation.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        paintDots();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        paintDots();
    }

    public void setScrollTimeInSec(int seconds) {
        this.seconds = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) handler.removeCallbacks(cycle);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        if (autoCycle) handler.postDelayed(cycle, seconds * 1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private void next() {
        int n = adapter == null ? 0 : adapter.getCount();
        if (n < 2) return;
        int current = pager.getCurrentItem();
        if (direction != 2) step = direction == 1 ? -1 : 1;
        else if (current + step < 0 || current + step >= n) step = -step;
        pager.setCurrentItem((current + step + n) % n, true);
    }

    private void paintDots() {
        int n = adapter == null ? 0 : adapter.getCount();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        while (dots.getChildCount() < n) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dots.addView(new View(getContext()), params);
        }
        while (dots.getChildCount() > n) dots.removeViewAt(0);
        for (int i = 0; i < n; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? selectedColor : unselectedColor);
            dots.getChildAt(i).setBackground(dot);
        }
    }
}
