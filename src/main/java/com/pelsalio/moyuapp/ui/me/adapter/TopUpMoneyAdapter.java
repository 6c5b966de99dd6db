/*
 * Lists top-up packages as coin amount and price, keeping a single selection through each bean's
 * isSelect flag: 1 for the chosen bean and 0 for all others. A tap rewrites every flag, redraws
 * the list and reports the tapped bean to the listener, and getSelectData reads the flags back.
 */
package com.pelsalio.moyuapp.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.me.SubjectsBean;
import com.pelsalio.moyuapp.databinding.ItemPayDialogBinding;

/**
 * 充值套餐：单选，选中项 isSelect 为 1。
 */
public class TopUpMoneyAdapter extends BaseRecyclerMoreAdapter<SubjectsBean.ListBean> {

    public interface TopUpMoneyClickLis {
        void onClick(SubjectsBean.ListBean bean);
    }

    private TopUpMoneyClickLis mClickLis;

    public TopUpMoneyAdapter(Context context) {
        super(context);
    }

    public void setTopUpMoneyClickLis(TopUpMoneyClickLis clickLis) {
        mClickLis = clickLis;
    }

    /**
     * The selected package, or null when none is selected.
     */
    public SubjectsBean.ListBean getSelectData() {
        // Returns the first bean flagged 1 in list order; an empty list or a list with no flag set
        // gives null.
        for (SubjectsBean.ListBean bean : mDatas) {
            if (bean.getIsSelect() == 1) {
                return bean;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoneyHolder(ItemPayDialogBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubjectsBean.ListBean bean = mDatas.get(position);
        ItemPayDialogBinding binding = ((MoneyHolder) holder).binding;
        binding.tvOneJinbi.setText(bean.getCoin() + "金币");
        binding.tvOneMoney.setText("¥" + bean.getRmb());
        binding.llMoney.setSelected(bean.getIsSelect() == 1);
        // Tapping the third of four packages sets the flags to 0,0,1,0; beans are compared by
        // reference, so two equal-looking beans still count as separate rows.
        binding.getRoot().setOnClickListener(v -> {
            for (SubjectsBean.ListBean item : mDatas) {
                item.setIsSelect(item == bean ? 1 : 0);
            }
            // Redraws every row so the old highlight is cleared and the new one is shown.
            notifyDataSetChanged();
            if (mClickLis != null) {
                mClickLis.onClick(bean);
            }
        });
    }

    static class MoneyHolder extends RecyclerView.ViewHolder {
        final ItemPayDialogBinding binding;

        MoneyHolder(ItemPayDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
