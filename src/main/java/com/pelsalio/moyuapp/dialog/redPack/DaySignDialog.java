/*
 * Daily sign-in dialog driven by two OkGo POSTs tagged with this dialog: SIGN_IN_DATA loads the
 * week's list, and SIGN_IN signs today. The load callback shows the dialog and then fills a
 * seven-column grid and the streak text. signDays keeps the streak from that load so the success
 * dialog can build on it. A tap on the close icon and a successful sign both go through the
 * overridden dismiss, which notifies closeListener only when a visible dialog is hidden.
 */
package com.pelsalio.moyuapp.dialog.redPack;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.redPack.RedPackRewardBean;
import com.pelsalio.moyuapp.bean.redPack.RedPackSignBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.dialog.BaseDialog;
import com.pelsalio.moyuapp.listener.DismissListener;
import com.pelsalio.moyuapp.ui.redPack.adapter.RedPackSignAdapter;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;

import java.util.List;

/**
 * 每日签到弹窗。showDialog loads the week's sign data first and shows the dialog only while
 * today is not signed; signing opens DaySignSuccessDialog and closes this one.
 */
public class DaySignDialog extends BaseDialog {

    /**
     * Kept as an Activity rather than a plain Context, so both callbacks can check isFinishing
     * before opening any window.
     */
    private final Activity activity;
    private RedPackSignAdapter adapter;
    private TextView tvCount;
    private DismissListener closeListener;
    /**
     * Streak read from the last SIGN_IN_DATA response. toSign hands it to DaySignSuccessDialog,
     * which adds today to it.
     */
    private int signDays;

    public DaySignDialog(@NonNull Activity activity) {
        super(activity, MODE_CENTER, ScreenUtils.dip2px(activity, 320));
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_day_sign;
    }

    @Override
    protected void initView() {
        tvCount = findViewById(R.id.tv_count);
        RecyclerView rvSign = findViewById(R.id.rv_sign);
        // Seven cells per row in the grid.
        rvSign.setLayoutManager(new GridLayoutManager(activity, 7));
        adapter = new RedPackSignAdapter(activity, 1);
        rvSign.setAdapter(adapter);
        findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sign).setOnClickListener(v -> toSign());
    }

    public void setCloseListener(DismissListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void dismiss() {
        // isShowing is read before super.dismiss hides the window. A dismiss call on a dialog that
        // was never shown, or that is already closed, therefore does not call closeListener again.
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing && closeListener != null) {
            closeListener.onDismiss();
        }
    }

    public void showDialog() {
        OkGo.<LzyResponse<RedPackRewardBean>>post(ApiUrls.SIGN_IN_DATA).tag(this)
                .execute(new JsonCallback<LzyResponse<RedPackRewardBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RedPackRewardBean>> response) {
                        RedPackRewardBean data = response.body().data;
                        // When the activity is finishing, data is missing, today is already signed
                        // (getSignin_today() == 1) or the list is null or empty, the dialog is
                        // never shown. In those cases closeListener is not called either, because
                        // dismiss never runs.
                        if (activity.isFinishing() || data == null || data.getSignin_today() == 1
                                || data.getSignin_list() == null || data.getSignin_list().isEmpty()) {
                            return;
                        }
                        show();
                        signDays = data.getSignin_days();
                        List<RedPackRewardBean.SigninListDTO> signList = data.getSignin_list();
                        // The first unsigned day is marked as today's reward, as on the "me" page.
                        for (RedPackRewardBean.SigninListDTO dto : signList) {
                            // For example, with signined flags 1,1,0,0,0,0,0 only the third day
                            // gets tips. When every day is signed, no item is marked.
                            if (dto.getSignined() == 0) {
                                dto.setTips(true);
                                break;
                            }
                        }
                        // At this point getSignin_today() can only be something other than 1,
                        // because that case returned above.
                        adapter.setSignin_today(data.getSignin_today());
                        adapter.updateItems(signList);
                        tvCount.setText("已连续签到" + signDays + "天");
                    }
                });
    }

    private void toSign() {
        // The request goes out only when ClickUtils.isFastClick() returns true; any other tap is
        // dropped.
        if (!ClickUtils.isFastClick()) return;
        OkGo.<LzyResponse<RedPackSignBean>>post(ApiUrls.SIGN_IN).tag(this)
                .execute(new JsonCallback<LzyResponse<RedPackSignBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RedPackSignBean>> response) {
                        RedPackSignBean bean = response.body().data;
                        // With no data, or with the activity closing, nothing happens and this
                        // dialog stays open.
                        if (bean == null || activity.isFinishing()) return;
                        // A result of 1 is success. Any other value keeps this dialog open and
                        // toasts res_info, or "签到失败" when res_info is null.
                        if (bean.getResult() == 1) {
                            DaySignSuccessDialog successDialog = new DaySignSuccessDialog(activity, bean);
                            // The success dialog shows signDays + 1. For example, a loaded streak
                            // of 4 is shown as "已连续签到5天".
                            successDialog.setSignDayNum(signDays);
                            successDialog.show();
                            // This dialog is closed only after the success dialog is shown, and
                            // this dismiss also fires closeListener.
                            dismiss();
                        } else {
                            ToastUtil.showToast(response.body().res_info != null ? response.body().res_info : "签到失败");
                        }
                    }
                });
    }
}
