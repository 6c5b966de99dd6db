/*
 * Wires TreeWinDialog to its layout for ButterKnife. Each annotated field gets the view with the
 * matching id. The tv_sure view is both stored in mTvSure and given a debouncing click listener
 * that calls the dialog's onClick. unbind nulls every field and removes that listener.
 */
package com.pelsalio.moyuapp.dialog.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class TreeWinDialog_ViewBinding implements Unbinder {
	private TreeWinDialog target;

	private View viewSure;

	@UiThread
	public TreeWinDialog_ViewBinding(TreeWinDialog target) {
		// Uses the window's decor view, so the dialog's content must be set before this binding is
		// built.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TreeWinDialog_ViewBinding(final TreeWinDialog target, View source) {
		this.target = target;

		View view;
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mRvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRvGift'", RecyclerView.class);
		// One lookup serves both the field and the click listener; castView then checks that the
		// view is a TextView.
		view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
		target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
		viewSure = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
		target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
		target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
		target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
		target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TreeWinDialog target = this.target;
		// Unbinding twice throws, because target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mRvGift = null;
		target.mTvSure = null;
		target.rlMain = null;
		target.mIvGift = null;
		target.mTvName = null;
		target.mTvCoin = null;
		target.tvNum = null;
		target.ivCenter = null;

		// Detaching the listener stops the view from keeping a reference to the dialog after
		// unbind.
		viewSure.setOnClickListener(null);
		viewSure = null;
	}
}
