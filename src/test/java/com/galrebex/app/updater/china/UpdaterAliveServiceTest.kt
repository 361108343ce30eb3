/*
 * Checks the keep-alive service through DialogManager. The test first empties the recorded start
 * and stop queues. It then checks that a start request goes out with the foreground action, and
 * that a second request pushes the stop back until about two minutes after it. Last, it starts the
 * service directly to inspect the foreground notification.
 */
package com.galrebex.app.updater.china

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.manager.DialogManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 10: the keep-alive foreground service runs while there is work, and stops after it. */
@RunWith(RobolectricTestRunner::class)
class UpdaterAliveServiceTest {
    private val alive = ComponentName(Host.app, UpdaterAliveService::class.java)
    private val app = shadowOf(Host.app)

    /**
     * generateSequence ends at the first null. It removes intents from the recorder's queue up to
     * the first one for this service, so calls that came earlier are gone for good.
     */
    private fun next(started: Boolean): Intent? = generateSequence {
        if (started) app.nextStartedService else app.nextStoppedService
    }.firstOrNull { it.component == alive }

    @Test
    fun startsInTheForegroundAndStopsTwoMinutesAfterTheLastStart() {
        val looper = shadowOf(Looper.getMainLooper())
        Host.until { true }
        // Empties both queues so that starts and stops from the app's startup cannot satisfy the
        // assertions below.
        while (next(true) != null || next(false) != null) Unit
        DialogManager.startAliveService()
        looper.idle()
        assertEquals("startForegroundService", next(true)!!.action)

        // Timeline: the first start is at 0 s and the second at 100 s. At 200 s, only 100 s have
        // passed since the last start, so no stop is expected. At 221 s, 121 s have passed, so the
        // stop must have come.
        looper.idleFor(Duration.ofSeconds(100))
        DialogManager.startAliveService()
        looper.idleFor(Duration.ofSeconds(100))
        assertNull(next(false))
        looper.idleFor(Duration.ofSeconds(21))
        assertEquals(alive, next(false)!!.component)

        // The recorded start request does not run the service, so the service is built and started
        // here to get its notification.
        val service = Robolectric.buildService(UpdaterAliveService::class.java, Intent("startForegroundService"))
            .create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("正在更新应用", notification.extras.getString(Notification.EXTRA_TITLE))
        // The mask isolates the ongoing bit, which setOngoing(true) sets, from any other flags.
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags and Notification.FLAG_ONGOING_EVENT)
    }
}
