/*
 * A fixed-order pager adapter built up by addFragment, which appends a fragment and its tab title
 * to two parallel lists.
 */
package com.ellenia.direto.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        // Only this method changes the lists, and both grow together, so position n indexes the
        // fragment and title added by the nth call.
        this.titles.add(title);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // A position outside the added range throws.
        return this.titles.get(position);
    }
}
