/*
 * Tests three things: the update dialog, the storage-shortage notification and the install-result
 * notification. Each is reached through DialogManager or DownloadManager and checked against the
 * host's dialogs, notifications, analytics events and APK folder, with stored rows read back from
 * PersistDataManager. Every test starts after Host.startupCheckDone. showDialog counts the dialogs
 * with the expected title before and after showUpdateInfo, so it waits for a new dialog rather
 * than finding an earlier one.
 */
package com.galrebex.app.updater.china.manager

import android.app.AlertDialog
import com.galrebex.app.updater.china.R
import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.host.HostStorageManager
import com.galrebex.app.updater.china.job.InstallJobService
import com.galrebex.app.updater.china.util.getPackageInfo
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 3, 5 and 8: the update dialog, the storage-shortage and the result notifications. */
@RunWith(RobolectricTestRunner::class)
class DialogManagerTest {
    private val music = "com.example.music"
    private val update = Host.update("music-2.apk")

    private fun pkg(name: String = music) = getPackageInfo(Host.app, name)
    /**
     * Each helper queries the database under runBlocking, so every call reads the current state.
     * ignored tells whether this release's eTag is on the ignore list.
     */
    private fun entity() = runBlocking { PersistDataManager.queryDataByPkgName(music) }
    private fun ignored() = runBlocking { PersistDataManager.queryVersionIgnore(update.eTag) }
    private fun dialogs() = Host.dialogs("音乐更新").size

    @Before
    fun startupCheckDone() = Host.startupCheckDone()

    private fun showDialog(): AlertDialog {
        val before = dialogs()
        DialogManager.showUpdateInfo(update, pkg())
        Host.until { dialogs() > before }
        return Host.dialog("音乐更新")!!
    }

    @Test
    fun updateWhenAvailableDownloadsAndCountsTheTry() {
        val dialog = showDialog()
        assertEquals("音乐更新", shadowOf(dialog).title)
        assertEquals("更新内容：note\n版本：2.0", shadowOf(dialog).message)
        // The positive button starts the download. The APK lands in the apk folder under its eTag,
        // the install job is scheduled, the saved row's count becomes 0, and exactly one click
        // event and one view event are tracked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.until { Host.hasJob(InstallJobService.JOB_ID) }
        assertTrue(File(Host.apkDir(), update.eTag!!).exists())
        Host.until { entity()?.retryCount == 0 }
        assertEquals("音乐", entity()!!.appName)
        assertEquals("闲时更新", Host.events("Updater_popUpClick").single().attributesMap["Updater_BTN_var"])
        assertEquals("一般下载提示弹窗", Host.events("Updater_popUpView").single().attributesMap["Updater_popUpType_var"])
    }

    @Test
    fun showNextTimeStoresTheTimeSkipIgnoresAndATapOutsideOnlyTracks() {
        // Cancelling, as a tap outside does, only records a click event: the next-time stamp stays
        // -1 and the release is not ignored.
        showDialog().cancel()
        Host.until { Host.events("Updater_popUpClick").size == 1 }
        assertEquals(-1L, entity()!!.nextTimeBegin)
        assertFalse(ignored())

        // The negative button stores the current time as nextTimeBegin; the one-minute bound
        // checks that the stamp is recent.
        showDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Host.until { entity()!!.nextTimeBegin > 0 }
        assertTrue(System.currentTimeMillis() - entity()!!.nextTimeBegin < 60_000)

        val dialog = showDialog()
        // The skip text view ignores the release and closes the dialog, so a later showUpdateInfo
        // for the same release adds no dialog.
        dialog.findViewById<android.widget.TextView>(R.id.tv_dialog).apply { assertEquals("跳过本次更新", text) }.performClick()
        Host.until { ignored() }
        assertFalse(dialog.isShowing)
        val before = dialogs()
        DialogManager.showUpdateInfo(update, pkg())
        Host.until { true }
        assertEquals("an ignored release is skipped", before, dialogs())
        assertEquals(listOf("空白处关闭弹窗", "以后再说", "跳过本次更新"),
            Host.events("Updater_popUpClick").map { it.attributesMap["Updater_BTN_var"] })
    }

    @Test
    fun forcedOrAlreadyAnsweredReleasesDownloadWithoutADialog() {
        // A forced update downloads at once without a dialog. So does a release whose saved count
        // was raised once, from -1 to 0.
        val forced = Host.update("navigation-2.apk", force = true)
        DialogManager.showUpdateInfo(forced, pkg("com.example.navigation"))
        Host.until { File(Host.apkDir(), forced.eTag!!).exists() }

        Host.await(PersistDataManager.saveUpdateInfo(update, "音乐"))
        Host.await(PersistDataManager.increaseCount(update.eTag))
        DialogManager.showUpdateInfo(update, pkg())
        Host.until { File(Host.apkDir(), update.eTag!!).exists() }
        assertEquals(0, dialogs())
    }

    @Test
    fun moreThanThreeTriesMarksTheUpdateFailed() {
        // A count raised by 5, from -1 to 4, is more than three tries. showUpdateInfo then posts
        // the failure notification, ignores the release, deletes its row and opens no dialog.
        Host.await(PersistDataManager.saveUpdateInfo(update, "音乐"))
        Host.await(PersistDataManager.increaseCount(update.eTag, 5))
        DialogManager.showUpdateInfo(update, pkg())
        Host.until { Host.notifications().isNotEmpty() }
        assertEquals(listOf("升级助手 / 音乐2.0更新失败"), Host.notifications())
        assertTrue(ignored())
        assertNull(entity())
        assertEquals(0, dialogs())
    }

    @Test
    fun storageShortageIsShownOncePerPackageAndNeverForForcedUpdates() {
        // One byte below three times the package size makes space short, yet the forced copy still
        // gets no notification.
        HostStorageManager.allocatableBytes = 3 * update.pkgSize!! - 1
        DialogManager.showMemoryHint(update.copy(isForceUpdate = true), pkg())
        Host.until { true }
        assertEquals(emptyList<String>(), Host.notifications())

        Host.await(PersistDataManager.saveUpdateInfo(update, "音乐"))
        // The first shortage posts a notification and sets hasShowMemoryHint on the row. A second
        // download for the same package adds no notification and still writes no file.
        DownloadManager.download(update, pkg())
        Host.until { Host.notifications().isNotEmpty() }
        assertEquals(listOf("音乐2.0更新失败 / 存储空间不足，请清理后重试"), Host.notifications())
        assertEquals(true, entity()!!.hasShowMemoryHint)

        Host.await(DownloadManager.download(update, pkg()))
        Host.until { true }
        assertEquals(1, Host.notifications().size)
        assertFalse(File(Host.apkDir(), update.eTag!!).exists())
    }

    @Test
    fun resultIsShownOnTheNextQueryUnlessStaleOrForced() {
        // Saves the row and its install result, which showResultHint later compares with the
        // installed package.
        fun record(update: com.galrebex.app.updater.china.model.UpdateInfo, success: Boolean) {
            Host.await(PersistDataManager.saveUpdateInfo(update, "音乐"))
            Host.await(PersistDataManager.setInstallResult(update.eTag, success))
        }
        // A stored success yields no notification, and the row is removed.
        record(update, true)
        DialogManager.showResultHint(pkg())
        Host.until { true }
        assertEquals("stale: version 1 is installed", emptyList<String>(), Host.notifications())
        assertNull(entity())

        // A forced release's failure is not shown either.
        record(update.copy(isForceUpdate = true), false)
        DialogManager.showResultHint(pkg())
        Host.until { true }
        assertEquals(emptyList<String>(), Host.notifications())

        // A plain failure is shown when the package is next queried, not through a direct
        // showResultHint call, and is tracked as a single view event.
        record(update, false)
        Host.queryAs(music)
        Host.until { Host.notifications().isNotEmpty() }
        assertEquals(listOf("升级助手 / 音乐2.0更新失败"), Host.notifications())
        assertEquals("更新失败", Host.events("Updater_generalNotificationView").single()
            .attributesMap["Updater_generalNotificationType_var"])
    }
}
