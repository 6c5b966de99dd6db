/*
 * Base class for dialogs (bottom-anchored by default) whose subclasses supply a layout id and an
 * initView hook. Chained setters store size, margin, gravity, dim, animation and cancel options in
 * fields. initParams copies these onto the dialog window in onStart, so they must be set before
 * the dialog starts to take effect. The content view is inflated and bound once per instance and
 * reused when the view is created again. show sets a showing flag, which onDismiss clears before
 * calling the optional DismissListener.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.socks.library.KLog;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Saved in onAttach and used by initParams for the screen width and the dp-to-pixel
     * conversions.
     */
    public Context mContext;
    /**
     * Cached content view; once inflated, it is returned again instead of being inflated anew.
     */
    private View view;
    protected @LayoutRes
    int mLayoutResId;
    private int mMargin = 0; // 左右边距
    /**
     * Width and height are in dp. A value of 0 selects the defaults chosen in initParams, and a
     * height of -1 means match parent.
     */
    private int mWidth;
    private int mHeight;
    private float mDimAmount = 0.5f; // 灰度深浅 0.0-1.0 完全透明-完全不透明
    private int gravity = Gravity.BOTTOM; // 显示位置
    private int mAnimStyle = R.style.popupWindow; // 进入/退出动画
    private boolean mOutCancel = true; // 是否点击外部取消
    /**
     * Tracks show and dismiss calls made through this class, not the window's own state.
     */
    private boolean isShowing;
    DismissListener dismissListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        //获取子布局id
        mLayoutResId = setUpLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.d(" onCreateView ");
        if (null != view) {
            KLog.d(" onCreateView 11");
            // When the fragment recreates its view, the cached view may still sit in the old
            // parent. It is detached so it can be returned and added again, since a view with a
            // parent cannot be added elsewhere.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null != parent) {
                parent.removeView(view);
            }
        } else {
            KLog.d(" onCreateView 22");
            // First creation only: inflate without a parent, bind ButterKnife fields to the view,
            // then call the subclass's initView, so initView runs once per fragment instance.
            view = inflater.inflate(mLayoutResId, null);
            //绑定黄油刀
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    /**
     * 设置弹出效果
     *
     * @param resId 资源ID
     */
    public BaseDialogFragment setAnimStyle(@StyleRes int resId) {
        // A value of 0 makes initParams leave the window animations unchanged.
        this.mAnimStyle = resId;
        return this;
    }

    /**
     * 显示位置
     *
     * @param gravity 重力位置
     */
    public BaseDialogFragment showGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * @param amount 代表背景颜色的亮度等级
     * @desc [0 ~ 1]
     */
    public BaseDialogFragment setDimAmout(@FloatRange(from = 0.0, to = 1.0) float amount) {
        this.mDimAmount = amount;
        return this;
    }

    /**
     * 左右间距
     *
     * @param margin 间距dp
     */
    public BaseDialogFragment setMargin(int margin) {
        // Used only when no width is set; the margin is subtracted on both sides.
        this.mMargin = margin;
        return this;
    }

    /**
     * 布局宽高 dp转px
     *
     * @param width  宽
     * @param height 高
     */
    public BaseDialogFragment setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        return this;
    }

    /**
     * 设置外部是否可点击   默认true
     */
    public BaseDialogFragment setOutCancel(boolean flag) {
        this.mOutCancel = flag;
        return this;
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // Runs from onStart, when getDialog() returns the created dialog. The window attributes
        // are edited in place and then written back with setAttributes.
        Window win = getDialog().getWindow();
        if (null != win) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.dimAmount = this.mDimAmount;
            lp.gravity = this.gravity;
            // With no width set, the dialog spans the screen less the margin on each side. On a
            // 1080 px screen where dip2px turns the margin into 48 px, the width is 1080 - 2 * 48
            // = 984.
            if (this.mWidth == 0) {
                lp.width = ScreenUtils.getScreenWidth(mContext) - (2 * ScreenUtils.dip2px(mContext, this.mMargin));
            } else {
                lp.width = ScreenUtils.dip2px(mContext, this.mWidth);
            }
            // A height of 0 wraps the content, -1 matches the parent, and any other value is
            // converted from dp.
            if (this.mHeight == 0) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                if (this.mHeight == -1) {
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    lp.height = ScreenUtils.dip2px(mContext, this.mHeight);
                }

            }

            if (this.mAnimStyle != 0) {
                win.setWindowAnimations(this.mAnimStyle);
            }
            win.setAttributes(lp);
        }
        // Applied even when the window is null, so the cancel choice still holds.
        this.setCancelable(mOutCancel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is cleared before the listener runs, so isShowing() reads false inside the
        // callback.
        isShowing = false;
        if (null != dismissListener) {
            dismissListener.dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committed allowing state loss so showing after onSaveInstanceState does not throw; an
        // IllegalStateException from the transaction is only printed, and the dialog is not marked
        // as showing.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
            isShowing = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window parameters are applied here, after the dialog exists, on every start.
        initParams();
    }

    /**
     * 当弹出框消失的时候 实现监听器
     */
    public interface DismissListener {
        void dismiss();
    }

    /**
     * 设置弹出框消失监听事件
     */
    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 展示弹窗
     */
    public BaseDialogFragment show(FragmentManager fm){
        // Skips fragments already added, so repeated calls do not add the same instance twice; the
        // tag is the subclass's simple name.
        if (!isAdded()){
            show(fm,this.getClass().getSimpleName());
        }
        return this;
    }



    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 子类可以根据具体需求不同  setUpLayoutId不同，方便复用
     *
     * @return 布局layout id
     */
    public abstract int setUpLayoutId();

    /**
     * Called once, right after the layout is inflated and bound, to set up the subclass's views.
     */
    public abstract void initView();

}
