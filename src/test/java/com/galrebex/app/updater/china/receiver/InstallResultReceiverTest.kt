/*
 * Commits one install of the music update, then plays each installer answer through
 * Host.answerInstall and checks what the app does: success, pending user action, conflict and
 * another failure. Results are read back through PersistDataManager, the downloaded APK file, the
 * install session, notifications and analytics events.
 */
package com.galrebex.app.updater.china.receiver

import android.content.pm.PackageInstaller
import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.manager.DialogManager
import com.galrebex.app.updater.china.manager.PersistDataManager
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

/** Job 7: the installer's answer. */
@RunWith(RobolectricTestRunner::class)
class InstallResultReceiverTest {
    private val update = Host.update("music-2.apk")
    private lateinit var apk: File

    @Before
    fun commitAnInstall() {
        // The APK is placed under its MD5 and the update saved before the install job runs, so the
        // job finds both.
        apk = Host.downloaded("music-2.apk")
        Host.await(PersistDataManager.saveUpdateInfo(update, "音乐"))
        Host.await(PersistDataManager.increaseCount(update.eTag))
        DialogManager.pkgContains("com.example.music")
        Host.runInstallJob()
        // Waiting for exactly one commit makes answerInstall, which takes the oldest, answer this
        // session.
        Host.until { Host.commits.size == 1 }
    }

    private fun entity() = runBlocking { PersistDataManager.queryDataByPkgName("com.example.music") }
    private fun ignored() = runBlocking { PersistDataManager.queryVersionIgnore(update.eTag) }
    private fun sessionOpen(id: Int) = Host.app.packageManager.packageInstaller.getSessionInfo(id) != null

    @Test
    fun successRecordsItDeletesTheApkAndFreesTheDriveCycle() {
        // answerInstall puts version 2 into the package manager before the app hears of the
        // success, so the version check below sees it.
        Host.answerInstall(PackageInstaller.STATUS_SUCCESS)
        Host.until { !apk.exists() }
        assertEquals(true, entity()!!.isInstallSuccess)
        assertFalse(DialogManager.pkgContains("com.example.music"))
        assertEquals(2L, Host.app.packageManager.getPackageInfo("com.example.music", 0).longVersionCode)
        assertEquals("安装成功", Host.events("Updater_install").single().attributesMap["Updater_installResult_var"])
    }

    @Test
    fun pendingUserActionPostsTapToInstall() {
        Host.answerInstall(PackageInstaller.STATUS_PENDING_USER_ACTION)
        Host.until { Host.notifications().isNotEmpty() }
        assertEquals(listOf("更新已就绪 / 点击安装"), Host.notifications())
        assertTrue(apk.exists())
    }

    @Test
    fun invalidConflictOrIncompatibleDeleteAndIgnore() {
        // A conflict deletes the APK, marks the version ignored and sets the retry count straight
        // to 6, unlike the single retry a storage failure counts below.
        val commit = Host.answerInstall(PackageInstaller.STATUS_FAILURE_CONFLICT)
        Host.until { !apk.exists() && ignored() }
        assertEquals(false, entity()!!.isInstallSuccess)
        assertEquals(6, runBlocking { PersistDataManager.queryRetryCountByFileName(update.eTag) })
        assertFalse(sessionOpen(commit.sessionId))
        assertEquals("升级冲突", Host.events("Updater_install").single().attributesMap["Updater_installFailedReason_var"])
    }

    @Test
    fun otherFailuresCountOneRetryAndAbandonTheSession() {
        // A storage failure keeps the APK for a later try, counts one retry, leaves
        // isInstallSuccess null and still closes the session.
        val commit = Host.answerInstall(PackageInstaller.STATUS_FAILURE_STORAGE)
        Host.until { runBlocking { PersistDataManager.queryRetryCountByFileName(update.eTag) } == 1 }
        assertTrue(apk.exists())
        assertFalse(ignored())
        assertNull(entity()!!.isInstallSuccess)
        assertFalse(sessionOpen(commit.sessionId))
    }
}
