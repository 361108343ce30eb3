/*
 * Static logging helpers that send every call through one private method. That method drops the
 * verbose and debug levels and writes the rest under the single tag AppUpdater. The caller's tag
 * goes into the message text, together with the build's version name and the current thread name.
 * A separate helper renders a Bundle as key=value text for log output.
 */
package com.galrebex.app.updater.china.util;

import android.os.Bundle;
import android.util.Log;

import com.galrebex.app.updater.china.BuildConfig;
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@ExcludeFromGeneratedCodeCoverage
public class L {
    /**
     * Every line reaches logcat under this tag; the tag a caller passes appears only inside the
     * message text.
     */
    public static final String TAG = "AppUpdater";

    public static void v(String tag, String msg){
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg){
        log(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg){
        log(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg){
        log(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr){
        log(Log.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg){
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr){
        log(Log.ERROR, tag, msg, tr);
    }

    public static String bundleToString(Bundle bundle){
        // A null bundle gives "null" and an empty one gives ""; a bundle holding a=1 and b=x gives
        // "a=1;b=x;" in keySet order.
        if (bundle == null) return "null";
        StringBuilder builder = new StringBuilder();
        try {
            for (String key : bundle.keySet()){
                builder.append(key).append("=").append(bundle.get(key)).append(";");
            }
        }catch (Throwable e){
            // If reading an entry throws, a warning is logged and the text built so far is
            // returned.
            w(TAG,"bundleToString: ",e);
        }
        return builder.toString();
    }

    /**
     * Picks the android.util.Log call by level; warn and error pass the throwable on when one is
     * given, and any other int writes nothing.
     */
    private static void log(@Level int level, String tag, String msg, Throwable tr){
        // Only info, warning and error messages are written
        if (level > Log.DEBUG) {
            switch (level){
                case Log.VERBOSE:
                    Log.v(TAG, assembleMsg(tag, msg));
                    break;
                case Log.DEBUG:
                    Log.d(TAG,assembleMsg(tag,msg));
                    break;
                case Log.INFO:
                    Log.i(TAG, assembleMsg(tag, msg));
                    break;
                case Log.WARN:
                    if(tr == null) Log.w(TAG, assembleMsg(tag, msg));
                    else Log.w(TAG, assembleMsg(tag, msg), tr);
                    break;
                case Log.ERROR:
                    if(tr == null) Log.e(TAG, assembleMsg(tag, msg));
                    else Log.e(TAG, assembleMsg(tag, msg), tr);
                    break;
            }
        }
    }
    /**
     * For example, thread "main", tag "Foo" and msg "hi" give "[" + the version name +
     * "]<main> Foo: hi".
     */
    private static String assembleMsg(String tag, String msg){
        StringBuilder builder = new StringBuilder().append("[")
                            .append(BuildConfig.VERSION_NAME)
                            .append("]")
                            .append("<").append(Thread.currentThread().getName()).append("> ")
                            .append(tag).append(": ").append(msg);
        return builder.toString();
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level{}
}
