/*
 * Fills banner pages from WallBean.ListDTO items, each page showing a large image, a round avatar
 * and the user's nick name. Tapping a page opens that user's detail page through
 * RouterUtilKt.navUserDetail. WallHolder finds the three views once per created page, and
 * onBindViewHolder reloads the images, text and click listener on every bind.
 */
package com.pelsalio.moyuapp.ui.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.dynamic.WallBean;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.RouterUtilKt;

/**
 * 首页上墙 banner：每页一位上墙用户的图片、头像和昵称，点击进入其主页。
 */
public class WallBannerAdapter extends BaseRecyclerMoreAdapter<WallBean.ListDTO> {

    public WallBannerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WallHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wall_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallBean.ListDTO bean = mDatas.get(position);
        WallHolder wallHolder = (WallHolder) holder;
        // The large image uses plain loadImage, while the avatar uses the oval variant.
        ImageLoadeUtils.loadImage(mContext, bean.getImage(), wallHolder.ivImage);
        ImageLoadeUtils.loadOvalImage(mContext, bean.getAvatar(), wallHolder.ivHead);
        wallHolder.tvName.setText(bean.getNick_name());
        // The listener is replaced on every bind so it captures the bean currently shown; a
        // recycled page would otherwise open the previous user.
        wallHolder.itemView.setOnClickListener(v -> {
            // Navigation happens only when ClickUtils.isFastClick() returns true; a false result
            // ignores the tap.
            if (ClickUtils.isFastClick()) {
                RouterUtilKt.navUserDetail(mContext, bean.getUser_id());
            }
        });
    }

    static class WallHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivHead;
        TextView tvName;

        WallHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
