/*
 * Supplies the two pages of a ViewPager2 as GiftItemFragment instances built with arguments 0 and
 * 1. Both are created in the constructor and reused by createFragment, and mFragmentList only sets
 * the page count.
 */
package com.pelsalio.moyuapp.ui.gift.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelsalio.moyuapp.ui.gift.fragment.GiftItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift and pack pages for a ViewPager2: position 0 the gifts, 1 the gift pack.
 */
public class GiftMainAdapter extends FragmentStateAdapter {

    /**
     * Holds the two fragments; only its size is read, so the pager always has two pages.
     */
    private List<Fragment> mFragmentList=new ArrayList<>();

    private GiftItemFragment mGiftItemFragment ;
    private GiftItemFragment mPackFragment;

    public GiftMainAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        mFragmentList.clear();
        mGiftItemFragment = GiftItemFragment.newInstance(0);
        mPackFragment = GiftItemFragment.newInstance(1);
        mFragmentList.add(mGiftItemFragment);
        mFragmentList.add(mPackFragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                // The page is recreated only if its field has been cleared; normally the instance
                // from the constructor is returned.
                if (mGiftItemFragment == null) {
                    mGiftItemFragment = GiftItemFragment.newInstance(0);
                }
                return mGiftItemFragment;
            case 1:
                if (mPackFragment == null) {
                    mPackFragment = GiftItemFragment.newInstance(1);
                }
                return mPackFragment;
            default:
                // Positions above 1 get an empty Fragment, though getItemCount never asks for
                // them.
                return new Fragment();
        }
    }

    @Override
    public int getItemCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
