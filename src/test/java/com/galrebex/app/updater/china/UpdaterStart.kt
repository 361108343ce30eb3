/*
 * Runs the app through a full session in the test host and prints each step. The car wakes, the
 * updater's own package is checked, and a car app queries the provider. The install job then runs,
 * the installer reports success for each committed session, and the app queries again. Between
 * steps, answerDialogs accepts every new update dialog, and printShown lists new notifications and
 * keep-alive service requests. The shown set records what was already printed or answered, so
 * later calls report only new items.
 */
package com.galrebex.app.updater.china

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageInstaller
import android.os.Looper
import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.host.HostCarProperties
import com.galrebex.app.updater.china.job.InstallJobService
import com.galrebex.app.updater.china.network.CloudServiceManager
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/**
 * The start (see README): the app in its host, doing its jobs by itself. The host wakes the car,
 * answers each update dialog with "update when available", runs the install job while the car is
 * idle, gives the installer's answers, and lets a car app ask again; it prints what the app showed
 * and its log. Surefire's normal run skips this class.
 */
@RunWith(RobolectricTestRunner::class)
class UpdaterStart {
    /**
     * Holds dialogs and notification keys across calls; add returns false for an item already
     * handled, and that is how repeats are skipped.
     */
    private val shown = mutableSetOf<Any>()

    @Test
    fun start() {
        val app = Host.app
        println("== cloud: ${Host.cloud.baseUrl}")
        Host.until { CloudServiceManager.isCloudConnected() }

        println("== the car wakes up: usage mode inactive, then active")
        HostCarProperties.setProperty(Host.USAGE_MODE, 1)
        HostCarProperties.setProperty(Host.USAGE_MODE, 11)
        // One dialog is expected from the check of the updater's own package that the usage-mode
        // change starts.
        answerDialogs(1)

        println("== a car app (com.example.music) asks for its update")
        printCursor(Host.queryAs("com.example.music"))
        // The count is cumulative because the shown-dialog list keeps the earlier dialog, so 2
        // means one new dialog for the car app.
        answerDialogs(2)

        println("== the car is idle: JobScheduler runs the install job")
        // The install job may only be scheduled once the downloads finish, so this step gets a
        // longer timeout than the default 20 s.
        Host.until(60_000) { Host.hasJob(InstallJobService.JOB_ID) }
        Host.runJob(InstallJobService.JOB_ID)
        // Two commits are expected: one for the updater itself and one for the car app.
        Host.until(60_000) { Host.commits.size == 2 }
        // answerInstall takes the oldest commit each time, so sessions are answered in the order
        // they were committed.
        repeat(2) {
            val commit = Host.answerInstall(PackageInstaller.STATUS_SUCCESS)
            println("== installer: session ${commit.sessionId} installed")
        }
        // Idling the main looper lets the app handle the two status results before the version
        // codes are read.
        Host.until { true }
        for (pkg in listOf(app.packageName, "com.example.music")) {
            println("   installed $pkg: ${app.packageManager.getPackageInfo(pkg, 0).longVersionCode}")
        }

        println("== the car app asks again")
        printCursor(Host.queryAs("com.example.music"))
        Host.until { true }
        printShown()

        println("== two minutes later")
        // Advancing the main looper's clock two minutes lets delayed work run, such as the
        // keep-alive service's stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        printShown()
        println("== log")
        ShadowLog.getLogsForTag("AppUpdater").forEach { println("   ${it.msg}") }
    }

    /** Waits for the app's dialogs and answers each with "update when available". */
    private fun answerDialogs(count: Int) {
        // Waits for at least count dialogs in total, because dialogs shown earlier stay in the
        // list.
        Host.until(30_000) { ShadowAlertDialog.getShownDialogs().size >= count }
        for (dialog in ShadowAlertDialog.getShownDialogs()) {
            // Skips non-AlertDialog entries and dialogs already answered by an earlier call.
            if (dialog is AlertDialog && shown.add(dialog)) {
                println("== dialog: ${shadowOf(dialog).title}\n   ${shadowOf(dialog).message}")
                println("   -> ${dialog.getButton(AlertDialog.BUTTON_POSITIVE).text}")
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            }
        }
    }

    private fun printCursor(cursor: android.database.Cursor?) {
        // A null cursor prints as "null" rather than 0, so a missing answer can be told apart from
        // an empty one.
        println("   cursor: ${cursor?.count ?: "null"} row(s)")
        // Only the first row is printed; moveToFirst is false for an empty cursor.
        if (cursor != null && cursor.moveToFirst()) {
            println("   " + cursor.columnNames.joinToString { "$it=${cursor.getString(cursor.getColumnIndex(it))}" })
        }
        cursor?.close()
    }

    private fun printShown() {
        val notifications = shadowOf(Host.app.getSystemService(NotificationManager::class.java)).allNotifications
        for (n in notifications) {
            // The key joins title, text and post time, so the same text posted again at a new time
            // prints again.
            if (shown.add(n.extras.getString(Notification.EXTRA_TITLE) + n.extras.getString(Notification.EXTRA_TEXT) + n.`when`)) {
                println("== notification: ${n.extras.getString(Notification.EXTRA_TITLE)} / ${n.extras.getString(Notification.EXTRA_TEXT)}")
            }
        }
        val alive = ComponentName(Host.app, UpdaterAliveService::class.java)
        // Counting uses up the queue of start requests, so the next call reports only requests
        // made since this one.
        val starts = generateSequence { shadowOf(Host.app).nextStartedService }.count { it.component == alive }
        if (starts > 0) println("== keep-alive service started ($starts requests)")
        generateSequence { shadowOf(Host.app).nextStoppedService }.filter { it.component == alive }
            .forEach { println("== keep-alive service stopped") }
    }
}
