/*
 * Eager singleton that passes a remaining count to a single registered listener; a new listener
 * replaces the old one, and counts sent while none is registered are dropped.
 */
package com.pelsalio.moyuapp.utils;

public class HomeSuPeiUtil {

    private static HomeSuPeiUtil instance = new HomeSuPeiUtil();
    public static HomeSuPeiUtil getInstance() {
        return instance;
    }

    public interface EventListener {
        public void refRemain(int count);
    }

    private EventListener eventListener;

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void setRemainCount(int count) {
        if (eventListener != null) {
            eventListener.refRemain(count);
        }
    }
}
