/*
 * Logs when the device finishes booting; the action check means any other broadcast, or a null
 * intent, is ignored, and nothing besides the log line happens.
 */
package com.galrebex.app.updater.china.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.galrebex.app.updater.china.util.L
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

@ExcludeFromGeneratedCodeCoverage
class BootCompletedReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "BootCompletedReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            L.i(TAG, "receive BOOT_COMPLETED")
        }
    }
}
