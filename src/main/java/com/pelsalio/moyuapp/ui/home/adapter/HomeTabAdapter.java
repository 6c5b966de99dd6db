/*
 * Backs the home tab pager with a single page: a HomeHostSonFragment whose "type" argument is
 * "hot".
 */
package com.pelsalio.moyuapp.ui.home.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelsalio.moyuapp.ui.home.HomeHostSonFragment;

/**
 * 首页 tab：只有一页"约会"，即精选（type "hot"）主播列表。
 */
public class HomeTabAdapter extends FragmentPagerAdapter {

    public HomeTabAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        HomeHostSonFragment fragment = new HomeHostSonFragment();
        Bundle args = new Bundle();
        // Every page gets "hot", so raising getCount would only add more copies of the same list.
        args.putString("type", "hot");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
