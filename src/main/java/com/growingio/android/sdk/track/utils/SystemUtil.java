/*
 * Reads the current process name and checks whether it equals the app's package name, which marks
 * the main process.
 */
package com.growingio.android.sdk.track.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.growingio.android.sdk.track.log.Logger;

public class SystemUtil {
    private static final String TAG = "SystemUtil";

    public static String getProcessName() {
        // Application.getProcessName needs API level 28 or higher.
        return Application.getProcessName();
    }

    public static boolean isMainProcess(Context context) {
        try {
            String processName = getProcessName();
            // A null or empty name gives false, and so does any exception, which is logged first.
            return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return false;
    }

    private SystemUtil() {
    }
}
