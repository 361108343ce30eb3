/*
 * Exercises the idle-time install job through the host. The tests place downloaded APKs, run the
 * job, and then read the results from three places: the host's list of session commits, its log,
 * and the retry counts stored by PersistDataManager.
 */
package com.galrebex.app.updater.china.job

import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.host.HostStorageManager
import com.galrebex.app.updater.china.manager.PersistDataManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: the idle-time install job. */
@RunWith(RobolectricTestRunner::class)
class InstallJobServiceTest {
    private val update = Host.update("music-2.apk")

    @Test
    fun installsEachValidDownloadedApkThroughASession() {
        val apk = Host.downloaded("music-2.apk")
        Host.downloaded("navigation-2.apk")
        Host.runInstallJob()
        // Both downloaded APKs must be committed, and the bytes written into one commit must match
        // the music APK exactly.
        Host.until { Host.commits.size == 2 }
        assertTrue(Host.commits.any { it.apk!!.readBytes().contentEquals(apk.readBytes()) })
    }

    @Test
    fun skipsApksPastTheRetryLimitAndCountsLowSpace() {
        Host.downloaded("music-2.apk")
        Host.await(PersistDataManager.saveUpdateInfo(update, "音乐"))
        // A saved row's count starts at -1, so +5 leaves 4, which is past the job's limit, and
        // nothing is committed. Then -2 leaves 2. With zero allocatable bytes, the next run stops
        // on space and counts that try, which is why 3 is awaited.
        Host.await(PersistDataManager.increaseCount(update.eTag, 5))
        Host.runInstallJob()
        Host.until { Host.logged("retry more than threshold") }

        Host.await(PersistDataManager.increaseCount(update.eTag, -2))
        HostStorageManager.allocatableBytes = 0
        Host.runInstallJob()
        Host.until { Host.logged("installApk: space is not enough") }
        Host.until { runBlocking { PersistDataManager.queryRetryCountByFileName(update.eTag) } == 3 }
        assertEquals(0, Host.commits.size)
    }
}
