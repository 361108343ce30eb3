/*
 * Tests DownloadManager's download, verification and retry against the host's cloud and APK
 * folder. download() saves the row, awaits the job that DownloadManager returns, and then waits
 * once more. count() awaits an increaseCount(null) before reading the stored count. Each failing
 * case is judged by three things: whether the release ends up ignored, its count, and the tracked
 * download events.
 */
package com.galrebex.app.updater.china.manager

import android.content.pm.PackageInfo
import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.job.InstallJobService
import com.galrebex.app.updater.china.model.UpdateInfo
import com.galrebex.app.updater.china.util.FileUtils
import com.galrebex.app.updater.china.util.getPackageInfo
import java.io.File
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: download and verify. */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {
    private val music = getPackageInfo(Host.app, "com.example.music")
    private val update = Host.update("music-2.apk")

    @Before
    fun startupCheckDone() = Host.startupCheckDone()

    private fun download(update: UpdateInfo) {
        Host.await(PersistDataManager.saveUpdateInfo(update, "音乐"))
        Host.await(DownloadManager.download(update, music))
        Host.until { true }
    }

    private fun count(update: UpdateInfo) = runBlocking {
        Host.await(PersistDataManager.increaseCount(null))
        PersistDataManager.queryRetryCountByFileName(update.eTag)
    }

    private fun ignored(update: UpdateInfo) = runBlocking { PersistDataManager.queryVersionIgnore(update.eTag) }

    @Test
    fun downloadsWithProgressChecksAndRenamesToTheMd5() {
        val remaining = mutableListOf<Long>()
        // The wrapper delegates every Listener call to the app's own listener and only records how
        // many bytes remain at each progress step, so the last entry must be 0.
        val appListener = DialogManager.testGetDownloadListener()
        DownloadManager.setListener(object : DownloadManager.Listener by appListener {
            override fun onProgress(updateInfo: UpdateInfo, packageInfo: PackageInfo, progress: Long, max: Long) {
                remaining.add(max - progress)
                appListener.onProgress(updateInfo, packageInfo, progress, max)
            }
        })
        download(update)
        val file = File(Host.apkDir(), update.eTag!!)
        // A finished file is renamed to its MD5, which equals the eTag, and it is the only file
        // left in the folder.
        assertEquals(update.eTag, FileUtils.getMd5(file))
        assertEquals(listOf(file), Host.apkDir().listFiles()!!.toList())
        assertTrue(Host.hasJob(InstallJobService.JOB_ID))
        assertEquals(0L, remaining.last())
        assertEquals("下载成功", Host.events("Updater_download").single().attributesMap["Updater_downloadResult_var"])
    }

    @Test
    fun verificationFailuresDeleteIgnoreAndCount() {
        // Three bad downloads. The first has an eTag of 32 zeros that no file matches. The second
        // puts another package's APK under this row. The third is a non-APK body whose MD5 is
        // computed here, so the digest check passes and only the APK check can fail.
        val wrongMd5 = update.copy(eTag = "0".repeat(32))
        val navigation = Host.update("navigation-2.apk")
        val otherPackage = update.copy(downloadLink = navigation.downloadLink, eTag = navigation.eTag)
        val features = URL(Host.cloud.baseUrl + "features").readBytes()
        val notApk = update.copy(downloadLink = Host.cloud.baseUrl + "features",
            eTag = java.security.MessageDigest.getInstance("MD5").digest(features).joinToString("") { "%02x".format(it) })
        for (bad in listOf(wrongMd5, otherPackage, notApk)) {
            download(bad)
            assertTrue(ignored(bad))
            assertEquals(6, count(bad))
        }
        // No bad file survives, and every download event records the same failed verification
        // result.
        assertEquals(emptyList<File>(), Host.apkDir().listFiles()!!.toList())
        assertEquals(listOf("校验不通过"), Host.events("Updater_download").map { it.attributesMap["Updater_verificationResult_var"] }.distinct())
    }

    @Test
    fun aNetworkFailureIsRetriedAfterABackOff() {
        val apk = Host.cloud.apks.first { it.file.name == "music-2.apk" }.file.readBytes()
        val requests = java.util.concurrent.CopyOnWriteArrayList<Long>()
        // Port 0 picks a free loopback port. The first request gets a 503 with no body (length
        // -1), and later requests get the real APK.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            requests.add(System.currentTimeMillis())
            val body = if (requests.size == 1) ByteArray(0) else apk
            exchange.sendResponseHeaders(if (requests.size == 1) 503 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            download(update.copy(downloadLink = "http://127.0.0.1:${server.address.port}/music.apk"))
        } finally {
            server.stop(0)
        }
        assertTrue(File(Host.apkDir(), update.eTag!!).exists())
        assertEquals(2, requests.size)
        // The retry must come at least a second after the failure; both outcomes are tracked, with
        // success listed first.
        assertTrue(requests[1] - requests[0] >= 1000)
        assertEquals(listOf("下载成功", "下载失败"),
            Host.events("Updater_download").map { it.attributesMap["Updater_downloadResult_var"] })
    }

    @Test
    fun pastTheRetryLimitTheLastNetworkFailureCountsWithoutIgnoring() = runBlocking {
        Host.await(PersistDataManager.saveUpdateInfo(update, "音乐"))
        // testDownload is called with a try number above MAX_RETRY_COUNT and an IOException. The
        // failure is logged, the release is not ignored, and the count reads 0.
        DownloadManager.testDownload(update, music, DownloadManager.MAX_RETRY_COUNT + 1, IOException("HTTP 404"))
        Host.until { true }
        assertTrue(Host.logged("com.example.music 2.0 failed: HTTP 404"))
        assertFalse(ignored(update))
        assertEquals(0, count(update))
    }

    @Test
    fun theNewestApkOfAPackageIsKept() {
        // A newer APK of the same package is placed under its MD5. After version 2 downloads, that
        // release is ignored and only the newer file remains.
        val newer = File(javaClass.getResource("/apks/music-3.apk")!!.toURI())
        val kept = newer.copyTo(File(Host.apkDir(), FileUtils.getMd5(newer)!!))
        download(update)
        Host.until { ignored(update) && Host.apkDir().listFiles()!!.size == 1 }
        assertEquals(listOf(kept), Host.apkDir().listFiles()!!.toList())
    }
}
