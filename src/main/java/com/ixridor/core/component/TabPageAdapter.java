package com.ixridor.core.component;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over a list of titled fragments, in the order they were added.
 */
public class TabPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The tag under which {@link FragmentPagerAdapter} adds the page at {@code position} of the
     * pager with id {@code viewId}, so that page can be found with findFragmentByTag.
     */
    public static String makeFragmentName(int viewId, long position) {
        return "android:switcher:" + viewId + ":" + position;
    }

    public void add(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * Drops the page at the position; later pages move up by one. The pager tags its pages by
     * position, so remove the page's fragment (found by makeFragmentName) from the fragment
     * manager, then set this adapter on the pager again; notifyDataSetChanged alone keeps the
     * pages the pager has.
     */
    public void remove(int position) {
        titles.remove(position);
        fragments.remove(position);
    }

    /**
     * Changes a page title, and tells the pager (and a TabLayout set up with it) to show it.
     */
    public void setPageTitle(int position, String title) {
        titles.set(position, title);
        notifyDataSetChanged();
    }

    /**
     * After the activity is recreated, the pager shows the fragment the fragment manager restored
     * under the page's tag, not the one added here; from then on getItem gives that one.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
