package com.pelsalio.moyuapp.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.pelsalio.moyuapp.utils.LoadingDialogUtil;

import butterknife.ButterKnife;

/**
 * Base screen: shows getLayoutId(), binds ButterKnife, then runs init() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives subclasses a typed reference to this screen for use inside listeners and inner
        // classes.
        mContext = this;
        setContentView(getLayoutId());
        // This must come after setContentView, because ButterKnife looks the views up in the
        // content.
        ButterKnife.bind(this);
        // init() runs after binding, so bound fields are already set when it reads them.
        init();
        initData();
    }

    protected abstract int getLayoutId();

    /** Sets up the views. */
    protected void init() {
    }

    /** Loads the screen's data. */
    protected void initData() {
    }

    public void showLoadingDialog() {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
    }

    public void closeLoadingDialog() {
        LoadingDialogUtil.getInstance().closeLoadingDialog();
    }

    /** With a full-screen (transparent) status bar: pads the content down by the status bar height. */
    protected void setStatusBarHeight() {
        // The first child of android.R.id.content is the layout from getLayoutId().
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // The status bar height is added to the existing padding, so each further call pads the
        // view down again.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + BarUtils.getStatusBarHeight(),
                root.getPaddingRight(), root.getPaddingBottom());
    }
}
