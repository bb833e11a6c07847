/*
 * Pager adapter over two parallel lists filled by addFragment. A fragment and its title share the
 * same index, so getItem, getCount and getPageTitle all read by position. addFragment does not
 * notify the pager, so pages are meant to be added before the adapter is set on it.
 */
package com.elnevex.smartfile.ticketek.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's pages, each with the tab title it was added with.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private Context mContext;

    public MyFragmentPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        mContext = context;
    }

    public void addFragment(Fragment fragment, String title) {
        // Both lists grow together, which keeps titles.get(i) the title of fragments.get(i).
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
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
}
