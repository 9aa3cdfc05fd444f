/*
 * Feeds the community tab's ViewPager with the fragments of the given list, one page each, in list
 * order. FragmentPagerAdapter keeps a fragment once it has been added, so getItem is asked for a
 * position only when that page is first needed.
 */
package com.example.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the community tab, one fragment each.
 */
public class SheQuAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;

    public SheQuAdapter(FragmentManager fm, Context context, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // This returns the list's own instance, so a position always maps to the same fragment
        // object.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
