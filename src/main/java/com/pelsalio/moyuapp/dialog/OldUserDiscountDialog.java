/*
 * Runs a discount draw and then hands off to the recharge offer. bindData fills a three-column
 * grid with three placeholder items. Tapping get posts a discount request. On success, all three
 * items take the returned discount, the adapter gets a random index, and 1200 ms later a
 * NewUserPayFirstDialog opens with the result while this dialog dismisses. The requesting flag
 * blocks overlapping draws, and payOpened decides whether this dialog or the pay dialog's close
 * listener posts ShowDialogEvent(1).
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.adapter.DiscountAnimAdapter;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.guide.DialogNewRechargeBean;
import com.pelsalio.moyuapp.bean.home.DiscountAnimBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.event.ShowDialogEvent;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.lzy.okgo.request.PostRequest;
import com.pelsalio.moyuapp.listener.DismissListener;

public class OldUserDiscountDialog extends BaseDialog {

    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_get)
    TextView mTvGet;
    private DiscountAnimAdapter adapter;

    private Activity activity;
    /**
     * True from the moment a request is sent until it fails, returns no data, or the delayed pay
     * dialog opens; while it is true, get taps only show a toast.
     */
    private boolean requesting;
    /**
     * Set just before the pay dialog opens, so this dialog's own dismiss leaves the show event to
     * the pay dialog's close listener.
     */
    private boolean payOpened;
    private List<DiscountAnimBean> animBeans = new ArrayList<>();

    public OldUserDiscountDialog(@NonNull Activity context) {
        super(context, MODE_CENTER, ScreenUtils.getScreenWidth(MyApplication.getInstance()));
        activity = context;
    }

    private void requestDiscount() {
        if (requesting) {
            ToastUtil.showToast("还在翻牌中,请稍后再试~");
            return;
        }
        String api = ApiUrls.GET_DISCOUNT_DATA;
        requesting = true;
        PostRequest request = OkGo.post(api)
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<DialogNewRechargeBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<DialogNewRechargeBean>> response) {
                if (context == null || mTvNote == null) return;
                if (response != null && response.body().data != null) {
                    KLog.d(" getDiscountData onSuccess ");
                    DialogNewRechargeBean result = response.body().data;

                    Random random = new Random();
                    // nextInt(3) returns 0, 1 or 2, one position in the three-item grid.
                    int choiceIndex = random.nextInt(3);
                    KLog.d("  toRouteAnim = " + choiceIndex);

                    animBeans.clear();
                    // All three items carry the same discount, so whichever index is chosen shows
                    // the server's value.
                    animBeans.add(new DiscountAnimBean(result.getDiscount()));
                    animBeans.add(new DiscountAnimBean(result.getDiscount()));
                    animBeans.add(new DiscountAnimBean(result.getDiscount()));
                    if (adapter != null) {
                        adapter.updateItems(animBeans);
                    }
                    startAnimation(choiceIndex, result);
                } else {
                    // With no data, the flag is cleared at once so the user can try again.
                    requesting = false;
                }
            }

            @Override
            public void onError(Response<LzyResponse<DialogNewRechargeBean>> response) {
                super.onError(response);
                requesting = false;
            }
        });
    }

    private void setupList() {
        if (adapter == null) {
            adapter = new DiscountAnimAdapter(context);
            // The adapter and layout manager are created only on the first call; later calls reuse
            // them and only reset the items.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            mRvList.setLayoutManager(layoutManager);
            mRvList.setAdapter(adapter);
        }
        if (animBeans != null)
            animBeans.clear();
        else
            animBeans = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            // Each placeholder starts with the text 9 until a real discount replaces it.
            animBeans.add(new DiscountAnimBean("9"));
        }
        adapter.updateItems(animBeans);
    }

    private void openPayDialog(DialogNewRechargeBean result) {
        // Must be true before dismiss runs below; otherwise this dialog would post
        // ShowDialogEvent(1) on top of the one the pay dialog sends when it closes.
        payOpened = true;
        NewUserPayFirstDialog dialog = new NewUserPayFirstDialog(activity, result);
        dialog.setCloseListener(new DismissListener() {
            // 充值弹窗关闭后发送显示弹窗事件
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowDialogEvent(1));
            }
        });
        dialog.show();
        dismiss();
    }

    private void startAnimation(int choiceIndex, DialogNewRechargeBean result) {
        if (adapter != null) {
            adapter.setChoiceIndex(choiceIndex);
            mRvList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the dialog closed or its views were cleared during the 1200 ms wait, the
                    // pay dialog does not open and requesting stays as it is.
                    if (context == null || mTvNote == null || !isShowing()) return;
                    openPayDialog(result);
                    requesting = false;
                }
            }, 1200);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_old_user_discount;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closing before the pay dialog opens, through the delete view or any other dismiss, still
        // posts ShowDialogEvent(1).
        if (!payOpened) {
            EventBus.getDefault().post(new ShowDialogEvent(1));
        }
    }

    @Override
    protected void bindData() {
        setupList();
    }

    @OnClick({R.id.iv_del, R.id.tv_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_get:
                if (!ClickUtils.isFastClick()) return;
                requestDiscount();
                break;
        }
    }
}
