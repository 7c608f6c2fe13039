/*
 * Tab layout that shows one icon-only tab per pager page and takes each icon from a
 * SpiaggeDetailsAdapter.
 */
package com.belmetia.spiagge.components;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.belmetia.spiagge.adapters.SpiaggeDetailsAdapter;

public class SpiaggeTabLayout extends TabLayout {

    public SpiaggeTabLayout(Context context) {
        super(context);
    }

    public SpiaggeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpiaggeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        // Clears the existing tabs first, so repeated calls rebuild the tabs rather than appending
        // duplicates.
        removeAllTabs();
        // Any adapter other than a SpiaggeDetailsAdapter throws ClassCastException here, and a
        // null adapter fails at getCount.
        SpiaggeDetailsAdapter specAdapter = (SpiaggeDetailsAdapter) adapter;
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            addTab(newTab().setIcon(specAdapter.getIcon(i)));
        }
    }

    /**
     * The design library's setupWithViewPager no longer goes through setTabsFromPagerAdapter, so
     * the icon tabs are set here once the pager is attached.
     */
    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // Runs after super so that the icon tabs replace the tabs that super built from the same
        // adapter.
        setTabsFromPagerAdapter(viewPager.getAdapter());
    }
}
