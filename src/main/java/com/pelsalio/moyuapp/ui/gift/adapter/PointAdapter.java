/*
 * Shows a row of page dots from PointBean items, one view per bean, each marked selected when its
 * bean says so. To move the mark the caller changes the beans and rebinds, since this adapter
 * never changes them.
 */
package com.pelsalio.moyuapp.ui.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.gift.PointBean;

public class PointAdapter extends BaseRecyclerMoreAdapter<PointBean> {

    public PointAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointHolder pointHolder = (PointHolder) holder ;
        PointBean pointBean = mDatas.get(position);
        // The selected state is set on every bind, true or false, so a recycled dot does not keep
        // an old state.
        pointHolder.point.setSelected(pointBean.isSelect());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PointHolder(LayoutInflater.from(mContext).inflate(R.layout.item_point, parent, false));
    }

    static class PointHolder extends RecyclerView.ViewHolder{
        View point;
        public PointHolder(@NonNull View itemView) {
            super(itemView);
            // The dot is the view with id point inside item_point.
            point = itemView.findViewById(R.id.point);
        }
    }
}
