/*
 * Supplies a pager with a fixed list of fragments and optional page titles. When the two lists
 * differ in size, it falls back to the default title.
 */
package com.fenvidor.aksldfjl.shoji.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvidor.aksldfjl.shoji.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    public FragmentAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when there is exactly one per fragment. For example, 3 fragments
        // with 2 titles fall through to the base default.
        if (this.titles != null && this.titles.size() == this.fragments.size()) {
            return this.titles.get(position);
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
