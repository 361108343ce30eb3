/*
 * Shared helpers for the updater: three coroutine scopes backed by bounded thread pools, hex
 * hashing, SDK-aware wrappers over PackageManager and Bundle lookups, and the cloud update check.
 * preInit initialises the managers that fetchDataFromCloud later calls. For each package in the
 * active-update list, fetchDataFromCloud skips packages that DialogManager already holds. It also
 * skips packages within two days of their stored next time stamp. It then asks C3RequestService
 * for update info and passes any result to DialogManager.
 */
package com.galrebex.app.updater.china.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.galrebex.app.updater.china.UpdaterApplication
import com.galrebex.app.updater.china.datacollection.DataCollector
import com.galrebex.app.updater.china.manager.CarManager
import com.galrebex.app.updater.china.manager.DialogManager
import com.galrebex.app.updater.china.manager.DownloadManager
import com.galrebex.app.updater.china.manager.PersistDataManager
import com.galrebex.app.updater.china.model.ApkInfo
import com.galrebex.app.updater.china.model.UpdateInfo
import com.galrebex.app.updater.china.network.C3RequestService
import com.galrebex.app.updater.china.network.CloudServiceManager
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

private const val TAG = "ExtUtils"

/**
 * Uses one worker thread with a 100-slot queue, so tasks run one at a time in submission order;
 * when the queue is full, the oldest waiting task is dropped without notice to admit the new one.
 */
val singleTaskScope =
    CoroutineScope(
        ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(100),
            ThreadPoolExecutor.DiscardOldestPolicy()
        ).asCoroutineDispatcher()
    )

/**
 * Also a single thread with a 100-slot queue, but a full queue makes the submitting thread run the
 * task itself, so nothing is dropped, though that task runs off the pool thread.
 */
val databaseScope =
    CoroutineScope(
        ThreadPoolExecutor(
            1, 1, 60, TimeUnit.MILLISECONDS, LinkedBlockingQueue(100),
            ThreadPoolExecutor.CallerRunsPolicy()
        ).asCoroutineDispatcher()
    )

/**
 * Has two core threads; a third and fourth are created only once 100 tasks are already queued,
 * because ThreadPoolExecutor grows past its core size only when the queue refuses a task. Extra
 * threads end after 60 ms idle, and beyond four busy threads with a full queue the caller runs the
 * task.
 */
val multiTaskScope =
    CoroutineScope(
        ThreadPoolExecutor(
            2,
            4,
            60,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(100),
            ThreadPoolExecutor.CallerRunsPolicy()
        ).asCoroutineDispatcher()
    )

/**
 * Hashes the string's UTF-8 bytes into 32 bytes, giving 64 lowercase hex characters, or null after
 * logging if the digest fails.
 */
@ExcludeFromGeneratedCodeCoverage
fun String.sha256(): String? {
    return runCatching {
        MessageDigest.getInstance("SHA-256").digest(this.encodeToByteArray()).encodeHex()
    }.onFailure {
        L.w(TAG, "", it)
    }.getOrNull()
}

/**
 * The %02x format prints a Byte as unsigned, so -1 becomes "ff"; an empty array gives an empty
 * string.
 */
@ExcludeFromGeneratedCodeCoverage
@Throws(IOException::class)
fun ByteArray.encodeHex(): String = joinToString("") { "%02x".format(it) }

@ExcludeFromGeneratedCodeCoverage
inline fun <reified T : Parcelable> Bundle.getParcel(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        @Suppress("DEPRECATION")
        getParcelable(key)
    } else {
        getParcelable(key, clazz)
    }
}

/**
 * Returns the installed package's label, or an empty string after logging if the package is not
 * found or the lookup fails.
 */
@ExcludeFromGeneratedCodeCoverage
fun Context.getAppName(pkgName: String): String {
    return runCatching {
        val applicationInfo =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)
            } else {
                packageManager.getApplicationInfo(
                    pkgName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            }
        packageManager.getApplicationLabel(applicationInfo).toString()
    }.onFailure {
        L.w(TAG, "getAppName: ", it)
    }.getOrDefault("")
}

/**
 * On failure, returns a fresh PackageInfo with version code -1, version name "0.0.0" and a null
 * packageName. fetchDataFromCloud then skips both of its per-package checks and still sends these
 * values to the server.
 */
@ExcludeFromGeneratedCodeCoverage
fun getPackageInfo(cxt: Context, pkgName: String): PackageInfo {
    return runCatching {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            cxt.packageManager.getPackageInfo(pkgName, PackageManager.GET_META_DATA)
        } else {
            cxt.packageManager.getPackageInfo(
                pkgName,
                PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        }
    }.onFailure {
        L.w(TAG, "getPackageInfo: ", it)
    }.getOrElse {
        PackageInfo().apply {
            longVersionCode = -1
            versionName = "0.0.0"
        }
    }
}

@ExcludeFromGeneratedCodeCoverage
fun assembleFileName(updateInfo: UpdateInfo, packageInfo: PackageInfo): String {
    return updateInfo.eTag ?: packageInfo.packageName
}

/**
 * Works like runCatching with the receiver as this, but logs any failure under the given tag
 * before returning the Result.
 */
@ExcludeFromGeneratedCodeCoverage
inline fun <T, R> T.runCatchingPrintException(tag: String, block: T.() -> R): Result<R> {
    return runCatching(block)
        .onFailure {
            L.w(tag, "", it)
        }
}

/**
 * Copies only package name, version code and version name into the UpdateInfo; the remaining five
 * fields are null.
 */
@ExcludeFromGeneratedCodeCoverage
fun ApkInfo.transformUpdateInfoForTrack(): UpdateInfo {
    return UpdateInfo(this.packageName, this.versionCode, this.versionName, null, null, null, null, null)
}

@ExcludeFromGeneratedCodeCoverage
fun isSystemProcess(context: Context): Boolean {
    val pid: Int = android.os.Process.myPid()
    val uid: Int = android.os.Process.myUid()
    L.i(TAG, "pid is $pid, uid is $uid")
    // UIDs below FIRST_APPLICATION_UID (10000) belong to the system rather than to installed apps.
    return uid < android.os.Process.FIRST_APPLICATION_UID
}

/**
 * DialogManager's init flag guards the block and is set only after every init returns, so a throw
 * part way leaves it unset and a later call repeats every step. CarManager is initialised before
 * DataCollector, whose lambda reads the device ID from it.
 */
@ExcludeFromGeneratedCodeCoverage
fun preInit(ctx: Context) {
    if (!DialogManager.getInitFinish()) {
        L.i(TAG, "Updater preInit")
        C3RequestService.init(ctx)
        CarManager.init(ctx)
        DialogManager.init(ctx)
        DownloadManager.init(ctx)
        PersistDataManager.init(ctx)
        DataCollector.instance
            .init(ctx, CloudServiceManager) { CarManager.getDeviceId(false) }
        DialogManager.setInitFinish()
    }
}

/**
 * Returns the launched Job. Nothing is requested in a system process, when CarManager.isAdmin is
 * false, or when model, model year or platform is null.
 */
@ExcludeFromGeneratedCodeCoverage
fun fetchDataFromCloud(ctx: Context): Job {
    return multiTaskScope.launch {
        L.i(TAG, "fetchDataFromCloud start")
        val isAdmin = CarManager.isAdmin()
        if (isSystemProcess(ctx) || !isAdmin) {
            L.i(TAG, "the process is system or isAdmin: $isAdmin")
        } else {
            val deviceId = CarManager.getDeviceId(false)
            val model = CarManager.getModel()
            val modelYear = CarManager.getModelYear()
            val platform = CarManager.getPlatform()
            if (model != null && modelYear != null && platform != null) {
                for (s in UpdaterApplication.PKG_ACTIVE_UPDATE) {
                    L.i(TAG, "fetchDataFromCloud $s")
                    val packageInfo = getPackageInfo(ctx, s)
                    val pkgName = packageInfo.packageName
                    val needIgnore =
                        if (pkgName != null && DialogManager.pkgContains(pkgName)) {
                            L.i(
                                TAG,
                                "fetchDataFromCloud has request in this DC: $pkgName"
                            )
                            true
                        } else {
                            false
                        }
                    // runBlocking holds this pool thread until the stored stamp is read. Because
                    // of abs(), a stamp within two days on either side of now suppresses the
                    // request: now 1,000,000,000 and a stamp of 1,100,000,000 differ by
                    // 100,000,000, which is below 172,800,000, so the package is skipped.
                    val inWaitingPeriod =
                        if (pkgName != null) {
                            val nextTimeStamp =
                                runBlocking {
                                    PersistDataManager.queryNextTimeStamp(pkgName)
                                }
                            // 172800000 ms = two days
                            if (abs(System.currentTimeMillis() - nextTimeStamp) < 172800000L) {
                                L.i(
                                    TAG,
                                    "fetchDataFromCloud next time update: $pkgName"
                                )
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    if (inWaitingPeriod || needIgnore) {
                        L.i(TAG, "fetchDataFromCloud updateInfo is null: $s")
                        continue
                    }
                    // Any exception from the request is logged and treated as no update, and the
                    // loop goes on to the next package. ABIs are sent comma-joined and the brand
                    // is sent lowercased.
                    val updateInfo =
                        try {
                            C3RequestService.fetchAppUpdateInfo(
                                s,
                                packageInfo.longVersionCode,
                                packageInfo.versionName,
                                Build.SUPPORTED_ABIS.joinToString(","),
                                Build.VERSION.SDK_INT,
                                Build.ID,
                                deviceId,
                                Build.BRAND.lowercase(),
                                platform,
                                0,
                                model,
                                modelYear
                            )
                        } catch (e: Exception) {
                            L.i(TAG, "fetchDataFromCloud error :$e")
                            null
                        }
                    if (updateInfo != null) {
                        DialogManager.showUpdateInfo(updateInfo, packageInfo)
                    }
                }
            }
        }
    }
}
