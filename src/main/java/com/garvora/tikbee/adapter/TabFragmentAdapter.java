/*
 * Serves a fixed list of fragments to a pager by index and takes the tab titles from a parallel
 * list. Both lists are kept by reference. getCount follows the fragment list, so the titles list
 * needs at least as many entries or getPageTitle throws IndexOutOfBoundsException.
 */
package com.garvora.tikbee.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvora.tikbee.mvp.base.BaseMvpFragment;

import java.util.List;

public class TabFragmentAdapter<E extends BaseMvpFragment> extends FragmentPagerAdapter {
    private List<E> fragments;
    private List<String> titles;

    public TabFragmentAdapter(@NonNull FragmentManager fm, List<E> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
