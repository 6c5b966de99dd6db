package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.pelsalio.moyuapp.utils.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * Hand-written in place of the class Glide's annotation processor generates for an app (the build
 * runs no annotation processing). Glide finds it by name and uses its factory, so Glide.with(...)
 * returns GlideRequests, as com.pelsalio.moyuapp.utils.GlideApp expects.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Glide creates this class by name and passes a Context, so this constructor's signature has
     * to stay as it is.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules declared in the manifest are not read, so this class alone configures Glide.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every RequestManager that Glide builds is a GlideRequests, which is what GlideApp relies
        // on.
        return GlideRequests::new;
    }
}
