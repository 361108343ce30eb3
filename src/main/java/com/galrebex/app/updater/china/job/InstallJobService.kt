/*
 * Installs downloaded apk files silently through PackageInstaller sessions when the job runs.
 * onStartJob cancels any earlier install loop, then launches a coroutine that takes the file list
 * from DownloadManager.cleanupSync and installs each file one second apart, calling
 * DialogManager.resetNeedInstall when the loop ends or is cancelled. installApk checks the file
 * before installing: retry count, existence, free space, and whether DownloadManager already
 * tracks an install for it. It then streams the apk into a session and commits it, with a
 * broadcast to InstallResultReceiver that names the file. The companion state is shared by every
 * instance of the service.
 */
package com.galrebex.app.updater.china.job

import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInstaller

import com.galrebex.app.updater.china.manager.DialogManager
import com.galrebex.app.updater.china.manager.DownloadManager
import com.galrebex.app.updater.china.manager.PersistDataManager
import com.galrebex.app.updater.china.receiver.InstallResultReceiver
import com.galrebex.app.updater.china.util.L
import com.galrebex.app.updater.china.util.singleTaskScope
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@ExcludeFromGeneratedCodeCoverage
class InstallJobService : JobService() {

    companion object {
        private const val TAG = "InstallJobService"

        internal const val JOB_ID = 20000

        /**
         * Holds the running install loop so that a later start or stop can cancel it.
         */
        private var realJob: Job? = null

        /**
         * Required free space as a multiple of the apk size; also the retry limit.
         */
        private const val DEFAULT_FACTOR = 3

        /**
         * Incremented for each install so that each PendingIntent gets its own request code.
         */
        private var requestCode = 0
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        L.i(TAG, "onStartJob")
        cancelJob()
        realJob = singleTaskScope.launch {
            val files = DownloadManager.cleanupSync(this@InstallJobService)
            for (file in files) {
                try {
                    // Space out consecutive installations.
                    delay(1000)
                } catch (e: CancellationException) {
                    L.w(TAG, "onStartJob: cancel", e)
                    DialogManager.resetNeedInstall()
                    return@launch
                } catch (e: Throwable) {
                    L.w(TAG, "onStartJob: ", e)
                }
                // installApk wraps its work in runCatching, so one failing file does not stop the
                // others.
                installApk(file)
            }
            DialogManager.resetNeedInstall()
        }
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        L.i(TAG, "onStopJob")
        cancelJob()
        return true
    }

    /**
     * Synchronized, so that calls on one instance do not interleave their requestCode updates and
     * checks. Any thrown exception becomes a failed Result.
     */
    @Synchronized
    fun installApk(

        apk: File,

        ): Result<Unit> = runCatching {
        requestCode++

        val count = runBlocking { PersistDataManager.queryRetryCountByFileName(apk.name) }
        // With a factor of 3, counts 0 to 3 still install and count 4 is skipped for good.
        if (count > DEFAULT_FACTOR) {
            L.i(TAG, "installApk: $count, retry more than threshold")
            return@runCatching
        }
        if (apk.exists().not()) {
            L.i(
                TAG,
                "installApk: ${apk.name} not exists, maybe it was cleaned before"
            )
            return@runCatching
        }
        // Lack of space counts as a failed attempt, so a device that stays short of space reaches
        // the retry threshold after a few runs.
        if (DownloadManager.isSpaceAvailable(apk.length(), DEFAULT_FACTOR).not()) {
            PersistDataManager.increaseCount(apk.name)
            L.i(TAG, "installApk: space is not enough")
            return@runCatching
        }

        val fileName = apk.name
        if (DownloadManager.installContains(fileName)) {
            L.i(TAG, "installApk: has install task")
            return@runCatching
        }

        L.i(TAG, "installApk: ${apk.name}, requestCode = $requestCode")

        DialogManager.startAliveService()
        // Extras are ignored when PendingIntents are compared, so the distinct requestCode keeps
        // FLAG_UPDATE_CURRENT from overwriting another apk's file name. FLAG_MUTABLE lets the
        // installer add its status extras.
        val intentSender = Intent(TAG).setPackage(packageName).apply {
            putExtra(InstallResultReceiver.KEY_FILE_NAME, apk.name)
            component = ComponentName(packageName, InstallResultReceiver::class.java.name)
        }.let { intent ->
            PendingIntent.getBroadcast(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }
        val packageInstaller = packageManager.packageInstaller
        val sessionParams = PackageInstaller
            .SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        sessionParams.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
        val sessionId = packageInstaller.createSession(sessionParams)
        // use closes the session whether the commit succeeds or the session is abandoned.
        packageInstaller.openSession(sessionId).use { session ->
            val output = session.openWrite(apk.name, 0, apk.length())
            runCatching {
                transfer(FileInputStream(apk), output)
                session.commit(intentSender.intentSender)
                L.i(TAG, "installApk: session commit")
            }.onFailure { throwable ->
                L.w(TAG, "installApk: transfer", throwable)
                // Failure clears DownloadManager's install entry and adds a retry, so a later run
                // can try this file again.
                session.abandon()
                DownloadManager.installRemove(apk.name)
                PersistDataManager.increaseCount(apk.name)
                L.i(TAG, "installApk error: need retry, retry count")
            }
        }
    }

    /**
     * Copies in 2 KB chunks until read returns -1, passing every byte to the session stream.
     */
    private fun transfer(input: InputStream, output: OutputStream) {
        val bytes = ByteArray(2048)
        var len: Int

        // read returns -1 at end of stream. Both streams are closed also when this throws.
        try {
            while (input.read(bytes, 0, bytes.size).also { len = it } >= 0) {
                output.write(bytes, 0, len)
            }
        } finally {
            input.close()
            output.close()
        }
    }

    private fun cancelJob() {
        if (realJob?.isActive == true) {
            realJob?.cancel()
        }
    }
}
