// Stand-in for the unserved library ViewPagerTransformers (kungfucat): pages fold like an accordion.
package me.kungfucat.viewpagertransformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setScaleX(Math.max(0, 1 - Math.abs(position)));
    }
}
