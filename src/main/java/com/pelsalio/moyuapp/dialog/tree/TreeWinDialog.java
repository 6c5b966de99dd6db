/*
 * Shows a centered dialog with the result of a wish. The title comes from the result's tip. A
 * single gift gets a large card with a rotating center image and a count, while two or more gifts
 * fill a three-column grid. The confirm text closes the dialog. Everything is filled once in
 * initData from the result passed to the constructor.
 */
package com.pelsalio.moyuapp.dialog.tree;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.adapter.tree.TreeGiftAdapter;
import com.pelsalio.moyuapp.bean.tree.TreeGiftBean;
import com.pelsalio.moyuapp.bean.tree.TreeWishBean;
import com.pelsalio.moyuapp.dialog.BaseDialog;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;

import java.util.List;

public class TreeWinDialog extends BaseDialog {

	@BindView(R.id.tv_title)
	TextView mTvTitle;

	@BindView(R.id.rv_gift)
	RecyclerView mRvGift;

	@BindView(R.id.tv_sure)
	TextView mTvSure;

	@BindView(R.id.rl_main)
	RelativeLayout rlMain;

	@BindView(R.id.iv_gift)
	ImageView mIvGift;

	@BindView(R.id.tv_name)
	TextView mTvName;

	@BindView(R.id.tv_coin)
	TextView mTvCoin;

	@BindView(R.id.tv_num)
	TextView tvNum;

	@BindView(R.id.iv_center)
	ImageView ivCenter;

	private TreeWishBean wish;
	private TreeGiftAdapter giftAdapter;

	public TreeWinDialog(@NonNull Context context, TreeWishBean wish) {
		// Width is the screen width minus 60dp; on a 1080px screen at density 3 that is 1080 − 180
		// = 900px.
		super(context, MODE_CENTER, ScreenUtils.getScreenWidth(MyApplication.getInstance()) - ScreenUtils.dip2px(MyApplication.getInstance(), 60));

		this.wish = wish;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.dialog_tree_win;
	}

	@Override
	protected void initData() {
		initGiftAdapter();

		// A null result, or one with no gifts, leaves the layout's own title and visibility
		// untouched.
		if (wish != null) {
			List<TreeGiftBean> list = wish.getList();
			String tip = wish.getTip();

			if (!TextUtils.isEmpty(tip)) {
				mTvTitle.setText(tip);
			}

			if (list != null && list.size() > 0) {

				// Exactly one gift uses the large card and hides the grid; two or more hide the
				// card and use the grid.
				if (list.size() == 1) {
					rlMain.setVisibility(View.VISIBLE);
					mRvGift.setVisibility(View.GONE);
					showSingleGift(list.get(0));
				} else {
					rlMain.setVisibility(View.GONE);
					mRvGift.setVisibility(View.VISIBLE);

					// initGiftAdapter runs just before this, so the adapter is set by here.
					if (giftAdapter != null) {
						giftAdapter.updateItems(list);
					}
				}
			}
		}
	}

	private void showSingleGift(TreeGiftBean bean) {
		if (bean == null) {
			return;
		}

		ivCenter.setVisibility(View.VISIBLE);
		// The center image spins with a linear interpolator, so its speed stays steady.
		Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.anim_gift_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);
		ivCenter.startAnimation(animation);

		ImageLoadeUtils.loadImage(context, bean.getGift_icon(), mIvGift);

		// Appending "" turns each value into a String before it is handed to setText.
		mTvCoin.setText(bean.getCoin() + "");
		mTvName.setText(bean.getGift_name() + "");

		// A count of 0 hides the label; a count of 3 shows "x3".
		if (bean.getNum() != 0) {
			tvNum.setVisibility(View.VISIBLE);
			tvNum.setText("x" + bean.getNum());
		} else {
			tvNum.setVisibility(View.GONE);
		}
	}

	private void initGiftAdapter() {

		if (giftAdapter == null) {
			giftAdapter = new TreeGiftAdapter(context);

			GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
			mRvGift.setLayoutManager(layoutManager);
			mRvGift.setAdapter(giftAdapter);
		}
	}

	@OnClick(R.id.tv_sure)
	public void onClick() {
		dismiss();
	}
}
