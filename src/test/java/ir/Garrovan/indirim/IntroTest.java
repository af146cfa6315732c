/*
 * Checks that the launcher Intent opens the intro screen, and that its next and previous buttons
 * move through three pager pages. A third next on the last page leaves the pager at index 2.
 */
package ir.Garrovan.indirim;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import ir.Garrovan.indirim.Activity.Activity_Intro;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class IntroTest extends AppTest {
    @Test
    public void launcherOpensIntroWithThreePages() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Activity_Intro.class.getName(), launch.getComponent().getClassName());
        Activity_Intro intro = Robolectric.buildActivity(Activity_Intro.class, launch).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewpager_intro);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager has only three pages, so the third call stays on the last index, 2.
        intro.btn_next(null);
        intro.btn_next(null);
        intro.btn_next(null);
        assertEquals(2, pager.getCurrentItem());
        intro.btn_pre(null);
        assertEquals(1, pager.getCurrentItem());
    }
}
