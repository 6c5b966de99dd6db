package com.pelsalio.moyuapp.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's RequestManager type that GlideApp.with() casts to. Glide builds it through
 * com.bumptech.glide.GeneratedAppGlideModuleImpl (what Glide's annotation processor would generate).
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Only passes its arguments on. Glide builds this object, so the signature must stay as
        // Glide's module calls it.
        super(glide, lifecycle, treeNode, context);
    }
}
