/*
 * Shows one list from GiftChoiceStore, the gift list for type 0 and the bag list for any other
 * type, split into pages of eight in a ViewPager2 with a dot indicator, plus an empty text when
 * there are no pages. init registers with EventBus and onDestroyView unregisters, so the
 * subscriptions live as long as the view. A GiftRefreshEvent rebuilds the pages from the store,
 * and a GiftChoiceEvent only rebinds the existing pages. currentPage remembers the last selected
 * page so the indicator can move from it to the newly selected one.
 */
package com.pelsalio.moyuapp.ui.gift.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.bean.gift.GiftPageBean;
import com.pelsalio.moyuapp.bean.gift.HSvgaBean;
import com.pelsalio.moyuapp.event.GiftChoiceEvent;
import com.pelsalio.moyuapp.event.GiftRefreshEvent;
import com.pelsalio.moyuapp.ui.gift.ChatGiftIndicatorView;
import com.pelsalio.moyuapp.ui.gift.GiftChoiceStore;
import com.pelsalio.moyuapp.ui.gift.adapter.GiftPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物面板的一页：type 0 为礼物，1 为背包。礼物按每页 8 个（4 列 2 行）分页，底部圆点指示页码。
 */
public class GiftItemFragment extends BaseFragment {
    /**
     * Items per page, used both to split the list here and to size GiftPagerAdapter.
     */
    private static final int PAGE_SIZE = 8;

    private int type;
    private ViewPager2 vpGift;
    private ChatGiftIndicatorView indicator;
    private TextView tvEmpty;
    private GiftPagerAdapter pagerAdapter;
    private int currentPage;

    public static GiftItemFragment newInstance(int type) {
        GiftItemFragment fragment = new GiftItemFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_gift_item, null);
        vpGift = view.findViewById(R.id.vp_gift);
        indicator = view.findViewById(R.id.indicator);
        tvEmpty = view.findViewById(R.id.tv_empty);
        return view;
    }

    @Override
    public void init() {
        // Missing arguments fall back to type 0, the gift list.
        type = getArguments() != null ? getArguments().getInt("type") : 0;
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        pagerAdapter = new GiftPagerAdapter(mActivity, PAGE_SIZE);
        vpGift.setAdapter(pagerAdapter);
        vpGift.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // the dots exist only for two pages or more
                if (pagerAdapter.getItemCount() > 1) indicator.playByStartPointToNext(currentPage, position, 0);
                // Updated after the indicator call, so that call still receives the page being
                // left.
                currentPage = position;
            }
        });
        showGifts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** The dialog loaded new lists into GiftChoiceStore. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftRefresh(GiftRefreshEvent event) {
        showGifts();
    }

    /** A gift was picked on some page: redraw every page so only the picked gift is highlighted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftChoice(GiftChoiceEvent event) {
        if (pagerAdapter != null) {
            // Rebinds every page without rebuilding the pages from the store, so the paging and
            // the current page stay as they are.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void showGifts() {
        List<HSvgaBean> list = type == 0 ? GiftChoiceStore.giftList : GiftChoiceStore.bagList;
        List<GiftPageBean> pages = new ArrayList<>();
        if (list != null) {
            // Example: 19 gifts give pages starting at i = 0, 8 and 16, holding 8, 8 and 3 gifts;
            // each slice is copied into a new ArrayList, so a page does not change when the
            // store's list changes.
            for (int i = 0; i < list.size(); i += PAGE_SIZE) {
                pages.add(new GiftPageBean(pages.size(), new ArrayList<>(list.subList(i, Math.min(i + PAGE_SIZE, list.size())))));
            }
        }
        pagerAdapter.updateItems(pages);
        tvEmpty.setText(type == 0 ? "暂无礼物" : "背包空空如也~");
        tvEmpty.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
        // Resetting currentPage along with initIndicator(count, 0) keeps the tracked page and the
        // dots in step after a rebuild.
        currentPage = 0;
        indicator.initIndicator(pages.size(), 0);
    }
}
