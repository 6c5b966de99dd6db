/*
 * Shows an activity poster, loaded from the bean's image, in a 300 dp centred window. Tapping the
 * poster opens its link in CommonWebViewActivity when one is set. Both the poster and the close
 * icon close the dialog.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.guide.DialogMoonActionBean;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;

/**
 * 活动弹窗：活动海报，点击海报打开活动页面
 */
public class MoonActionDialog extends BaseDialog {

    private final DialogMoonActionBean bean;

    public MoonActionDialog(@NonNull Activity activity, DialogMoonActionBean bean) {
        super(activity, MODE_CENTER, ScreenUtils.dip2px(activity, 300));
        // The bean must be non-null, because initView() reads its image and link without a check.
        this.bean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_action;
    }

    @Override
    protected void initView() {
        ImageView ivBg = findViewById(R.id.iv_bg);
        ImageLoadeUtils.loadImage(context, bean.getImage(), ivBg);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        ivBg.setOnClickListener(v -> {
            // A poster without a link only closes the dialog.
            if (!TextUtils.isEmpty(bean.getLink())) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                // The page address is passed under the "url" extra.
                intent.putExtra("url", bean.getLink());
                context.startActivity(intent);
            }
            // This runs after startActivity, so the dialog closes whether or not a page was
            // opened.
            dismiss();
        });
    }
}
