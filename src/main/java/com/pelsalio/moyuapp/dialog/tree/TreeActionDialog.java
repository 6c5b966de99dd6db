/*
 * Shows a bottom sheet, as wide as the screen, where the user picks a wish option, sends a wish
 * request and sees the result. initData builds the horizontal choice list, then posts TREE_INFO,
 * whose reply fills the shared choices list and the auto-scrolling tip strip. Tapping a choice
 * copies its times into drawTimes and posts TREE_WISH with that count, either directly or after a
 * confirm dialog. A successful reply plays an SVGA animation, and only when it finishes does
 * TreeWinDialog open with the reply data. Three header buttons open the gift dialog, the rank
 * screen or the rule screen.
 */
package com.pelsalio.moyuapp.dialog.tree;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.adapter.tree.TreeAutoPollAdapter;
import com.pelsalio.moyuapp.adapter.tree.TreeChoiceAdapter;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.tree.TreeChoiceBean;
import com.pelsalio.moyuapp.bean.tree.TreeInfoBean;
import com.pelsalio.moyuapp.bean.tree.TreeWishBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.dialog.BaseDialog;
import com.pelsalio.moyuapp.dialog.ConfirmDialog;
import com.pelsalio.moyuapp.ui.gift.fragment.GiftDialog;
import com.pelsalio.moyuapp.ui.tree.TreeAnimListener;
import com.pelsalio.moyuapp.ui.tree.TreeRankActivity;
import com.pelsalio.moyuapp.ui.tree.TreeRankRuleActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SvgPlayUtils;
import com.pelsalio.moyuapp.view.recyclerview.CustomLinerLayoutManager;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class TreeActionDialog extends BaseDialog {

	@BindView(R.id.iv_tree)
	ImageView ivTree;

	@BindView(R.id.svga_layout)
	SVGAImageView mSvgaLayout;

	@BindView(R.id.rv_choice)
	RecyclerView mRvChoice;

	@BindView(R.id.rv_poll)
	RecyclerView rvPoll;

	/**
	 * Created once in initChoiceList; reused by every later bindTreeInfo call.
	 */
	private TreeChoiceAdapter choiceAdapter;
	private TreeAutoPollAdapter pollAdapter;
	/**
	 * Kept as a FragmentActivity because GiftDialog is built from it.
	 */
	private FragmentActivity activity;
	private GiftDialog giftDialog;
	/**
	 * These three values and from are used only when the pack button opens the gift dialog, so
	 * setToUserInfo and setFrom must be called before that click.
	 */
	private String toNickname;
	private int toUserId;
	private String toAvatar;
	private int from;

	public TreeActionDialog(@NonNull FragmentActivity activity) {
		super(activity, MODE_BOTTOM,
				ScreenUtils.getScreenWidth(activity));

		this.activity = activity;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.dialog_tree_action;
	}

	@Override
	protected void initData() {

		// The choice adapter is set up before the request goes out, so a fast reply has an adapter
		// to fill.
		initChoiceList();

		requestTreeInfo();
	}

	private void showWinDialog(TreeWishBean bean) {

		new TreeWinDialog(context, bean).show();
	}

	/**
	 * Falls back to one draw and shows nothing when position is past the end of choices, for
	 * example a tap before TREE_INFO has answered.
	 */
	private void showConfirmDialog(int position) {

		drawTimes = 1;

		if (position < choices.size()) {
			TreeChoiceBean treeChoiceBean = choices.get(position);
			drawTimes = treeChoiceBean.getTimes();

			String coin = treeChoiceBean.getCoin();
			ConfirmDialog confirmDialog = new ConfirmDialog(context);
			confirmDialog.setTitle("许愿提示");
			confirmDialog.setMessage("此次抽奖需花费" + coin + "钻石，确认抽奖？");
			// onConfirm reads drawTimes when the button is pressed, not the value captured here.
			confirmDialog.setYesOnclickListener("确认", () -> onConfirm(confirmDialog));
			confirmDialog.setNoOnclickListener("取消", () -> onCancel(confirmDialog));
			confirmDialog.show();
		}
	}

	private static void onCancel(ConfirmDialog confirmDialog) {
		confirmDialog.dismiss();
	}

	private void onConfirm(ConfirmDialog confirmDialog) {

		// The request is sent first, and dismissing the confirm dialog does not cancel it.
		requestWish(drawTimes);

		confirmDialog.dismiss();
	}

	private void requestWish(int wishTimes) {
		PostRequest<LzyResponse<TreeWishBean>> request = OkGo.<LzyResponse<TreeWishBean>>post(ApiUrls.TREE_WISH)
				.params("wish_times", wishTimes);
		// Tagging with this dialog lets OkGo group both requests this dialog sends under one tag.
		request.tag(this);

		request.execute(new JsonCallback<LzyResponse<TreeWishBean>>() {
			@Override
			public void onError(Response<LzyResponse<TreeWishBean>> response) {
				super.onError(response);
				KLog.d("  onError = " + response.getException().toString());
			}

			@Override
			public void onSuccess(Response<LzyResponse<TreeWishBean>> response) {
				KLog.d("  onSuccess ");
				// Results that arrive after the sheet has closed are dropped, so no animation or
				// win dialog starts on a hidden sheet.
				if (context == null || !isShowing()) {
					return;
				}

				if (response == null || response.body().data == null) {
					return;
				}

				// The win dialog waits for the animation's onFinish, so a result is never shown
				// while the animation plays.
				playAnimation(new TreeAnimListener() {

					@Override
					public void onstart() {

					}

					@Override
					public void onFinish() {
						showWinDialog(response.body().data);
					}
				});
			}
		});
	}

	/**
	 * Carries the chosen draw count from a choice tap to the request, including across the confirm
	 * dialog; defaults to 1.
	 */
	int drawTimes = 1;

	/**
	 * Hides the static tree at frame 0 and shows it again when the animation ends, so the two
	 * images never overlap; the listener receives the same start and finish events.
	 */
	private void playAnimation(TreeAnimListener listener) {

		SvgPlayUtils.playAnimation("http://img.cdn.media.example/files/qqxys.svga",
				mSvgaLayout, "0", ActivityUtils.getTopActivity());

		// The callback is attached after play is started.
		mSvgaLayout.setCallback(new SVGACallback() {
			@Override
			public void onPause() {

			}

			@Override
			public void onRepeat() {

			}

			@Override
			public void onFinished() {

				// After the dialog's context is gone, the views are no longer touched and the
				// listener is not called.
				if (context == null) {
					return;
				}

				ivTree.setVisibility(View.VISIBLE);

				if (listener != null) {
					listener.onFinish();
				}
			}

			@Override
			public void onStep(int frame, double percentage) {
				if (context == null) {
					return;
				}

				if (frame == 0) {
					if (listener != null) {
						listener.onstart();
					}

					ivTree.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Replaced only by a non-empty server list; an empty or missing list keeps the previous
	 * entries.
	 */
	private List<TreeChoiceBean> choices = new ArrayList<>();

	private void initChoiceList() {

		if (choiceAdapter == null) {
			choiceAdapter = new TreeChoiceAdapter(context);

			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRvChoice.setLayoutManager(layoutManager);
			mRvChoice.setAdapter(choiceAdapter);

			choiceAdapter.setOnItemClickListener(position -> onChoiceClick(position));
		}
	}

	/**
	 * When the cached profile's gender is 0, the tap goes through the confirm dialog. Otherwise
	 * the request goes out at once. Out-of-range positions are ignored.
	 */
	private void onChoiceClick(int position) {

		KLog.d(" onClick = " + position);

		if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0) {
			showConfirmDialog(position);
			return;
		}

		if (position < choices.size()) {
			TreeChoiceBean treeChoiceBean = choices.get(position);
			drawTimes = treeChoiceBean.getTimes();

			requestWish(drawTimes);
		}
	}

	private void requestTreeInfo() {
		PostRequest<LzyResponse<TreeInfoBean>> request = OkGo.<LzyResponse<TreeInfoBean>>post(ApiUrls.TREE_INFO);
		request.tag(this);
		request.execute(new JsonCallback<LzyResponse<TreeInfoBean>>() {
			@Override
			public void onError(Response<LzyResponse<TreeInfoBean>> response) {
				super.onError(response);

				KLog.d(" onError -->> ");
			}

			@Override
			public void onSuccess(Response<LzyResponse<TreeInfoBean>> response) {
				KLog.d("  onSuccess -->> ");
				if (context == null || !isShowing()) {
					return;
				}

				// Also gives up when the hosting activity is finishing or destroyed, since binding
				// views then would touch a dying window.
				if (context instanceof Activity) {
					Activity activity = (Activity) context;
					if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
						return;
					}
				}

				if (response == null || response.body().data == null) {
					return;
				}

				bindTreeInfo(response.body().data);
			}
		});
	}

	private void bindTreeInfo(TreeInfoBean data) {

		if (data == null) {
			return;
		}

		KLog.d("  data = " + new Gson().toJson(data));

		// Example: a reply with two wish_coin entries replaces choices with those two, and they
		// drive both the adapter rows and the positions read on tap.
		List<TreeChoiceBean> wish_coin = data.getWish_coin();
		if (wish_coin != null && wish_coin.size() > 0) {
			choices.clear();
			choices.addAll(wish_coin);

			if (choiceAdapter != null) {
				choiceAdapter.updateItems(choices);
			}
		}

		List<TreeInfoBean.TreeTextBean> tips = data.getTips();
		// With no tips the strip is hidden.
		if (tips == null || tips.size() <= 0) {
			rvPoll.setVisibility(View.GONE);
		} else {

			// The first reply builds the layout manager and adapter and makes the strip visible;
			// later replies only swap the items.
			if (pollAdapter == null) {
				CustomLinerLayoutManager layoutManager = new CustomLinerLayoutManager(context, rvPoll);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				layoutManager.setAutoMeasureEnabled(true);
				rvPoll.setLayoutManager(layoutManager);
				rvPoll.setHasFixedSize(true);
				rvPoll.setNestedScrollingEnabled(false);

				rvPoll.setItemAnimator(new DefaultItemAnimator());
				pollAdapter = new TreeAutoPollAdapter(context);
				rvPoll.setAdapter(pollAdapter);

				rvPoll.setVisibility(View.VISIBLE);
				// swallow touches so the auto-scrolling list cannot be dragged
				rvPoll.setOnTouchListener((view, motion) -> true);

				pollAdapter.updateItems(tips);
			} else {

				pollAdapter.updateItems(tips);
			}
		}
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public void setToUserInfo(String toNickname, int toUserId, String toAvatar) {
		this.toNickname = toNickname;
		this.toUserId = toUserId;
		this.toAvatar = toAvatar;
	}

	@OnClick({R.id.iv_pack, R.id.iv_rank, R.id.iv_rule})
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.iv_pack:
			// All three buttons act only when ClickUtils.isFastClick returns true; here that test
			// is written as an early return.
			if (!ClickUtils.isFastClick()) {
				return;
			}

			// One GiftDialog is reused for every tap; it receives fresh from and target-user
			// values each time.
			if (giftDialog == null) {
				giftDialog = new GiftDialog(activity);
			}

			giftDialog.setShowSend(from);
			giftDialog.setChoiceIndex(1);
			giftDialog.showDialog(toNickname, toUserId, toAvatar);
			break;

		case R.id.iv_rank:
			if (ClickUtils.isFastClick()) {
				TreeRankActivity.toActivity();
			}
			break;

		case R.id.iv_rule:
			if (ClickUtils.isFastClick()) {
				TreeRankRuleActivity.toActivity();
			}
			break;
		}
	}
}
