/*
 * Lets the user edit the answer to one question and save it to the server. showDialog binds the
 * dialog to a question item and fills in the title and the text box. save trims the text, rejects
 * empty input and posts the answer with the question's id. On success, the answer is set on the
 * same item object the caller passed in and the dialog closes; otherwise the item is left
 * unchanged.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.home.QuListBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;

/**
 * 回答问题弹窗。One instance is reused for every card: showDialog fills it with the tapped
 * question. A saved answer is written back into the item, so the list shows it after dismiss.
 */
public class AnswerDialog extends BaseDialog {

    private TextView tvTitle;
    private EditText edContent;
    private QuListBean.ListBean item;

    public AnswerDialog(@NonNull Context context) {
        super(context, MODE_CENTER, ScreenUtils.dip2px(context, 300));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_text;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        edContent = findViewById(R.id.ed_content);
        edContent.setHint("写下你的回答");
        edContent.setMinLines(3);
        ((TextView) findViewById(R.id.tv_sure)).setText("保存");
        findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> save());
    }

    /**
     * The same dialog is rebound here for each question, so item always points to the most
     * recently shown question.
     */
    public void showDialog(QuListBean.ListBean item) {
        this.item = item;
        show();
        // tvTitle and edContent are assigned only in initView, so initView must have run before
        // these lines.
        tvTitle.setText(item.getQuestion());
        // This overwrites any text left in the box by the previous question.
        edContent.setText(item.getAnswer());
    }

    private void save() {
        // The save goes ahead only when ClickUtils.isFastClick() returns true; otherwise the tap
        // is ignored.
        if (!ClickUtils.isFastClick()) return;
        // The trimmed text is both checked and sent, so an answer of only spaces, e.g. "  ",
        // counts as empty and shows the toast.
        String answer = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(answer)) {
            ToastUtil.showToast("请输入回答");
            return;
        }
        // The item is captured here so that a reply arriving after showDialog has moved item to
        // another question still updates the question that was actually sent.
        QuListBean.ListBean saving = item;
        // The request is tagged with this dialog, so OkGo can cancel it by that tag.
        OkGo.<LzyResponse>post(ApiUrls.ANSWER_QUESTION)
                .params("question_id", saving.getId())
                .params("answer", answer)
                .tag(this)
                .execute(new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // This writes the answer into the caller's list item, so the list shows it
                        // without reloading.
                        saving.setAnswer(answer);
                        ToastUtil.showToast("保存成功");
                        dismiss();
                    }
                });
    }
}
