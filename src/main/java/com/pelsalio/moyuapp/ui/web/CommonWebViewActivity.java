package com.pelsalio.moyuapp.ui.web;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;

/**
 * Shows the web page in extra "url". The title is extra "title"; without it the page's own title
 * is shown once loaded. Back steps through the page history before closing.
 */
public class CommonWebViewActivity extends BaseActivity {
    private WebView webView;
    private TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        // The back arrow goes through onBackPressed, so it also steps back through the page
        // history first.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Only a missing or empty title extra lets the page's own title replace it; a passed title
        // stays.
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    tvTitle.setText(pageTitle);
                }
            });
        }
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the page blank; nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's native resources; the view must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
