/*
 * Pager adapter that serves the given fragments by index, one page for each list entry.
 */
package com.cloud.xuenongwang.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page for each fragment of the list, in list order.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held as passed. getItem needs 0 <= position < size, and the page count follows the list's
     * size.
     */
    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
