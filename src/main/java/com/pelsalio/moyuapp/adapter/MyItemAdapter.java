/*
 * Fills each menu row from an AppMenuBean. The title goes into tv_title and the image URL into
 * iv_icon through ImageLoadeUtils.loadImageDefault. BaseQuickAdapter inflates item_my_menu and
 * holds the list.
 */
package com.pelsalio.moyuapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.me.AppMenuBean;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

import java.util.List;

/** Menu rows of the "me" page: icon, title and an arrow. */
public class MyItemAdapter extends BaseQuickAdapter<AppMenuBean, BaseViewHolder> {

    public MyItemAdapter(List<AppMenuBean> data) {
        super(R.layout.item_my_menu, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppMenuBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageLoadeUtils.loadImageDefault(item.getImgUrl(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
