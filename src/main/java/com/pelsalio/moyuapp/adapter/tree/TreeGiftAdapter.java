/*
 * Binds each won gift to a row: the icon, the name, the coin text and an "x" count that is hidden
 * for zero. updateItems copies the given list, with null giving an empty one, and redraws every
 * row.
 */
package com.pelsalio.moyuapp.adapter.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.tree.TreeGiftBean;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

import java.util.ArrayList;
import java.util.List;

/** Gifts won from the wish tree: icon, name, coin value and "x count". */
public class TreeGiftAdapter extends RecyclerView.Adapter<TreeGiftAdapter.Holder> {
    private final Context mContext;
    private final List<TreeGiftBean> items = new ArrayList<>();

    public TreeGiftAdapter(Context context) {
        mContext = context;
    }

    public void updateItems(List<TreeGiftBean> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_tree_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TreeGiftBean bean = items.get(position);
        // Uses the context overload of loadImageDefault, passing the context the adapter was built
        // with.
        ImageLoadeUtils.loadImageDefault(mContext, bean.getGift_icon(), holder.ivGift);
        holder.tvName.setText(bean.getGift_name());
        holder.tvCoin.setText(bean.getCoin());
        // Like the single-gift view: no "x0".
        holder.tvNum.setVisibility(bean.getNum() != 0 ? View.VISIBLE : View.GONE);
        // A count of 3 shows "x3", and a count of 0 hides the view, though its text is still set.
        // Visibility is set on every bind because holders are reused: a row hidden for a zero
        // count must be shown again for the next gift.
        holder.tvNum.setText("x" + bean.getNum());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivGift;
        final TextView tvName, tvCoin, tvNum;

        Holder(View itemView) {
            super(itemView);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCoin = itemView.findViewById(R.id.tv_coin);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
