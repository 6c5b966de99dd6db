/*
 * Serves a fixed list of fragments to a pager through FragmentPagerAdapter, with each page
 * position mapping directly to a list index.
 */
package com.pelsalio.moyuapp.ui.login.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 完善资料页面的adapter
 */
public class CompleteInfoAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;

    public CompleteInfoAdapter(@NonNull FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so getItem is never asked for one.
        return mList == null ? 0 : mList.size();
    }
}
