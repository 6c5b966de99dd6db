/*
 * Wires TreeActionDialog to its layout for ButterKnife: each annotated field gets the view with
 * the matching id, and taps on the pack, rank and rule views go to the dialog's single onClick,
 * which tells them apart by view id. Those three views are held here so unbind can detach their
 * listeners and clear the dialog's fields.
 */
package com.pelsalio.moyuapp.dialog.tree;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.opensource.svgaplayer.SVGAImageView;

public class TreeActionDialog_ViewBinding implements Unbinder {
	private TreeActionDialog target;

	private View viewPack;

	private View viewRank;

	private View viewRule;

	@UiThread
	public TreeActionDialog_ViewBinding(TreeActionDialog target) {
		// Looks the views up in the dialog window's decor view, so the layout must already be set
		// on the window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TreeActionDialog_ViewBinding(final TreeActionDialog target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when an id is missing or has the wrong type, so a layout
		// change surfaces here and not later as a null field.
		target.mSvgaLayout = Utils.findRequiredViewAsType(source, R.id.svga_layout, "field 'mSvgaLayout'", SVGAImageView.class);
		target.mRvChoice = Utils.findRequiredViewAsType(source, R.id.rv_choice, "field 'mRvChoice'", RecyclerView.class);
		target.ivTree = Utils.findRequiredViewAsType(source, R.id.iv_tree, "field 'ivTree'", ImageView.class);
		target.rvPoll = Utils.findRequiredViewAsType(source, R.id.rv_poll, "field 'rvPoll'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.iv_pack, "method 'onClick'");
		viewPack = view;
		// The debouncing listener drops repeated taps that come in quick succession before passing
		// the view to onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onClick'");
		viewRank = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onClick'");
		viewRule = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TreeActionDialog target = this.target;
		// A second unbind throws instead of quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSvgaLayout = null;
		target.mRvChoice = null;
		target.ivTree = null;
		target.rvPoll = null;

		// Removing the listeners breaks the link from the views back to the dialog once the
		// binding is cleared.
		viewPack.setOnClickListener(null);
		viewPack = null;
		viewRank.setOnClickListener(null);
		viewRank = null;
		viewRule.setOnClickListener(null);
		viewRule = null;
	}
}
