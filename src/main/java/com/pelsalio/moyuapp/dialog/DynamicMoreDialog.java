/*
 * Bottom-anchored action sheet for a moment that runs in one of two modes chosen at construction.
 * For the user's own moment it shows only the title entry and cancel; for any other moment it
 * shows the hint, three report reasons and cancel. Tapping the title entry closes this sheet and
 * opens a new one in report mode for the same moment. Tapping a reason posts the moment id and
 * that reason's visible text, and the sheet closes only when the request succeeds. The layout is
 * inflated in the constructor but attached to the window in onCreate, which also stretches the
 * window to screen width.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.utils.ToastUtil;

public class DynamicMoreDialog extends AlertDialog {
    /**
     * Context kept so the title entry can build the report-mode sheet on the same host.
     */
    private Context activity;
    private TextView tv_report_hint;
    private TextView tv_report_title;
    private TextView tv_report_one;
    private TextView tv_report_two;
    private TextView tv_report_three;
    private TextView tv_cancal;
    /**
     * Root of the inflated layout. The constructor looks up and configures its children before the
     * dialog exists on screen; onCreate then installs it as the content view.
     */
    private View view;

    public DynamicMoreDialog(Context activity, boolean isMyDynamic, int userId, int momentId) {
        super(activity, R.style.CustomDialogStyle2);
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.me_dynamic_dialog, null);
        tv_report_hint = (TextView) view.findViewById(R.id.tv_report_hint);
        tv_report_one = (TextView) view.findViewById(R.id.tv_report_one);
        tv_report_two = (TextView) view.findViewById(R.id.tv_report_two);
        tv_report_three = (TextView) view.findViewById(R.id.tv_report_three);
        tv_report_title = (TextView) view.findViewById(R.id.tv_report_title);
        tv_cancal = (TextView) view.findViewById(R.id.tv_cancal);

        // Both branches set the visibility of every entry, so what shows never depends on the
        // layout's defaults; cancel is visible in either mode.
        if (isMyDynamic) {
            tv_report_hint.setVisibility(View.GONE);
            tv_report_one.setVisibility(View.GONE);
            tv_report_two.setVisibility(View.GONE);
            tv_report_three.setVisibility(View.GONE);

            tv_report_title.setVisibility(View.VISIBLE);

            tv_cancal.setVisibility(View.VISIBLE);

        } else {
            tv_report_hint.setVisibility(View.VISIBLE);
            tv_report_one.setVisibility(View.VISIBLE);
            tv_report_two.setVisibility(View.VISIBLE);
            tv_report_three.setVisibility(View.VISIBLE);

            tv_report_title.setVisibility(View.GONE);

            tv_cancal.setVisibility(View.VISIBLE);

        }
        // Each reason sends its own label text as the report reason, so changing a label in the
        // layout changes what the server receives.
        tv_report_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index_report(momentId, tv_report_one.getText().toString());
            }
        });
        tv_report_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index_report(momentId, tv_report_two.getText().toString());
            }
        });
        tv_report_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index_report(momentId, tv_report_three.getText().toString());
            }
        });

        // 切换为举报选项的对话框
        tv_report_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new sheet is built with isMyDynamic false, so it opens with the report
                // reasons showing; userId and momentId are passed on unchanged.
                DynamicMoreDialog.this.dismiss();
                DynamicMoreDialog dynamicMoreDialog = new DynamicMoreDialog(activity, false, userId, momentId);
                dynamicMoreDialog.show();
            }
        });
        tv_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicMoreDialog.this.dismiss();
            }
        });
    }

    /**
     * Posts the report with caching off and tags it with this dialog. Only onSuccess acts: it
     * toasts and dismisses. On error the sheet stays open so another reason can be picked, and
     * handling is left to the callback's base onError.
     */
    private void index_report(int momentId, String reason) {
        OkGo.<LzyResponse>post(ApiUrls.REPORT_MOMENT)
                .params("report_moment_id", momentId)
                .params("reason", reason)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        ToastUtil.showToast("举报成功");
                        DynamicMoreDialog.this.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        super.onError(response);

                    }
                });
    }

    /**
     * Runs after super.onCreate so the window exists. It sets the content first, then sizes the
     * window to the full display width in pixels, pins it to the bottom, and lets a touch outside
     * cancel it.
     */
    private void init() {
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }
}
