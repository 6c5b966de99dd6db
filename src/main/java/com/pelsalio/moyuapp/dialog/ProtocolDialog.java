/*
 * First-launch agreement dialog, plus the shared helper that renders agreement text with clickable
 * links. setAgreementText builds head, two linked names joined by 和, then tail. appendLink gives
 * each name a ClickableSpan that opens CommonWebViewActivity with url and title extras.
 * PrivacyDialog calls the same helper. Button handling comes from overriding onClick, and what a
 * click does depends on whether a listener has been set.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.AgreementUrls;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;

/**
 * 首次启动的用户协议与隐私政策弹窗。“同意” only reports to the listener (the caller closes the
 * dialog); “不同意” closes it and reports.
 */
public class ProtocolDialog extends ConfirmDialog2 {

    /**
     * While this is null, every button click only dismisses the dialog; see onClick.
     */
    private OnItemClickListener onItemClickListener;

    public ProtocolDialog(@NonNull Context context) {
        super(context, "用户协议和隐私政策");
        setShowDel(false);
        setOkText("同意");
        setCancelText("不同意");
    }

    @Override
    protected void initView() {
        super.initView();
        setAgreementText(findViewById(R.id.tv_content),
                "欢迎使用陌遇！我们非常重视您的个人信息和隐私保护。在使用前，请您务必仔细阅读并充分理解",
                "，我们将严格按照协议内容为您提供服务、保护您的个人信息。点击“同意”即表示您已阅读并同意全部内容。",
                AgreementUrls.USER_AGREEMENT, AgreementUrls.PRIVACY_POLICY);
    }

    /** Shows head《用户协议》和《隐私政策》tail, each name opening its page in the web screen. */
    static void setAgreementText(TextView tv, String head, String tail, String protocolUrl, String privacyUrl) {
        SpannableStringBuilder sb = new SpannableStringBuilder(head);
        appendLink(sb, "《用户协议》", protocolUrl, "用户协议");
        sb.append("和");
        appendLink(sb, "《隐私政策》", privacyUrl, "隐私政策");
        sb.append(tail);
        tv.setText(sb);
        // Without LinkMovementMethod the spans are drawn, but taps on them do nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void appendLink(SpannableStringBuilder sb, String text, String url, String title) {
        // The span starts at the current end, so it covers exactly the appended text. For example,
        // a six-character head gives the range 6 to 12 for the six characters of 《用户协议》.
        int start = sb.length();
        sb.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as 和 and the tail, from joining
        // the link.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The intent is built from the clicked view's context, which is whatever hosts the
                // TextView.
                Intent intent = new Intent(widget.getContext(), CommonWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                widget.getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look with a fixed colour and no underline.
                ds.setColor(0xFF9A36FF);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        // Any view other than tv_sure takes the cancel path. With a listener set, tv_sure leaves
        // closing to the caller.
        if (onItemClickListener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_sure) {
            onItemClickListener.onSure();
        } else {
            dismiss();
            onItemClickListener.onCancel();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onCancel();

        void onSure();
    }
}
