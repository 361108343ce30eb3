/*
 * Runs the update flow for installed packages. For each update offer it picks one of four paths:
 * install a file that is already downloaded, skip a version marked ignored, prompt the user with a
 * dialog, or retry the download silently. It also reacts to download results reported through
 * DownloadManager's listener. Dialogs, notifications, job scheduling and stopping the keep-alive
 * service are sent as Messages to a Handler on the main looper, so that work runs on the main
 * thread. Retry counts, ignore flags and install results are kept in PersistDataManager and read
 * synchronously with runBlocking. init must run first, because every path that needs a Context
 * returns early while application is null.
 */
package com.galrebex.app.updater.china.manager

import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.Icon
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.galrebex.app.updater.china.R
import com.galrebex.app.updater.china.UpdaterAliveService
import com.galrebex.app.updater.china.datacollection.DataCollector
import com.galrebex.app.updater.china.exception.ApkInfoNotMatchException
import com.galrebex.app.updater.china.exception.DigitalFingerprintNotMatchException
import com.galrebex.app.updater.china.exception.NotApkException
import com.galrebex.app.updater.china.exception.RenameFailedException
import com.galrebex.app.updater.china.exception.SpaceNotEnoughException
import com.galrebex.app.updater.china.job.InstallJobService
import com.galrebex.app.updater.china.job.ResetRequestLimitJobService
import com.galrebex.app.updater.china.model.ApkInfo
import com.galrebex.app.updater.china.model.UpdateInfo
import com.galrebex.app.updater.china.util.L
import com.galrebex.app.updater.china.util.assembleFileName
import com.galrebex.app.updater.china.util.getAppName
import com.galrebex.app.updater.china.util.getPackageInfo
import com.galrebex.app.updater.china.util.getParcel
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking

object DialogManager {

    private const val TAG = "DialogManager"

    /**
     * Set only by init; while it is null, nearly every public method returns without doing
     * anything.
     */
    private var application: Application? = null

    /**
     * initFinish, isEnterGarage and isNeedInstall are plain flags that other code sets and reads
     * through the accessors near the end of this object.
     */
    private var initFinish = false
    private var isEnterGarage = false
    private var isNeedInstall = false

    /**
     * Holds shown dialogs weakly, so dismissAllDialog can reach them without keeping collected
     * dialogs alive; cleared references simply yield null.
     */
    private val dialogSet = hashSetOf<WeakReference<Dialog>>()
    /**
     * Package names with a request in flight; every read and write goes through lock.
     */
    private val requestedPkgSet = hashSetOf<String>()
    private val lock = ReentrantLock()

    /**
     * Declared as var so the testSet methods can swap in replacements.
     */
    private var downloadManager = DownloadManager

    internal var persistDataManager = PersistDataManager

    /**
     * Routes each message by what to its private handler on the main thread; unknown what values
     * fall through the when and are ignored.
     */
    private var mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        @ExcludeFromGeneratedCodeCoverage
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_SHOW_STORAGE_SHORTAGE -> showNoMemoryNotification(msg.data)
                WHAT_SHOW_UPDATE_INFO -> showUpdateDialog(msg.data)
                WHAT_ENQUEUE_INSTALL_JOB -> addInstallJob()
                WHAT_SHOW_UPDATE_RESULT -> notifyUpdateResult(msg.data)
                WHAT_RESET_LIMIT -> addResetLimitJob()
                WHAT_CANCEL_ALIVE_SERVICE -> stopAliveService()
            }
        }
    }

    /**
     * Registered with DownloadManager in init; its callbacks drive installs, retry counting and
     * the storage hint.
     */
    private val downloadListener = object : DownloadManager.Listener {
        override fun onProgress(update: UpdateInfo, pkg: PackageInfo, p: Long, max: Long) {
            L.d(TAG, "${pkg.packageName} ${update.versionName} download: $p / $max")
        }

        override fun onSuccess(update: UpdateInfo, pkg: PackageInfo, file: File, info: ApkInfo) {
            L.i(TAG, "${pkg.packageName} ${update.versionName} success, info: $info")
            L.d(TAG, "file path = ${file.absoluteFile}")

            // The install job is queued and the keep-alive service started, so the process stays
            // up until the idle-time install can run.
            enqueueInstallJob()
            isNeedInstall = true
            startAliveService()
            val name = assembleFileName(update, pkg)
            persistDataManager.resetRetryCount(name)
            // If the downloaded APK's versionCode differs from the offered one, the offered
            // version is marked ignored so it is not offered again, while the downloaded file is
            // still installed.
            if (update.versionCode != info.versionCode) {
                L.i(
                    TAG,
                    "onSuccess: there is a newer version, use newer version and ignore old version"
                )
                persistDataManager.ignore(update)
            }
        }

        override fun onFailed(update: UpdateInfo, pkg: PackageInfo, e: Throwable) {
            L.i(TAG, "${pkg.packageName} ${update.versionName} failed: ${e.message}")

            val name = assembleFileName(update, pkg)
            // Integrity failures delete the file and ignore the offer, and also call increaseCount
            // with an extra argument of 6 on top of the unconditional call at the end.
            if (e is DigitalFingerprintNotMatchException
                || e is NotApkException
                || e is ApkInfoNotMatchException
            ) {
                L.i(TAG, "onFailed: ${e.message}, try to delete invalidate file, if exists")
                downloadManager.delete(name)
                persistDataManager.ignore(update)
                persistDataManager.increaseCount(name, 6)
            }
            // Storage or rename failures delete any partial file and trigger the storage hint,
            // which appears at most once per package.
            if (e is SpaceNotEnoughException || e is RenameFailedException) {
                L.i(TAG, "onFailed: ${e.message}, try to delete file, if exists")
                downloadManager.delete(name)
                showMemoryHint(update, pkg)
            }
            // Runs on every failure, including the cases handled above, and feeds the retryCount
            // threshold checked in showUpdateInfo.
            persistDataManager.increaseCount(name)
        }
    }

    fun init(context: Context) {
        // The safe cast leaves application null if the context's applicationContext is not an
        // Application.
        application = context.applicationContext as? Application
        downloadManager.setListener(downloadListener)
    }

    /**
     * runBlocking can throw InterruptedException when the calling thread is interrupted while it
     * waits on the persistence query.
     */
    @Throws(InterruptedException::class)
    fun showUpdateInfo(update: UpdateInfo, pkg: PackageInfo) {
        val app = application ?: return

        val name = assembleFileName(update, pkg)
        val entity = runBlocking { persistDataManager.queryDataByPkgName(update.pkgName) }
        // A stored retry count applies only when the stored eTag matches the offer's eTag;
        // otherwise -1 marks the offer as new. Example: stored eTag "a" with count 2 and offered
        // eTag "b" gives -1, which leads to a dialog.
        val retryCount = if (entity != null && entity.eTag == update.eTag) {
            entity.retryCount
        } else {
            -1
        }
        L.i(TAG, "showUpdateInfo: retryCount = $retryCount")
        // A count of 4 or more gives up: the result is recorded as failed, the file deleted, the
        // version ignored and the failure hint shown. There is no return here, so the checks below
        // still run.
        if (retryCount > 3) {
            persistDataManager.setInstallResult(name, false)
            L.i(
                TAG,
                "showUpdateInfo: retry more than threshold, try to delete file, if exists"
            )
            downloadManager.delete(name)
            persistDataManager.ignore(update)
            showResultHint(pkg)
        }

        // A valid file that is already downloaded skips both the dialog and the download, and goes
        // straight to the idle install job.
        if (downloadManager.getValidFile(app, update, pkg) != null) {
            L.i(TAG, "showUpdateInfo: already downloaded")
            startAliveService()
            enqueueInstallJob()
        } else if (runBlocking { persistDataManager.queryVersionIgnore(name) }) {
            downloadManager.delete(name)
            L.i(TAG, "showUpdateInfo: skip")
        } else {
            // With no matching record the dialog is posted to the main thread. A record for the
            // same eTag means the offer was handled before, so the download is retried without
            // prompting.
            if (retryCount < 0) {
                val message = Message.obtain()
                val data = Bundle()
                data.putParcelable(KEY_UPDATE_INFO, update)
                data.putParcelable(KEY_PKG_INFO, pkg)

                message.what = WHAT_SHOW_UPDATE_INFO
                message.data = data
                mainHandler.sendMessage(message)
            } else {
                downloadManager.download(update, pkg)
            }
        }
    }

    /**
     * Force updates never show the storage hint. The shown flag is set before posting, so a second
     * failure for the same package finds it and returns.
     */
    fun showMemoryHint(update: UpdateInfo, pkg: PackageInfo) {
        val app = application ?: return
        if (isForceUpdate(update)) {
            L.i(TAG, "showMemoryHint: isForceUpdate")
            return
        }

        if (runBlocking { persistDataManager.queryHasShowMemoryHint(update.pkgName) }) {
            L.i(TAG, "showMemoryHint has show memory: ${update.pkgName}")
            return
        }
        persistDataManager.setHasShowMemoryHint(update.pkgName)
        val message = Message.obtain()
        message.what = WHAT_SHOW_STORAGE_SHORTAGE
        val bundle = Bundle()
        val appName = app.getAppName(pkg.packageName)
        // The title is a plain concatenation with no separators: app name, version name, then the
        // failed string.
        bundle.putString(KEY_TITLE, appName + update.versionName + app.getString(R.string.update_failed))
        bundle.putString(KEY_MSG, app.getString(R.string.update_failed_storage))
        message.data = bundle
        mainHandler.sendMessage(message)
        trackResult(appName, update, pkg, DataCollector.VALUE_RESULT_NOTIFICATION_FAILED_DOWNLOAD)
    }

    /**
     * Posted rather than called directly, so scheduling happens on the main thread. addInstallJob
     * uses a fixed job ID, and JobScheduler replaces a pending job with the same ID, so repeated
     * calls leave one job.
     */
    fun enqueueInstallJob() {
        val message = Message.obtain()
        message.what = WHAT_ENQUEUE_INSTALL_JOB
        mainHandler.sendMessage(message)
    }

    fun resetLimitWhenGarageMode() {
        val message = Message.obtain()
        message.what = WHAT_RESET_LIMIT
        mainHandler.sendMessage(message)
    }

    /**
     * Iterates dialogSet without lock; calls to dismiss reach only dialogs that have not been
     * collected.
     */
    fun dismissAllDialog() {
        L.i(TAG, "dismissAllDialog: ${dialogSet.size}")
        dialogSet.forEach { ref ->
            L.i(TAG, "dismissAllDialog: ${ref.get()}")
            ref.get()?.dismiss()
        }
    }

    fun showResultHint(pkg: PackageInfo) {
        L.i(TAG, "tryShowResultHint: $pkg, context: $application")
        val app = application ?: return
        val entity = runBlocking { persistDataManager.queryDataByPkgName(pkg.packageName) }
        if (entity == null) {
            L.i(TAG, "showResultHint: the updateInfoEntity is null")
            return
        }
        // Acts only once an install result has been recorded; a null result means nothing is
        // reported yet.
        entity.isInstallSuccess?.let { isSuccess ->
            val name = entity.appName ?: return
            val versionName = entity.versionName
            val versionCode = entity.versionCode
            // The record is deleted before the force-update check, so every result is consumed
            // once, even when no notification follows.
            persistDataManager.deleteInfo(pkg.packageName)
            if (entity.isForceUpdate == true) {
                L.i(TAG, "showResultHint: the apk is force update: ${pkg.packageName}")
                return
            }

            val packageInfo = getPackageInfo(app, pkg.packageName)
            // A success whose recorded versionCode differs from the installed longVersionCode is
            // stale and is dropped. Example: recorded 205 with 206 installed shows nothing.
            // Failures are shown whatever version is installed.
            if (isSuccess && (versionCode != packageInfo.longVersionCode)) {
                L.i(TAG, "showResultHint: outdated result info, not show.")
                return
            }

            val message = Message.obtain()
            message.what = WHAT_SHOW_UPDATE_RESULT

            val data = Bundle()
            val title = app.getString(R.string.app_name)
            val content = if (isSuccess) {
                name + versionName + app.getString(R.string.update_success)
            } else {
                name + versionName + app.getString(R.string.update_failed)
            }
            data.putString(KEY_TITLE, title)
            data.putString(KEY_MSG, content)
            L.i(TAG, "showResultHint: $data")
            message.data = data

            mainHandler.sendMessage(message)
            trackResult(
                name,
                entity.toUpdateInfo(),
                pkg,
                if (isSuccess) {
                    DataCollector.VALUE_RESULT_NOTIFICATION_SUCCESS
                } else {
                    DataCollector.VALUE_RESULT_NOTIFICATION_FAILED
                }
            )
        }
    }

    /**
     * Reached only through the handler, so it runs on the main thread. The update info is saved
     * and the alive service started before any dialog is built.
     */
    private fun showUpdateDialog(data: Bundle) {
        val app = application ?: return
        val update = data.getParcel(KEY_UPDATE_INFO, UpdateInfo::class.java) ?: return
        val pkg = data.getParcel(KEY_PKG_INFO, PackageInfo::class.java) ?: return
        if (update.pkgName == null) return

        persistDataManager.saveUpdateInfo(update, app.getAppName(pkg.packageName))
        startAliveService()
        L.i(TAG, "showUpdateDialog: ${update.pkgName}")
        // Force updates download at once and show no dialog.
        if (isForceUpdate(update)) {
            L.i(TAG, "showUpdateDialog: isForceUpdate")
            downloadManager.download(update, pkg)
            persistDataManager.increaseCount(update.eTag)
            return
        }

        val appName = app.getAppName(pkg.packageName)
        val dialogTitle = appName + app.getString(R.string.application_update)
        val dialogMessage = app.getString(R.string.application_update_hint) +
            update.releaseNote + app.getString(R.string.version_name) + update.versionName
        // This builder uses the application context, which has no activity window; asSystemAlert
        // gives the dialog a system alert window type before show.
        val builder = AlertDialog.Builder(app)
            .setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setPositiveButton(R.string.update_when_available) { _, _ ->
                downloadManager.download(update, pkg)
                persistDataManager.increaseCount(update.eTag)
                trackBtnClick(appName, update, pkg, DataCollector.VALUE_BTN_UPDATE)
            }

        var textView: TextView? = null
        // Non-force updates get a Skip text view and a Show next time button. The positive button
        // downloads the update and counts the attempt.
        if (update.isForceUpdate != true) {
            val view = LayoutInflater.from(app)
                .inflate(R.layout.layout_dialog_textview, null)
            textView = view?.findViewById(R.id.tv_dialog)
            textView?.setText(R.string.skip)
            textView?.setTextAppearance(R.style.Body4)
            textView?.setTextColor(app.getColor(R.color.blue_dark))
            builder.setView(view)
            builder.setNegativeButton(R.string.show_next_time) { _, _ ->
                val timestamp = System.currentTimeMillis()
                persistDataManager.saveNextTimeStamp(update.pkgName, timestamp)
                trackBtnClick(appName, update, pkg, DataCollector.VALUE_BTN_LATER)
            }
        }

        val alertDialog = builder.create().asSystemAlert()
        // Tapping outside cancels the dialog; the cancel listener only records analytics and
        // starts no download.
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setOnCancelListener {
            L.i(TAG, "showUpdateDialog: dialog cancel")
            trackBtnClick(appName, update, pkg, DataCollector.VALUE_BTN_DIALOG_CANCEL)
        }
        // Skip marks the version ignored for good and dismisses the dialog; this does not fire the
        // cancel listener.
        textView?.setOnClickListener {
            L.i(TAG, "showUpdateDialog: textView click ignore")
            persistDataManager.ignore(update)
            alertDialog.dismiss()
            trackBtnClick(appName, update, pkg, DataCollector.VALUE_BTN_SKIP)
        }
        alertDialog.show()

        // Stored only after show succeeds, so dismissAllDialog sees only dialogs that were
        // displayed.
        dialogSet.add(WeakReference(alertDialog))
        L.i(TAG, "showUpdateDialog: dialog show")
        trackUpdateDialogShow(appName, update, pkg)
    }

    private fun showNoMemoryNotification(data: Bundle) {
        val app = application ?: return
        val title = data.getString(KEY_TITLE)
        val msg = data.getString(KEY_MSG)
        val notificationManager = app.getSystemService(NotificationManager::class.java)
        // Creating a channel whose ID already exists does not create a duplicate, so this is
        // repeated on every call. The fixed notification ID means each new storage notice replaces
        // the previous one.
        notificationManager.createNotificationChannel(
            NotificationChannel(NO_STORAGE_CHANNEL_ID, NO_STORAGE_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
        )

        val icon = Icon.createWithResource(app, R.drawable.ic_launcher_notification)
        val notification = Notification.Builder(app, NO_STORAGE_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(msg)
            .setSmallIcon(icon)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(NO_STORAGE_NOTIFICATION_ID, notification)
    }

    /**
     * The job runs only while the device is idle. addResetLimitJob follows the same pattern with
     * its own job ID.
     */
    private fun addInstallJob() {
        val app = application ?: return
        val componentName = ComponentName(app, InstallJobService::class.java)
        val builder = JobInfo.Builder(InstallJobService.JOB_ID, componentName)
            .setRequiresDeviceIdle(true)
        val jobScheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler

        jobScheduler?.schedule(builder.build())
    }

    private fun addResetLimitJob() {
        val app = application ?: return
        val componentName = ComponentName(app, ResetRequestLimitJobService::class.java)
        val builder = JobInfo.Builder(ResetRequestLimitJobService.JOB_ID, componentName)
            .setRequiresDeviceIdle(true)
        val jobScheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler

        jobScheduler?.schedule(builder.build())
    }

    private fun notifyUpdateResult(data: Bundle) {
        val app = application ?: return
        val title = data.getString(KEY_TITLE)
        val content = data.getString(KEY_MSG)
        // A null or blank title aborts; the content may still be null.
        if (title.isNullOrBlank()) return

        L.i(TAG, "notifyUpdateResult: $content")
        val notificationManager = app.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
        )

        val icon = Icon.createWithResource(app, R.drawable.ic_launcher_notification)
        val notification = Notification.Builder(app, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(icon)
            .setAutoCancel(true)
            .build()
        // NOTIFICATION_ID is fixed, so a newer result replaces any result notification still
        // showing.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * The dialog type attribute is derived from isForceUpdate in the same way as in trackBtnClick.
     */
    private fun trackUpdateDialogShow(appName: String, update: UpdateInfo, pkg: PackageInfo) {
        DataCollector.instance.trackCustomEvent(
            DataCollector.EVENT_UPDATE_DIALOG_SHOW,
            DataCollector.instance.generateAttributes(appName, update, pkg).apply {
                put(
                    DataCollector.PARAMS_UPDATE_DIALOG_TYPE,
                    if (update.isForceUpdate != true) {
                        DataCollector.VALUE_NORMAL_UPDATE
                    } else {
                        DataCollector.VALUE_MUST_UPDATE
                    }
                )
            }
        )
    }

    @ExcludeFromGeneratedCodeCoverage
    private fun trackBtnClick(appName: String, update: UpdateInfo, pkg: PackageInfo, btn: String) {
        DataCollector.instance.trackCustomEvent(
            DataCollector.EVENT_UPDATE_DIALOG_CLICK,
            DataCollector.instance.generateAttributes(appName, update, pkg).apply {
                put(
                    DataCollector.PARAMS_UPDATE_DIALOG_TYPE,
                    if (update.isForceUpdate != true) {
                        DataCollector.VALUE_NORMAL_UPDATE
                    } else {
                        DataCollector.VALUE_MUST_UPDATE
                    }
                )
                put(DataCollector.PARAMS_UPDATE_DIALOG_CLICK_BTN, btn)
            }
        )
    }

    /**
     * Records which result notification was posted, using one of the DataCollector result values
     * passed in as type.
     */
    private fun trackResult(appName: String, update: UpdateInfo, pkg: PackageInfo, type: String) {
        DataCollector.instance.trackCustomEvent(
            DataCollector.EVENT_RESULT_NOTIFICATION,
            DataCollector.instance.generateAttributes(appName, update, pkg).apply {
                put(
                    DataCollector.PARAMS_RESULT_NOTIFICATION_TYPE,
                    type
                )
            }
        )
    }

    /**
     * Sets the window type before show; a window is only present once create has run.
     */
    private fun AlertDialog.asSystemAlert(): AlertDialog {
        window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        return this
    }

    fun setInitFinish() {
        initFinish = true
    }

    fun getInitFinish() = initFinish

    /**
     * The check also records the name, because add returns false only for duplicates. Example: the
     * first call with "a" returns false and stores "a", and a second call returns true.
     */
    fun pkgContains(pkgName: String): Boolean {
        lock.withLock {
            return !requestedPkgSet.add(pkgName)
        }
    }

    fun pkgClear() {
        L.i(TAG, "pkgClear")
        lock.withLock {
            requestedPkgSet.clear()
        }
    }

    fun pkgRemove(pkgName: String) {
        L.i(TAG, "pkgRemove: $pkgName")
        lock.withLock {
            requestedPkgSet.remove(pkgName)
        }
    }

    fun pkgEmpty(): Boolean {
        L.i(TAG, "pkgEmpty")
        lock.withLock {
            return requestedPkgSet.isEmpty()
        }
    }

    /**
     * Removing the pending cancel first means each call restarts the two-minute window. Example:
     * calls at 0 s and 90 s stop the service at 210 s.
     */
    fun startAliveService() {
        val context = application ?: return
        mainHandler.removeMessages(WHAT_CANCEL_ALIVE_SERVICE)
        mainHandler.post {
            Intent(context, UpdaterAliveService::class.java).also { intent ->
                intent.action = "startForegroundService"
                context.startForegroundService(intent)
            }
        }
        mainHandler.sendEmptyMessageDelayed(WHAT_CANCEL_ALIVE_SERVICE, CANCEL_ALIVE_DELAY_TIME)
    }

    /**
     * Called from the handler when WHAT_CANCEL_ALIVE_SERVICE fires; it posts the stop intent to
     * the main thread again.
     */
    private fun stopAliveService() {
        val context = application ?: return
        mainHandler.post {
            Intent(context, UpdaterAliveService::class.java).also { intent ->
                intent.action = "stopForegroundService"
                context.stopService(intent)
            }
        }
    }

    private fun isForceUpdate(update: UpdateInfo) = update.isForceUpdate == true

    fun resetNeedInstall() {
        isNeedInstall = false
    }

    fun setEnterGarage(isEnter: Boolean) {
        isEnterGarage = isEnter
    }

    fun getEnterGarage(): Boolean {
        return isEnterGarage
    }

    /**
     * The test methods below swap dependencies or call private handlers directly, skipping the
     * message queue.
     */
    fun testGetDownloadListener(): DownloadManager.Listener {
        return downloadListener
    }

    fun testSetHandler(handler: Handler) {
        mainHandler = handler
    }

    fun testSetDownloadManager(manager: DownloadManager) {
        downloadManager = manager
    }

    fun testSetPersistDataManager(manager: PersistDataManager) {
        persistDataManager = manager
    }

    fun testShowUpdateDialog(data: Bundle) {
        showUpdateDialog(data)
    }

    fun testShowNoMemoryNotification(data: Bundle) {
        showNoMemoryNotification(data)
    }

    fun testAddInstallJob() {
        addInstallJob()
    }

    fun testNotifyUpdateResult(data: Bundle) {
        notifyUpdateResult(data)
    }

    fun testAddResetLimitJob() {
        addResetLimitJob()
    }

    fun testStopAliveService() {
        stopAliveService()
    }

    private const val KEY_UPDATE_INFO = "key_update_info"
    private const val KEY_PKG_INFO = "key_pkg_info"
    private const val KEY_TITLE = "key_title"
    private const val KEY_MSG = "key_msg"
    /**
     * The what codes must stay distinct, because mainHandler dispatches on them;
     * WHAT_CANCEL_ALIVE_SERVICE is also removed by value in startAliveService.
     */
    private const val WHAT_SHOW_UPDATE_INFO = 10_000
    private const val WHAT_SHOW_STORAGE_SHORTAGE = 10_001
    private const val WHAT_ENQUEUE_INSTALL_JOB = 10_002
    private const val WHAT_SHOW_UPDATE_RESULT = 10_003
    private const val WHAT_RESET_LIMIT = 10_004
    private const val WHAT_CANCEL_ALIVE_SERVICE = 10_006
    /**
     * 120,000 ms, i.e. two minutes after the latest startAliveService call before the service is
     * stopped.
     */
    private const val CANCEL_ALIVE_DELAY_TIME = 120_000L
    private const val CHANNEL_ID = "Update Result"
    private const val NO_STORAGE_CHANNEL_ID = "Storage not enough"
    private const val NOTIFICATION_ID = 101
    private const val NO_STORAGE_NOTIFICATION_ID = 102
}
