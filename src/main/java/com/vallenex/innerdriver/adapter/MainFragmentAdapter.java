/*
 * Feeds a fixed list of fragments to a ViewPager: page n is fragments.get(n), and the page count
 * is the list size.
 */
package com.vallenex.innerdriver.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;
    FragmentManager fragmentManager;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is used as given, so it must not be null and must hold getCount() entries.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
