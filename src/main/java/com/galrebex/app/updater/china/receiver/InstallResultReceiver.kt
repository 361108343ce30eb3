/*
 * Handles the status broadcast that PackageInstaller sends after an install session ends, with the
 * APK file name carried under KEY_FILE_NAME. onReceive first reports the outcome to DataCollector,
 * which needs the APK still on disk. It then branches on the status. On success it records the
 * result, deletes the file and removes the package from DialogManager. A pending user action
 * becomes a notification that opens the system confirmation screen, and any other status goes to
 * handleFailed before the session is abandoned. In every branch, a non-null file name is finally
 * passed to DownloadManager.installRemove.
 */
package com.galrebex.app.updater.china.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.graphics.drawable.Icon

import com.galrebex.app.updater.china.R
import com.galrebex.app.updater.china.datacollection.DataCollector
import com.galrebex.app.updater.china.manager.DialogManager
import com.galrebex.app.updater.china.manager.DownloadManager
import com.galrebex.app.updater.china.manager.PersistDataManager
import com.galrebex.app.updater.china.util.ApkParser
import com.galrebex.app.updater.china.util.L
import com.galrebex.app.updater.china.util.getAppName
import com.galrebex.app.updater.china.util.getPackageInfo
import com.galrebex.app.updater.china.util.transformUpdateInfoForTrack
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

import java.io.File

import kotlinx.coroutines.runBlocking

/**
 * 安装结果接收器
 *
 */
@Suppress("TooManyFunctions")
@ExcludeFromGeneratedCodeCoverage
class InstallResultReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "InstallResultReceiver"
        /**
         * Extra key read in onReceive for the APK file name; the TAG prefix keeps it apart from
         * the platform's own EXTRA_* keys.
         */
        const val KEY_FILE_NAME: String = "${TAG}.FILE_NAME"
        /**
         * A fixed id means each new confirmation prompt replaces the previous notification instead
         * of stacking.
         */
        private const val NOTIFICATION_ID = 100
        private const val CHANNEL_ID = "User Action"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        L.i(TAG, "onReceive: $context, $intent")
        if (context == null || intent == null) {
            return
        }

        // A missing status extra defaults to STATUS_FAILURE_INVALID, which sends the intent down
        // the failure path that deletes the file and ignores the update.
        val status = intent.getIntExtra(
            PackageInstaller.EXTRA_STATUS,
            PackageInstaller.STATUS_FAILURE_INVALID
        )

        @Suppress("UnusedPrivateMember")
        val msg = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
        val fileName: String? = intent.getStringExtra(KEY_FILE_NAME)

        // This must run before the branches below, because trackInstallRet reads the APK through
        // DownloadManager.getApkFile and deleteApk runs in the success and invalid paths.
        trackInstallRet(context, status, fileName)
        L.i(TAG, "onReceive: status = $status, msg=$msg, fileName=$fileName")
        when (status) {
            PackageInstaller.STATUS_SUCCESS -> {
                L.i(TAG, "onReceive: STATUS_SUCCESS, $fileName")
                PersistDataManager.setInstallResult(fileName, true)
                L.i(TAG, "onReceive: install success, try to delete file, if exists")
                deleteApk(fileName)
                // runBlocking waits for the suspend lookup on the broadcast thread; a null record
                // skips the DialogManager removal.
                runBlocking { PersistDataManager.queryDataByFileName(fileName) }?.let {
                    DialogManager.pkgRemove(it.pkgName)
                }
            }

            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                handleUserAction(context, intent)
            }

            else -> {
                handleFailed(context, status, fileName)
                abandonSession(context, intent)
            }
        }
        // This runs after every branch, including a pending user action, so only a null file name
        // skips it.
        fileName?.let { DownloadManager.installRemove(it) }
    }

    /**
     * Failures fall into two groups: conflict, incompatible and invalid cannot be fixed by
     * retrying, so the file is deleted and the update marked ignored, while other statuses only
     * raise the retry count. runCatching keeps any exception inside the returned Result.
     */
    private fun handleFailed(context: Context, status: Int, fileName: String?): Result<Any?> {
        return runCatching {
            L.i(TAG, "handleFailed: $fileName")
            when (status) {
                PackageInstaller.STATUS_FAILURE_CONFLICT,
                PackageInstaller.STATUS_FAILURE_INCOMPATIBLE,
                PackageInstaller.STATUS_FAILURE_INVALID -> {
                    L.i(TAG, "handleFailed: invalid/conflict/incompatible and ignore")
                    PersistDataManager.setInstallResult(fileName, false)
                    L.i(
                        TAG,
                        "onReceive: cannot install success, try to delete file, if exists"
                    )
                    deleteApk(fileName)
                    PersistDataManager.increaseCount(fileName, 6)
                    runBlocking { PersistDataManager.queryDataByFileName(fileName) }?.let {
                        DialogManager.pkgRemove(it.pkgName)
                        PersistDataManager.ignore(it.toUpdateInfo())
                    }
                }

                else -> {
                    // Other statuses, such as STATUS_FAILURE_STORAGE or STATUS_FAILURE_ABORTED,
                    // keep the file and record so the install can be retried.
                    PersistDataManager.increaseCount(fileName)
                    L.i(TAG, "handleFailed: $status, need retry, retry count")
                }
            }
        }
    }

    private fun abandonSession(context: Context, intent: Intent) {
        // -1 marks a missing session id. getSessionInfo returns null once the session is gone, in
        // which case abandoning is skipped.
        val sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1)
        if (sessionId > -1) {
            val packageInstaller = context.packageManager.packageInstaller
            packageInstaller.getSessionInfo(sessionId)?.let {
                packageInstaller.abandonSession(it.sessionId)
            }
        }
    }

    private fun deleteApk(fileName: String?) {
        fileName?.run { DownloadManager.delete(this) }
    }

    private fun getApkFile(fileName: String?): File? {
        L.i(TAG, "getApkFile: $fileName")
        return if (fileName.isNullOrBlank()) {
            null
        } else {
            DownloadManager.getApkFile(fileName)
        }
    }

    /**
     * 处理需要用户手动确认的安装，
     * 此时用户没有确认，我们可以通过Notification的形式提醒用户
     */
    private fun handleUserAction(context: Context, intentOrigin: Intent): Result<Unit> {
        // This takes the platform's confirmation Intent from EXTRA_INTENT and wraps it in a
        // notification the user can tap; if the extra is missing, only a warning is logged.
        return runCatching {
            @Suppress("DEPRECATION")
            val userAction = intentOrigin.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
            if (userAction == null) {
                L.w(TAG, "handleUserAction: user intent == null")
            } else {
                val notificationManager =
                    context.getSystemService(NotificationManager::class.java)
                // Creating a channel that already exists leaves it unchanged, so repeating this on
                // each prompt is fine.
                val channel = NotificationChannel(
                    CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)

                val requestCode = 0
                // With request code 0 and FLAG_UPDATE_CURRENT, every prompt reuses one
                // PendingIntent and overwrites its extras with the newest confirmation intent.
                val pendingIntent = PendingIntent.getActivity(
                    context, requestCode, userAction,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val icon = Icon.createWithResource(context, R.drawable.ic_launcher_notification)
                val notificationBuilder =
                    Notification.Builder(context, CHANNEL_ID)
                        .setContentIntent(pendingIntent) // 点击通知后的动作
                        .setContentTitle(context.getString(R.string.ready_to_update)) // 标题
                        .setContentText(context.getString(R.string.tap_to_install)) // 内容
                        .setSmallIcon(icon) // 设置状态栏内的小图标
                        .setAutoCancel(true) // 点击后取消

                val notification = notificationBuilder.build() // 获取构建好的Notification
                notificationManager.notify(NOTIFICATION_ID, notification)
            }
        }
    }

    /**
     * Sends one install event built from the parsed APK, the installed package info and the app
     * name, plus a result and a failure reason. It returns without tracking if the name is blank
     * or the APK cannot be parsed.
     */
    private fun trackInstallRet(context: Context, status: Int, fileName: String?) {
        if (fileName.isNullOrBlank()) {
            L.i(TAG, "trackInstallRet: fileName is null or blank")
            return
        }
        val apkInfo = ApkParser.parserApkFile(context, getApkFile(fileName))
        if (apkInfo == null) {
            L.i(TAG, "trackInstallRet: apkInfo == null")
            return
        }
        val updateInfo = apkInfo.transformUpdateInfoForTrack()
        val packageInfo = getPackageInfo(context, apkInfo.packageName)
        val appName = context.getAppName(apkInfo.packageName)
        val installResult: String
        val failedReason: String
        if (status == PackageInstaller.STATUS_SUCCESS) {
            installResult = DataCollector.VALUE_INSTALL_SUCCESS
            failedReason = DataCollector.VALUE_DEFAULT
        } else {
            installResult = DataCollector.VALUE_INSTALL_FAILED
            // For example, STATUS_FAILURE_STORAGE maps to VALUE_INSTALL_FAILED_STORAGE, while
            // statuses without their own value, such as STATUS_FAILURE_ABORTED, fall to
            // VALUE_INSTALL_FAILED_OTHER.
            failedReason = when (status) {
                PackageInstaller.STATUS_FAILURE_INVALID -> DataCollector.VALUE_INSTALL_FAILED_INVALID
                PackageInstaller.STATUS_FAILURE_CONFLICT -> DataCollector.VALUE_INSTALL_FAILED_CONFLICT
                PackageInstaller.STATUS_FAILURE_STORAGE -> DataCollector.VALUE_INSTALL_FAILED_STORAGE
                PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> DataCollector.VALUE_INSTALL_FAILED_INCOMPATIBLE
                PackageInstaller.STATUS_FAILURE_TIMEOUT -> DataCollector.VALUE_INSTALL_FAILED_TIMEOUT
                else -> DataCollector.VALUE_INSTALL_FAILED_OTHER
            }
        }
        // The map returned here is mutable, so the two install fields are added to the shared
        // attributes before the event is sent.
        val map = DataCollector.instance.generateAttributes(appName, updateInfo, packageInfo)
        map[DataCollector.PARAMS_INSTALL_RESULT] = installResult
        map[DataCollector.PARAMS_INSTALL_FAILED_REASON] = failedReason
        DataCollector.instance.trackCustomEvent(DataCollector.EVENT_INSTALL, map)
    }
}
