/*
 * Connects the four views of a QuestionListAdapter.QueViewHolder to its fields and later releases
 * them. The constructor finds each id under the source view and casts it, and it throws if any id
 * is missing. unbind nulls the fields once; a repeat call throws, because target has already been
 * cleared.
 */
package com.pelsalio.moyuapp.ui.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsalio.moyuapp.R;

public class QuestionListAdapter$QueViewHolder_ViewBinding implements Unbinder {
    private QuestionListAdapter.QueViewHolder target;

    @UiThread
    public QuestionListAdapter$QueViewHolder_ViewBinding(
            QuestionListAdapter.QueViewHolder target, View source) {
        this.target = target;

        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionListAdapter.QueViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes the guard above reject a second unbind.
        this.target = null;

        target.tvQuestion = null;
        target.tvAnswer = null;
        target.tvAdd = null;
        target.mFrameLayout = null;
    }
}
