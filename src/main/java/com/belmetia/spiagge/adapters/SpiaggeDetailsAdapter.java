package com.belmetia.spiagge.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the beach details screen, each with a title and a tab icon, in the order they were
 * added.
 */
public class SpiaggeDetailsAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final List<Integer> mIcons = new ArrayList<>();

    public SpiaggeDetailsAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title, int iconRes) {
        mFragments.add(fragment);
        mTitles.add(title);
        mIcons.add(iconRes);
    }

    /**
     * Drawable resource id of the page's tab icon.
     */
    public int getIcon(int position) {
        return mIcons.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
