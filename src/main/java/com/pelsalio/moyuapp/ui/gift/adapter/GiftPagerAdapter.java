/*
 * Shows gift pages one per item, each page filling its own grid with a new GIftItemListAdapter.
 * Every bind builds a new GridLayoutManager and list adapter for that page's items. The highlight
 * therefore comes only from GiftChoiceStore, not from any state kept here.
 */
package com.pelsalio.moyuapp.ui.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.gift.GiftPageBean;
import com.pelsalio.moyuapp.bean.gift.HSvgaBean;
import com.socks.library.KLog;

import java.util.List;

public class GiftPagerAdapter extends BaseRecyclerMoreAdapter<GiftPageBean> {

    private int spanCount;

    public GiftPagerAdapter(Context context,int spanCount) {
        super(context);
        // The given count is halved by integer division: 8 gives a 4-column grid and 7 gives 3.
        this.spanCount=spanCount/2;
    }

    @Override
    public int getItemCount() {
        // Null data counts as no pages.
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftPageBean pageBean = mDatas.get(position);
        KLog.d("  position = " + position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // A new manager and adapter on each bind replace whatever a recycled holder kept from its
        // previous page.
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,spanCount);
        viewHolder.rvContent.setLayoutManager(layoutManager);

        BaseRecyclerMoreAdapter<HSvgaBean> adapter=new GIftItemListAdapter(mContext);
        viewHolder.rvContent.setAdapter(adapter);

        List<HSvgaBean> list = pageBean.getList();
        // A null or empty list leaves the new adapter with no items, so the page shows an empty
        // grid.
        if (list != null && list.size() > 0) {
            adapter.updateItems(list);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gift_pager, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_content)
        RecyclerView rvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
