/*
 * Wires MyFragment's view fields to the views of its layout and routes taps on iv_head, edit_info,
 * tv_sign_title, tv_copy and view_name to MyFragment.onClick. The constructor fills the fields
 * from the source view and remembers each clickable view; unbind later nulls those fields,
 * detaches the listeners and drops the remembered views, and may run only once per binding.
 */
package com.pelsalio.moyuapp.ui.me.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.view.MyTextView;
import com.to.aboomy.pager2banner.Banner;

/**
 * Binds the "me" page views into MyFragment and sends taps on five views to its onClick.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
     */
    private MyFragment target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View viewIvHead;

    private View viewEditInfo;

    private View viewTvSignTitle;

    /**
     * tv_copy has no field in MyFragment, so this reference is the only hold on it for unbinding.
     */
    private View viewTvCopy;

    private View viewName;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the id is missing from the layout, quoting the
        // description string, so a renamed id fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
        // castView checks that the found view really is an ImageView before assigning it.
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        viewIvHead = clickTo(view, target);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvNickname'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mTvIsReal = Utils.findRequiredView(source, R.id.tv_is_real, "field 'mTvIsReal'");
        target.mTvIsIdentity = Utils.findRequiredView(source, R.id.tv_is_identity, "field 'mTvIsIdentity'");
        target.mHeadVerify = Utils.findRequiredView(source, R.id.view_head_verify, "field 'mHeadVerify'");
        target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.edit_info, "field 'editInfo' and method 'onClick'");
        target.editInfo = Utils.castView(view, R.id.edit_info, "field 'editInfo'", TextView.class);
        viewEditInfo = clickTo(view, target);
        target.meRedPack = Utils.findRequiredView(source, R.id.me_red_pack, "field 'meRedPack'");
        target.ll_menu_0 = Utils.findRequiredViewAsType(source, R.id.ll_menu_0, "field 'll_menu_0'", ViewGroup.class);
        target.ll_menu_1 = Utils.findRequiredViewAsType(source, R.id.ll_menu_1, "field 'll_menu_1'", ViewGroup.class);
        target.ll_attention_about = Utils.findRequiredViewAsType(source, R.id.ll_attention_about, "field 'll_attention_about'", ViewGroup.class);
        target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", ViewGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.mADBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mADBanner'", Banner.class);
        target.mRvSign = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvSign'", RecyclerView.class);
        target.flSign = Utils.findRequiredView(source, R.id.fl_sign, "field 'flSign'");
        view = Utils.findRequiredView(source, R.id.tv_sign_title, "field 'tvSignTitle' and method 'onClick'");
        target.tvSignTitle = Utils.castView(view, R.id.tv_sign_title, "field 'tvSignTitle'", MyTextView.class);
        viewTvSignTitle = clickTo(view, target);
        target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
        // tv_copy and view_name get tap handling only; MyFragment has no field for either.
        viewTvCopy = clickTo(Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'"), target);
        viewName = clickTo(Utils.findRequiredView(source, R.id.view_name, "method 'onClick'"), target);
    }

    /** Sends debounced taps on the view to MyFragment.onClick and returns the view. */
    private static View clickTo(View view, final MyFragment target) {
        // Each tap goes through ButterKnife's DebouncingOnClickListener, which drops repeat taps
        // that land before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Returning the view lets the constructor store it in one step.
        return view;
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field resets, so the binding stops holding the fragment
        // even if a later step throws.
        this.target = null;

        // Nulling every field means the fragment no longer points at the old view tree.
        target.mIvHead = null;
        target.ivSex = null;
        target.mTvNickname = null;
        target.mTvId = null;
        target.mTvIsReal = null;
        target.mTvIsIdentity = null;
        target.mHeadVerify = null;
        target.ivHeadBg = null;
        target.editInfo = null;
        target.meRedPack = null;
        target.ll_menu_0 = null;
        target.ll_menu_1 = null;
        target.ll_attention_about = null;
        target.ll_normal = null;
        target.mRecyclerView = null;
        target.tvLevel = null;
        target.mADBanner = null;
        target.mRvSign = null;
        target.flSign = null;
        target.tvSignTitle = null;
        target.tvSignCount = null;

        // Listeners are removed before the references are dropped; all five views were set in the
        // constructor, so none is null here.
        for (View v : new View[]{viewIvHead, viewEditInfo, viewTvSignTitle, viewTvCopy, viewName}) {
            v.setOnClickListener(null);
        }
        viewIvHead = null;
        viewEditInfo = null;
        viewTvSignTitle = null;
        viewTvCopy = null;
        viewName = null;
    }
}
