/*
 * Holds intro pages in a list and serves them to a ViewPager by position. Pages appear in
 * addFragment order, and the page count is the list size.
 */
package ir.Garrovan.indirim.Fragment_Intro;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of Activity_Intro, in the order they are added.
 */
public class Adapter_Intro extends FragmentPagerAdapter {
    List<Fragment> fragmentList = new ArrayList<>();

    public Adapter_Intro(FragmentManager fm) {
        // With this behavior only the visible page is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * The pager reads the count from this list, so add pages before attaching the adapter or call
     * notifyDataSetChanged afterwards.
     */
    public void addFragment(Fragment fragment) {
        fragmentList.add(fragment);
    }
}
