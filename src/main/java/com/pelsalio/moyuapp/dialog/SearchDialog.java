/*
 * Centred dialog that takes a numeric user ID, opens that user's page through
 * UserDetailNewActivity.toActivity, and then closes. The activity is kept in its own field so it
 * can start the detail screen.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.ui.home.UserDetailNewActivity;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;

/**
 * 首页查找用户弹窗：输入用户ID，打开该用户主页
 */
public class SearchDialog extends BaseDialog {

    private final Activity activity;
    private EditText edContent;

    public SearchDialog(@NonNull Activity activity) {
        super(activity, MODE_CENTER, ScreenUtils.dip2px(activity, 290));
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_text;
    }

    @Override
    protected void initView() {
        edContent = findViewById(R.id.ed_content);
        edContent.setHint("请输入用户ID");
        // Asks for a number keyboard; search still validates the text itself.
        edContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((TextView) findViewById(R.id.tv_title)).setText("查找用户");
        ((TextView) findViewById(R.id.tv_sure)).setText("搜索");
        findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> search());
    }

    public void showNow() {
        show();
    }

    private void search() {
        String id = edContent.getText().toString().trim();
        // The limit of nine digits keeps Integer.parseInt in range. 999999999 fits, but a
        // ten-digit value such as 9999999999 is above 2147483647 and would throw.
        if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id) || id.length() > 9) {
            ToastUtil.showToast("请输入正确的用户ID");
            return;
        }
        UserDetailNewActivity.toActivity(activity, Integer.parseInt(id));
        // The dialog closes only after a valid ID; invalid input keeps it open with a toast.
        dismiss();
    }
}
