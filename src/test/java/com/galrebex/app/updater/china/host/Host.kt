package com.galrebex.app.updater.china.host

import android.app.AlertDialog
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.app.job.JobService
import android.car.Car
import android.car.VehiclePropertyIds
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.galrebex.app.updater.china.UpdaterContract
import com.galrebex.app.updater.china.data.UpdaterDatabase
import com.galrebex.app.updater.china.datacollection.DataCollector
import com.galrebex.app.updater.china.manager.CarManager
import com.galrebex.app.updater.china.manager.DialogManager
import com.galrebex.app.updater.china.manager.DownloadManager
import com.galrebex.app.updater.china.model.UpdateInfo
import com.galrebex.app.updater.china.network.CloudServiceManager
import com.galrebex.app.updater.china.util.FileUtils
import com.galrebex.app.updater.china.util.L
import com.galrebex.cloudservice.CloudServer
import com.galrebex.cloudservice.CloudService
import com.growingio.android.sdk.track.GrowingTracker
import com.galrebex.app.updater.china.job.InstallJobService
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

/**
 * The host's part around the app under Robolectric, and no app logic: the car (its automotive
 * feature, permissions and property values, set on HostCarProperties), the other installed apps, the head unit's cloud
 * service bound to the stand-in cloud, the package installer's answers and JobScheduler's runs.
 */
object Host {
    const val VIN = "LVXTEST0000000001"
    const val MODEL = "Model A"
    const val MODEL_YEAR = 2025

    /** The car's vendor property ids. */
    const val USAGE_MODE = 557842594
    const val USAGE_MODE_AVAILABLE = 555745566
    const val USER_PROFILE = 557842434
    const val PLATFORM = 557842958

    const val FEATURE_V3 = "headunit.sdk.level:3"
    private const val CLOUD_SERVICE_PKG = "com.galrebex.cloudservice"
    private val CLOUD_SERVICE = ComponentName(CLOUD_SERVICE_PKG, "$CLOUD_SERVICE_PKG.CloudService")
    private val CLOUD_ACTIONS =
        listOf("CloudStatusApi", "CloudFeaturesApi", "FeaturesApi", "GenericRequestApi", "GenericRequestApi_v2")

    /** The stand-in cloud, on the catalog named by the system property updater.catalog. */
    val cloud: CloudServer by lazy {
        CloudServer(File(System.getProperty("updater.catalog", CloudServer.DEFAULT_CATALOG)))
    }

    data class Commit(val sessionId: Int, val apk: File?, val statusReceiver: IntentSender)

    /** Install sessions the app committed, waiting for the installer's answer. */
    val commits = CopyOnWriteArrayList<Commit>()

    lateinit var app: Application

    /** The device before the app starts: a new process, and the car and its apps ready. */
    fun boot(app: Application) {
        this.app = app
        freshProcess()
        val packageManager = shadowOf(app.packageManager)
        packageManager.setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true)
        packageManager.setSystemFeature(FEATURE_V3, true)
        shadowOf(app).grantPermissions(
            Car.PERMISSION_IDENTIFICATION, Car.PERMISSION_CAR_INFO, Car.PERMISSION_VENDOR_EXTENSION
        )
        HostCarProperties.setProperty(VehiclePropertyIds.INFO_VIN, VIN)
        HostCarProperties.setProperty(VehiclePropertyIds.INFO_MODEL, MODEL)
        HostCarProperties.setProperty(VehiclePropertyIds.INFO_MODEL_YEAR, MODEL_YEAR)
        HostCarProperties.setProperty(PLATFORM, 0)
        HostCarProperties.setProperty(USER_PROFILE, 1)
        for (apk in cloud.apks) {
            if (apk.pkgName != app.packageName) {
                install(archiveInfo(apk.file).apply {
                    longVersionCode = apk.versionCode - 1
                    versionName = "${apk.versionCode - 1}.0"
                })
            }
        }
        Settings.Secure.putInt(app.contentResolver, "china_privacy_consent", 1)
        bindCloudService(cloud.baseUrl)
    }

    /** The head unit's cloud service, talking to the cloud at that URL, answers the app's binds. */
    fun bindCloudService(cloudUrl: String) {
        val cloudService = CloudService(cloudUrl)
        for (action in CLOUD_ACTIONS) {
            val intent = Intent(action).setComponent(CLOUD_SERVICE)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, CLOUD_SERVICE, cloudService.onBind(intent)
            )
        }
    }

    /** What the cloud offers for a catalog APK, as C3RequestService reads it. */
    fun update(apkFile: String, force: Boolean = false): UpdateInfo {
        val apk = cloud.apks.first { it.file.name == apkFile }
        return UpdateInfo(
            apk.pkgName, apk.versionCode, apk.versionName, "note", force,
            cloud.baseUrl + "download/" + apkFile, apk.file.length(), apk.md5
        )
    }

    /** The last shown update dialog with that title, if any. */
    fun dialog(title: String): AlertDialog? = dialogs(title).lastOrNull()

    /** Waits until the cloud is connected and the check that connecting starts has ended. */
    fun startupCheckDone() = until {
        CloudServiceManager.isCloudConnected() &&
            (dialogs("升级助手更新").isNotEmpty() || logged("fetchDataFromCloud error"))
    }

    /** The shown update dialogs with that title. */
    fun dialogs(title: String): List<AlertDialog> = ShadowAlertDialog.getShownDialogs()
        .filterIsInstance<AlertDialog>().filter { shadowOf(it).title == title }

    /** The app's folder of downloaded APKs. */
    fun apkDir(): File = FileUtils.getApkFileDir(app)

    /** A catalog APK as the app keeps it once downloaded and verified: named by its MD5. */
    fun downloaded(apkFile: String): File =
        cloud.apks.first { it.file.name == apkFile }.let { it.file.copyTo(File(apkDir(), it.md5)) }

    /** The events the analytics stand-in kept under that name. */
    fun events(name: String, appName: String = "音乐") = GrowingTracker.get().trackedEvents
        .filter { it.eventName == name && it.attributesMap["Updater_appType_var"] == appName }

    fun await(job: Job) = runBlocking { job.join() }

    /** Whether the app logged a line containing the text. */
    fun logged(text: String) = ShadowLog.getLogsForTag(L.TAG).any { it.msg.contains(text) }

    /** Title and text of each notification the app posted. */
    fun notifications(): List<String> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map {
            "${it.extras.getString(Notification.EXTRA_TITLE)} / ${it.extras.getString(Notification.EXTRA_TEXT)}"
        }

    private fun archiveInfo(apk: File): PackageInfo =
        app.packageManager.getPackageArchiveInfo(apk.path, PackageManager.PackageInfoFlags.of(0))!!

    private fun install(info: PackageInfo) {
        info.applicationInfo!!.packageName = info.packageName
        shadowOf(app.packageManager).installPackage(info)
    }

    /** A car app queries the updater's provider, as its calling package. */
    fun queryAs(pkg: String, uri: Uri = UpdaterContract.Updater.URI): Cursor? {
        val client = app.contentResolver.acquireContentProviderClient(uri)!!
        shadowOf(client.localContentProvider!!).setCallingPackage(pkg)
        client.close()
        return app.contentResolver.query(uri, null, null, null, null)
    }

    fun hasJob(jobId: Int) = app.getSystemService(JobScheduler::class.java)!!.getPendingJob(jobId) != null

    /** The app asks for its install job, and JobScheduler runs it. */
    fun runInstallJob() {
        DialogManager.enqueueInstallJob()
        until { hasJob(InstallJobService.JOB_ID) }
        runJob(InstallJobService.JOB_ID)
    }

    /** SHA-256 in lowercase hex, to check the ids the app derives. */
    fun sha256(s: String) =
        MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /** JobScheduler runs the pending job; true when the job says it is still working. */
    @Suppress("UNCHECKED_CAST")
    fun runJob(jobId: Int): Boolean {
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        val job = checkNotNull(scheduler.getPendingJob(jobId)) { "job $jobId is not pending" }
        scheduler.cancel(jobId)
        val service = Class.forName(job.service.className) as Class<JobService>
        return Robolectric.buildService(service).create().get().onStartJob(null)
    }

    /**
     * The installer answers the oldest committed session; on success the package manager holds the
     * new version before the app hears of it.
     */
    fun answerInstall(status: Int = PackageInstaller.STATUS_SUCCESS): Commit {
        val commit = commits.removeAt(0)
        val result = Intent()
            .putExtra(PackageInstaller.EXTRA_STATUS, status)
            .putExtra(PackageInstaller.EXTRA_SESSION_ID, commit.sessionId)
        if (status == PackageInstaller.STATUS_SUCCESS) {
            install(archiveInfo(commit.apk!!))
        }
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            result.putExtra(Intent.EXTRA_INTENT, Intent("android.content.pm.action.CONFIRM_INSTALL"))
        }
        commit.statusReceiver.sendIntent(app, 0, result, null, null)
        return commit
    }

    /** Runs the main looper until the condition holds, while the app's own threads work. */
    fun until(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** A new process: what the previous app left in static state is gone. */
    private fun freshProcess() {
        commits.clear()
        HostStorageManager.allocatableBytes = null
        // Robolectric resets its own shadows only, not the car stand-ins named in robolectric.properties.
        HostCar.reset()
        HostCarProperties.reset()
        HostCarUxRestrictions.reset()
        ReflectionHelpers.setStaticField(GrowingTracker::class.java, "instance", null)
        if (!DialogManager.getInitFinish()) return
        CloudServiceManager.release()
        DataCollector.instance.release()
        ReflectionHelpers.setStaticField(DataCollector::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(DialogManager::class.java, "initFinish", false)
        DialogManager.setEnterGarage(false)
        DialogManager.resetNeedInstall()
        DialogManager.pkgClear()
        ReflectionHelpers.getStaticField<MutableSet<*>>(DialogManager::class.java, "dialogSet").clear()
        CarManager.testRelease()
        CarManager.testClearCacheValue()
        ReflectionHelpers.setStaticField(CarManager::class.java, "currentCarUxRestrictions", null)
        ReflectionHelpers.setStaticField(CarManager::class.java, "iCupUsageMode", -1)
        ReflectionHelpers.setStaticField(CarManager::class.java, "spa2Available", false)
        ReflectionHelpers.getStaticField<MutableSet<*>>(DownloadManager::class.java, "downloadSet").clear()
        ReflectionHelpers.getStaticField<MutableSet<*>>(DownloadManager::class.java, "installSet").clear()
        ReflectionHelpers.getStaticField<UpdaterDatabase?>(UpdaterDatabase::class.java, "instance")?.close()
        ReflectionHelpers.setStaticField(UpdaterDatabase::class.java, "instance", null)
    }
}
