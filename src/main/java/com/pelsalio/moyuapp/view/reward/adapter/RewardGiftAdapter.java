/*
 * Inflates item_reward_gift banners without attaching them, because RewardLayout adds them itself.
 * It fills the avatar, sender, gift name and gift image from a ReWardBean, and the count text is
 * written by onBind and again by onUpdateCount on each merge.
 */
package com.pelsalio.moyuapp.view.reward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.gift.ReWardBean;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

/** Builds and fills the gift banners of RewardLayout: sender, gift and "x count". */
public class RewardGiftAdapter {
    /**
     * Used both for inflating the banners and for loading their images.
     */
    private final Context mContext;

    public RewardGiftAdapter(Context context) {
        mContext = context;
    }

    public View onCreateView(ViewGroup parent) {
        // attachToRoot is false, so the parent supplies layout parameters while RewardLayout
        // decides when the view is added.
        return LayoutInflater.from(mContext).inflate(R.layout.item_reward_gift, parent, false);
    }

    /** Fills a new banner. */
    public void onBind(View view, ReWardBean bean) {
        // The avatar is loaded oval-shaped, while the gift image below uses the default loader.
        ImageLoadeUtils.loadOvalImage(mContext, bean.getFromIcon(), (ImageView) view.findViewById(R.id.iv_avatar));
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getSender_name());
        ((TextView) view.findViewById(R.id.tv_gift)).setText("送出 " + (bean.getGift_name() == null ? "礼物" : bean.getGift_name()));
        ImageLoadeUtils.loadImageDefault(mContext, bean.getIcon(), (ImageView) view.findViewById(R.id.iv_gift));
        // Reuses onUpdateCount so that the first display and later merges share the "x<count>"
        // format, for example x1.
        onUpdateCount(view, bean);
    }

    /** Shows the banner's current total after a merged hit. */
    public void onUpdateCount(View view, ReWardBean bean) {
        ((TextView) view.findViewById(R.id.tv_count)).setText("x" + bean.getTheGiftCount());
    }
}
