/*
 * Stand-in for the GrowingIO analytics SDK's Logger: writes to logcat.
 */
package com.growingio.android.sdk.track.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr.getMessage()), tr);
    }
}
