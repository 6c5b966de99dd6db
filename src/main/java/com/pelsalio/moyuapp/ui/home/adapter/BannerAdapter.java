/*
 * Binds banner items to image pages inside the home header's Banner. A tap goes one of two ways:
 * if the item has an action, a BannerActionEvent is posted on the default EventBus for a
 * subscriber to handle; otherwise the item's link goes to openLink. openLink is static, so other
 * screens can route links the same way.
 */
package com.pelsalio.moyuapp.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.home.BannerBean;
import com.pelsalio.moyuapp.event.BannerActionEvent;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.RouterChainUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告 banner 页：点击时 in:// 链接走应用内路由，http 链接打开网页；带 action 的（如 "wish_tree"）发出 BannerActionEvent。
 */
public class BannerAdapter extends BaseRecyclerMoreAdapter<BannerBean.ListBean> {

    public BannerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(mContext).inflate(R.layout.item_banner_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerBean.ListBean bean = mDatas.get(position);
        BannerHolder bannerHolder = (BannerHolder) holder;
        ImageLoadeUtils.loadImage(mContext, bean.getImg(), bannerHolder.ivBanner);
        bannerHolder.ivBanner.setContentDescription(bean.getTitle());
        bannerHolder.itemView.setOnClickListener(v -> {
            // The tap goes on only when ClickUtils.isFastClick() returns true; otherwise it is
            // ignored.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // A non-empty action takes precedence, so an item with both an action and a link never
            // opens the link.
            if (!TextUtils.isEmpty(bean.getAction())) {
                EventBus.getDefault().post(new BannerActionEvent(bean.getAction()));
            } else {
                openLink(mContext, bean.getLink(), bean.getTitle());
            }
        });
    }

    /**
     * in:// 走应用内路由，http(s) 打开网页，其它链接不处理。
     */
    public static void openLink(Context context, String link, String title) {
        // A null or empty link does nothing.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (link.startsWith("in://") && context instanceof Activity) {
            RouterChainUtil.parseChain((Activity) context, link);
        } else if (link.startsWith("http")) {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("url", link);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView ivBanner;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            ivBanner = itemView.findViewById(R.id.iv_banner);
        }
    }
}
