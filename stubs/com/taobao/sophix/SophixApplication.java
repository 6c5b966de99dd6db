/**
 * Stand-in for Sophix's SophixApplication (com.taobao.sophix). The manifest names the stub; in
 * onCreate it creates the Application that its nested @SophixEntry class names, attaches it to the
 * same base context, lets it share the stub's activity-lifecycle callback list (activities report to
 * the stub, which the framework or Robolectric created) and runs its onCreate.
 */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SophixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Application real = createRealApplication();
        try {
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(real, getBaseContext());
            Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            callbacks.setAccessible(true);
            callbacks.set(real, callbacks.get(this));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot hand over to " + real.getClass().getName(), e);
        }
        real.onCreate();
    }

    private Application createRealApplication() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry == null) continue;
            try {
                return entry.value().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + entry.value().getName(), e);
            }
        }
        throw new IllegalStateException(getClass().getName() + " has no nested @SophixEntry class");
    }
}
