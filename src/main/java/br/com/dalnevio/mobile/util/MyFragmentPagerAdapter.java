/*
 * Feeds a FragmentStatePagerAdapter from three parallel lists of fragments, titles and tab icons,
 * where one index names one page. addFragment and clear change all three together and notify the
 * pager, so counts and positions stay aligned.
 */
package br.com.dalnevio.mobile.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home pager, each with its title and tab icon.
 */
public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();

    public MyFragmentPagerAdapter(FragmentManager fragmentManager) {
        // Only the page on screen is moved to resumed; the others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title, int icon) {
        fragments.add(fragment);
        titles.add(title);
        icons.add(icon);
        notifyDataSetChanged();
    }

    public void clear() {
        fragments.clear();
        titles.clear();
        icons.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0..getCount()-1 throws IndexOutOfBoundsException, as do the title and
        // icon getters.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public String getFragmentTitle(int position) {
        return titles.get(position);
    }

    public int getFragmentIcon(int position) {
        return icons.get(position);
    }

    /** Index of the page with this title, or null when there is none. */
    public Integer getFragmentIndexByFragmentTitle(String title) {
        // indexOf uses equals and returns the first match, so with duplicate titles the earliest
        // page wins.
        int index = titles.indexOf(title);
        return index < 0 ? null : index;
    }
}
