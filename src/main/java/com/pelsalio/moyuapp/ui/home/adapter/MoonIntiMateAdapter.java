/*
 * Fills a RecyclerView list of pairs, drawing each row from the base adapter's mDatas. Each row
 * shows a displayed number, up to two oval avatars, the combined nicknames and the intimacy value.
 * onCreateViewHolder inflates the single row layout, and ViewHolder binds its fields through
 * ButterKnife; onBindViewHolder then fills those fields for the position.
 */
package com.pelsalio.moyuapp.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.home.MoonIntimateBean;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

public class MoonIntiMateAdapter extends BaseRecyclerMoreAdapter<MoonIntimateBean> {

    public MoonIntiMateAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoonIntimateBean bean = mDatas.get( position );
        ViewHolder viewHolder = ( ViewHolder ) holder;
        // The shown number is position + 4, so row 0 reads "4" and row 5 reads "9". It is set
        // before the null check, so even a null entry gets its number.
        viewHolder.tvNum.setText( "" + ( position + 4 ) );
        // A null entry stops here, leaving the avatars, names and value untouched.
        if ( bean == null ) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if ( bean.getMale() != null ) {
            sb.append( bean.getMale().getNick_name() );
            ImageLoadeUtils.loadOvalImage( mContext, bean.getMale().getAvatar(), viewHolder.ivHeadOne );
        } else {
            // Clearing the Glide target stops a recycled holder from keeping an avatar loaded for
            // an earlier row.
            Glide.with( mContext ).clear( viewHolder.ivHeadOne );
        }
        if ( bean.getFemale() != null ) {
            // The female name goes on a new line after "& ", giving "A\n& B". With no male entry
            // the text starts with that line break.
            sb.append( "\n& " + bean.getFemale().getNick_name() );
            ImageLoadeUtils.loadOvalImage( mContext, bean.getFemale().getAvatar(), viewHolder.ivHeadTwo );
        } else {
            Glide.with( mContext ).clear( viewHolder.ivHeadTwo );
        }
        viewHolder.tvNick.setText( sb.toString() );
        viewHolder.tvIntMateValue.setText( bean.getIntimate() + "" );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder( LayoutInflater.from( mContext ).inflate( R.layout.item_moon_intimate_layout, parent, false ) );
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_head_one)
        ImageView ivHeadOne;
        @BindView(R.id.iv_head_two)
        ImageView ivHeadTwo;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_intmate_value)
        TextView tvIntMateValue;

        public ViewHolder(@NonNull View itemView) {
            super( itemView );
            ButterKnife.bind( this, itemView );
        }
    }
}
