/*
 * Shows a leaderboard with one header row for the top three entries, followed by one row per
 * remaining entry. setRankListBeans stores the caller's list and moves up to three leading entries
 * into rankListBeansHeader. getItemCount reports the remaining size plus one. Position 0 gets view
 * type 0 and the header holder; any other position p binds rankListBeans[p - 1]. rank_type chooses
 * the label text for each row's value.
 */
package com.pelsalio.moyuapp.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.home.RankListBean;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends BaseRecyclerMoreAdapter {

    /**
     * The caller's own list, which setRankListBeans shortens by removing its first entries.
     */
    private List<RankListBean.ListBean> rankListBeans;
    /**
     * Holds at most three entries, in rank order at indices 0 to 2.
     */
    private List<RankListBean.ListBean> rankListBeansHeader;
    private int rank_type;

    public RankingListAdapter(Context context, int rank_type) {
        super( context );
        this.rank_type = rank_type;
    }

    @Override
    public int getItemCount() {
        // Before setRankListBeans runs, the count is 0, so not even the header is created or
        // bound.
        if ( rankListBeans == null ) {
            return 0;
        }
        // Passing 10 entries moves 3 to the header and leaves 7, giving 7 + 1 = 8 rows.
        return rankListBeans.size() + 1;
    }

    /**
     * Returns the list without the entries moved into the header.
     */
    public List<RankListBean.ListBean> getRankListBeans() {
        return rankListBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if ( holder instanceof HomeHeadViewHolder ) {
            HomeHeadViewHolder homeHeadViewHolder = ( HomeHeadViewHolder ) holder;
            homeHeadViewHolder.bind();
        } else if ( holder instanceof RankItemViewHolder ) {
            RankItemViewHolder viewHolder = ( RankItemViewHolder ) holder;
            // Row 0 is the header, so position 1 reads index 0, which is the fourth entry of the
            // list as passed in.
            RankListBean.ListBean listBean = rankListBeans.get( position - 1 );
            viewHolder.bind( listBean );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if ( viewType == 0 ) {
            return new HomeHeadViewHolder( LayoutInflater.from( mContext ).inflate( R.layout.header_rich_list, parent, false ) );
        }
        return new RankItemViewHolder( LayoutInflater.from( mContext ).inflate( R.layout.item_ranking, parent, false ) );
    }

    /**
     * The argument must be non-null and modifiable, since entries are removed from it in place.
     * Each call rebuilds the header from the front of the new list.
     */
    public void setRankListBeans(List<RankListBean.ListBean> rankListBeans) {
        this.rankListBeans = rankListBeans;
        if ( rankListBeansHeader == null ) {
            rankListBeansHeader = new ArrayList<>();
        }
        rankListBeansHeader.clear();
        // The first three entries move from the list into the header
        for (int i = 0; i < 3; i++) {
            // A short list fills the header only partly. Two entries give a two-entry header, an
            // empty list and a count of 1.
            if ( !rankListBeans.isEmpty() ) {
                rankListBeansHeader.add( rankListBeans.remove( 0 ) );
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if ( position == 0 ) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Inner, not static, so bind reads the adapter's rankListBeansHeader directly.
     */
    class HomeHeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_two)
        ImageView civ_two;
        @BindView(R.id.civ_one)
        ImageView civ_one;
        @BindView(R.id.civ_three)
        ImageView civ_three;
        @BindView(R.id.tv_two)
        TextView tv_two;
        @BindView(R.id.tv_one)
        TextView tv_one;
        @BindView(R.id.tv_three)
        TextView tv_three;
        @BindView(R.id.tv_name_two)
        TextView tv_name_two;
        @BindView(R.id.tv_name_one)
        TextView tv_name_one;
        @BindView(R.id.tv_name_three)
        TextView tv_name_three;


        public HomeHeadViewHolder(@NonNull View itemView) {
            super( itemView );
            ButterKnife.bind( this, itemView );
        }

        /**
         * Header index 0, 1 and 2 fill the "one", "two" and "three" slots. A slot with no entry is
         * not written, so it keeps whatever it showed before.
         */
        public void bind() {
            if ( rankListBeansHeader.size() > 0 ) {
                tv_one.setText( rankListBeansHeader.get( 0 ).getValue() + "" );
                tv_name_one.setText( rankListBeansHeader.get( 0 ).getNick_name() );
                ImageLoadeUtils.loadImage( rankListBeansHeader.get( 0 ).getAvatar(), civ_one );
            }
            if ( rankListBeansHeader.size() > 1 ) {
                tv_two.setText( rankListBeansHeader.get( 1 ).getValue() + "" );
                tv_name_two.setText( rankListBeansHeader.get( 1 ).getNick_name() );
                ImageLoadeUtils.loadImage( rankListBeansHeader.get( 1 ).getAvatar(), civ_two );
            }
            if ( rankListBeansHeader.size() > 2 ) {
                tv_three.setText( rankListBeansHeader.get( 2 ).getValue() + "" );
                tv_name_three.setText( rankListBeansHeader.get( 2 ).getNick_name() );
                ImageLoadeUtils.loadImage( rankListBeansHeader.get( 2 ).getAvatar(), civ_three );
            }

        }
    }

    class RankItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_hint)
        TextView tv_hint;
        @BindView(R.id.tv_sex)
        TextView tv_sex;

        public RankItemViewHolder(@NonNull View itemView) {
            super( itemView );
            ButterKnife.bind( this, itemView );
        }

        /**
         * Fills one ranked row with the avatar, name, rank, a labelled value, and a gender badge
         * with age.
         */
        public void bind(RankListBean.ListBean bean) {
            ImageLoadeUtils.loadImage( bean.getAvatar(), iv_head );
            Drawable drawable;
            tv_name.setText( bean.getNick_name() );
            tv_id.setText( bean.getRank() + "" );
            // rank_type 2 labels the value as a wealth value; any other type labels it as a charm
            // value.
            if ( rank_type == 2 ) {
                tv_hint.setText( "财富值 " + bean.getValue() );
            } else {
                tv_hint.setText( "魅力值 " + bean.getValue() );
            }
            // Gender 1 picks one background and icon pair. Every other value, including 0, picks
            // the other pair.
            if ( bean.getGender() == 1 ) {
                tv_sex.setBackgroundResource( R.mipmap.sex_bog_bg );
                drawable = mContext.getResources().getDrawable( R.mipmap.sex_nan );
            } else {
                tv_sex.setBackgroundResource( R.mipmap.sex_bg );
                drawable = mContext.getResources().getDrawable( R.mipmap.sex_w_g );
            }

            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; without this the icon would have no size.
            drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
            tv_sex.setCompoundDrawables( drawable, null, null, null );
            tv_sex.setText( "" + bean.getAge() );
        }
    }
}
