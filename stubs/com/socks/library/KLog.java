/** Stand-in for KLog (com.socks.library): writes to android.util.Log, tagged with the calling class. */
package com.socks.library;

import android.util.Log;

public final class KLog {
    private KLog() {
    }

    public static void d(Object msg) {
        log(Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object... msgs) {
        log(Log.DEBUG, tag, msgs);
    }

    public static void i(Object msg) {
        log(Log.INFO, null, msg);
    }

    public static void i(String tag, Object... msgs) {
        log(Log.INFO, tag, msgs);
    }

    public static void e(Object msg) {
        log(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... msgs) {
        log(Log.ERROR, tag, msgs);
    }

    /** Prefixes the caller's file, line and method; several messages are joined with ", ". */
    private static void log(int priority, String tag, Object... msgs) {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        if (tag == null) {
            String name = caller.getClassName();
            tag = name.substring(name.lastIndexOf('.') + 1);
        }
        StringBuilder text = new StringBuilder("[ (").append(caller.getFileName()).append(':')
                .append(caller.getLineNumber()).append(")#").append(caller.getMethodName()).append(" ] ");
        for (int i = 0; i < msgs.length; i++) {
            if (i > 0) text.append(", ");
            text.append(msgs[i]);
        }
        // The whole text goes out in one Log.println call, so logcat may cut a long message, while
        // KLog splits long text into several lines.
        Log.println(priority, tag, text.toString());
    }
}
