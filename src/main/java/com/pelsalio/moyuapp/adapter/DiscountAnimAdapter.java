/*
 * Shows discount cards and marks at most one as chosen. choiceIndex is shared by updateItems,
 * setChoiceIndex and onBindViewHolder, and starts at -1 for no choice. Each change rebinds every
 * row: the chosen card is selected, kept opaque and flipped in, and the others fade.
 */
package com.pelsalio.moyuapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.home.DiscountAnimBean;

import java.util.ArrayList;
import java.util.List;

/** Discount cards ("9折"); setChoiceIndex flips the drawn card and highlights it. */
public class DiscountAnimAdapter extends RecyclerView.Adapter<DiscountAnimAdapter.Holder> {
    private final Context mContext;
    private final List<DiscountAnimBean> items = new ArrayList<>();
    /**
     * Any index outside the list matches no row but is not negative, so every card is drawn at
     * half alpha.
     */
    private int choiceIndex = -1;

    public DiscountAnimAdapter(Context context) {
        mContext = context;
    }

    public void updateItems(List<DiscountAnimBean> list) {
        items.clear();
        if (list != null) items.addAll(list);
        // A new list clears the choice, so an old index cannot mark a card of the new data.
        choiceIndex = -1;
        notifyDataSetChanged();
    }

    public void setChoiceIndex(int index) {
        choiceIndex = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_discount_anim, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvDiscount.setText(items.get(position).getDiscount() + "折");
        boolean chosen = position == choiceIndex;
        holder.itemView.setSelected(chosen);
        // With choiceIndex 2, card 2 keeps alpha 1 and all others get 0.5; with -1 every card
        // stays at 1.
        holder.itemView.setAlpha(choiceIndex < 0 || chosen ? 1f : 0.5f);
        if (chosen) {
            // The card turns from 180 to 0 degrees over 600 ms. Because every row is rebound, each
            // setChoiceIndex call replays the flip.
            holder.itemView.setRotationY(180f);
            holder.itemView.animate().rotationY(0f).setDuration(600).start();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvDiscount;

        Holder(View itemView) {
            super(itemView);
            tvDiscount = itemView.findViewById(R.id.tv_discount);
        }
    }
}
