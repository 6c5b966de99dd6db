/*
 * Base for one-layout lists whose rows are CommonViewHolder, so a subclass's convert can use
 * loadImage and the chained setters. It only passes the layout and optional data to
 * BaseQuickAdapter.
 */
package com.pelsalio.moyuapp.adapter.common;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/** One-layout list adapter whose rows are filled through CommonViewHolder. */
public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, CommonViewHolder> {

    public CommonAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public CommonAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected abstract void convert(@NonNull CommonViewHolder holder, T item);
}
