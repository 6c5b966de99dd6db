/*
 * Binds moment posts into one of two row layouts chosen per item: a post with a non-empty video
 * URL uses item_dynamic_video with a GSYVideoPlayer, and any other post uses item_dynamic_image
 * with up to three pictures. Both layouts share DynamicHolder, whose player field is null when
 * findViewById finds no R.id.player, and onBindViewHolder uses that null to choose between setting
 * up the player and filling the pictures. Every row also shows author, time, text and like and
 * comment counts, opens the author's page on an avatar tap and opens a more dialog from the more
 * icon.
 */
package com.pelsalio.moyuapp.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.dynamic.DynamicListBean;
import com.pelsalio.moyuapp.dialog.DynamicMoreDialog;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.RouterUtilKt;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

/**
 * 动态列表：有视频的动态带播放器（id player，列表页滑动停止时自动播放），其它动态显示最多 3 张图。
 */
public class DynamicListAdapter extends BaseRecyclerMoreAdapter<DynamicListBean.ListBean> {
    /**
     * TYPE_IMAGE and TYPE_VIDEO are only the view-type keys that getItemViewType returns and
     * onCreateViewHolder switches on.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;
    /**
     * Caps the pictures shown per post; bindImages is also limited by how many ImageView children
     * ll_images has.
     */
    private static final int MAX_IMAGES = 3;

    /** Names the hosting page; used as the players' play tag. */
    private final String from;

    public DynamicListAdapter(Context context, String from) {
        super(context);
        this.from = from;
    }

    /**
     * Returns moment_id as the item id; RecyclerView only relies on it when stable ids are
     * enabled.
     */
    @Override
    public long getItemId(int position) {
        return mDatas.get(position).getMoment_id();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty video string counts as a picture post, so a post that has both a video
        // and pictures shows only the video.
        return TextUtils.isEmpty(mDatas.get(position).getVideo()) ? TYPE_IMAGE : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_VIDEO ? R.layout.item_dynamic_video : R.layout.item_dynamic_image;
        return new DynamicHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DynamicListBean.ListBean bean = mDatas.get(position);
        DynamicHolder h = (DynamicHolder) holder;
        ImageLoadeUtils.loadOvalImage(mContext, bean.getAvatar(), h.ivHead);
        h.tvName.setText(bean.getNick_name());
        h.tvTime.setText(bean.getCreate_time());
        h.tvContent.setText(bean.getContent());
        // Visibility is set on every bind, both ways, because a recycled row may still carry the
        // previous post's state.
        h.tvContent.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        h.tvLike.setText(String.valueOf(bean.getLike_num()));
        // An is_like of 1 selects the like view and any other value clears it, so recycled rows do
        // not keep an old like state.
        h.tvLike.setSelected(bean.getIs_like() == 1);
        h.tvComment.setText(String.valueOf(bean.getComment_num()));
        h.ivHead.setOnClickListener(v -> {
            // The action runs only when ClickUtils.isFastClick() returns true; a false result
            // drops the tap.
            if (!ClickUtils.isFastClick()) return;
            UmEvent.onEventObject("moments_avatar", "动态-用户头像", "用户头像");
            RouterUtilKt.navUserDetail(mContext, bean.getUser_id());
        });
        h.ivMore.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) return;
            // Comparing the author id with the stored own user id tells the dialog whether the
            // post belongs to the current user.
            boolean isMine = bean.getUser_id() == Shareds.getInstance().getUserId();
            new DynamicMoreDialog(mContext, isMine, bean.getUser_id(), bean.getMoment_id()).show();
        });
        // Only the video layout yields a non-null player; picture rows take the else branch.
        if (h.player != null) {
            // A new cover ImageView is created on every bind and handed to the player as its
            // thumbnail, replacing the previous row's cover.
            ImageView cover = new ImageView(mContext);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadeUtils.loadImage(mContext, bean.getVideo_cover(), cover);
            h.player.setThumbImageView(cover);
            h.player.setUp(bean.getVideo(), true, "");
            // The page name from the constructor and the adapter position are stored on the player
            // so a playing video can be matched to its page and row.
            h.player.setPlayTag(from);
            h.player.setPlayPosition(position);
        } else {
            bindImages(h.llImages, bean.getImages());
        }
    }

    private void bindImages(LinearLayout llImages, List<String> images) {
        // count is the smaller of the list size and 3, or 0 for a null list; for example 5
        // pictures give 3 and 2 pictures give 2.
        int count = images == null ? 0 : Math.min(images.size(), MAX_IMAGES);
        llImages.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        // Every child slot is visited, including ones beyond count, so slots filled by a previous
        // post are hidden again.
        for (int i = 0; i < llImages.getChildCount(); i++) {
            ImageView iv = (ImageView) llImages.getChildAt(i);
            if (i < count) {
                iv.setVisibility(View.VISIBLE);
                ImageLoadeUtils.loadImage(mContext, images.get(i), iv);
            } else {
                // INVISIBLE, unlike GONE, keeps the slot's space, so the shown pictures keep their
                // positions.
                iv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * One holder serves both layouts; any view a layout lacks stays null, and item_dynamic_image
     * must not contain R.id.player for the bind branch to pick the picture path.
     */
    static class DynamicHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        ImageView ivMore;
        TextView tvLike;
        TextView tvComment;
        LinearLayout llImages;
        GSYVideoPlayer player;

        DynamicHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivMore = itemView.findViewById(R.id.iv_more);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvComment = itemView.findViewById(R.id.tv_comment);
            llImages = itemView.findViewById(R.id.ll_images);
            player = itemView.findViewById(R.id.player);
        }
    }
}
