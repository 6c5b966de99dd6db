/*
 * Shows recommended users as a grid of checkable cells and keeps the selection as a list of user
 * id strings. The constructor pre-selects every user; each tap toggles that user's id in the
 * shared list and redraws the cell, and the listener, if set, then receives that same list.
 * Callers holding the list from getUserIdList see later toggles without asking again.
 */
package com.pelsalio.moyuapp.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.message.UserRecListBean;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐打招呼的用户宫格：默认全部选中，点击切换选中；选中用户 id 的列表由 getUserIdList 实时返回。
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridHolder> {

    /**
     * Called after every toggle with the live selection list.
     */
    public interface OnSelectionListener {
        void onClick(List<String> userIdList);
    }

    private final Context mContext;
    private final List<UserRecListBean.ListBean> mUsers;
    /** Selected user ids; the same list object for the adapter's whole life. */
    private final List<String> mUserIdList = new ArrayList<>();
    private OnSelectionListener mListener;

    public GridAdapter(Context context, List<UserRecListBean.ListBean> users) {
        mContext = context;
        // A null user list becomes an empty one, so the grid shows nothing instead of failing.
        mUsers = users != null ? users : new ArrayList<>();
        // Every user starts selected, in list order, with ids turned into strings to match the
        // click handler.
        for (UserRecListBean.ListBean user : mUsers) {
            mUserIdList.add(String.valueOf(user.getUser_id()));
        }
    }

    public List<String> getUserIdList() {
        return mUserIdList;
    }

    public void setListener(OnSelectionListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public GridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rec_grid_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridHolder holder, int position) {
        UserRecListBean.ListBean user = mUsers.get(position);
        String id = String.valueOf(user.getUser_id());
        ImageLoadeUtils.loadOvalImage(mContext, user.getAvatar(), holder.ivHead);
        holder.tvName.setText(user.getNick_name());
        // The check icon is derived from the id list on each bind, so that list is the only
        // selection state.
        holder.ivCheck.setImageResource(mUserIdList.contains(id) ? R.mipmap.icon_image_checked : R.mipmap.icon_image_check);
        holder.itemView.setOnClickListener(v -> {
            // remove returns false when the id was absent, so this one call toggles selected to
            // unselected and back.
            if (!mUserIdList.remove(id)) {
                mUserIdList.add(id);
            }
            // The position is read at click time because the position passed to bind may be stale
            // by then.
            notifyItemChanged(holder.getAdapterPosition());
            if (mListener != null) {
                // The listener receives the live list, not a copy.
                mListener.onClick(mUserIdList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    static class GridHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        ImageView ivCheck;
        TextView tvName;

        GridHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
