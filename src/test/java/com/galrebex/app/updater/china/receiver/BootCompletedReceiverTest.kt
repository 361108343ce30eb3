/*
 * Checks that BootCompletedReceiver logs only for ACTION_BOOT_COMPLETED: first by calling
 * onReceive directly with another action, then through a real broadcast.
 */
package com.galrebex.app.updater.china.receiver

import android.content.Intent
import com.galrebex.app.updater.china.host.Host
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11: boot completed is logged. */
@RunWith(RobolectricTestRunner::class)
class BootCompletedReceiverTest {
    @Test
    fun logsBootCompletedOnly() {
        BootCompletedReceiver().onReceive(Host.app, Intent(Intent.ACTION_SHUTDOWN))
        assertFalse(Host.logged("receive BOOT_COMPLETED"))
        Host.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The broadcast is delivered on the main looper, so until idles it until the log line
        // appears.
        Host.until { Host.logged("BootCompletedReceiver: receive BOOT_COMPLETED") }
        assertTrue(Host.logged("receive BOOT_COMPLETED"))
    }
}
