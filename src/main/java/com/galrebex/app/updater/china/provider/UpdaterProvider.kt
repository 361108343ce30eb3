/*
 * Read-only content provider that answers update queries from other apps. For updater URIs, query
 * checks the caller and timing, asks the update server about the calling package and returns the
 * answer as a one-row cursor while passing it to DialogManager for display. Each refusal returns
 * EmptyCursor rather than throwing. The refusals are a failed admin or process check, a package
 * DialogManager already holds, a recent stored timestamp, missing car data, no update info, no
 * cloud connection or an empty DialogManager package set. Progress URIs, unknown URIs and all
 * writes throw IllegalArgumentException.
 */
package com.galrebex.app.updater.china.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build

import com.galrebex.app.updater.china.UpdaterContract
import com.galrebex.app.updater.china.UpdaterContract.Progress
import com.galrebex.app.updater.china.UpdaterContract.Updater
import com.galrebex.app.updater.china.manager.CarManager
import com.galrebex.app.updater.china.manager.DialogManager
import com.galrebex.app.updater.china.manager.PersistDataManager
import com.galrebex.app.updater.china.network.C3RequestService
import com.galrebex.app.updater.china.network.CloudServiceManager
import com.galrebex.app.updater.china.util.EmptyCursor
import com.galrebex.app.updater.china.util.L
import com.galrebex.app.updater.china.util.getPackageInfo
import com.galrebex.app.updater.china.util.isSystemProcess
import com.galrebex.app.updater.china.util.preInit
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

import kotlin.math.abs

import kotlinx.coroutines.runBlocking

@ExcludeFromGeneratedCodeCoverage
class UpdaterProvider : ContentProvider() {

    companion object {
        private const val TAG = "UpdaterProvider"
    }

    /**
     * URIs outside these four paths match NO_MATCH, which getType turns into an exception.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(UpdaterContract.AUTHORITY, Updater.PATH, Updater.URI_MATCH_DIR)
        addURI(UpdaterContract.AUTHORITY, Updater.PATH_ITEM, Updater.URI_MATCH_ITEM)
        addURI(UpdaterContract.AUTHORITY, Progress.PATH, Progress.URI_MATCH_DIR)
        addURI(UpdaterContract.AUTHORITY, Progress.PATH_ITEM, Progress.URI_MATCH_ITEM)
    }

    override fun onCreate(): Boolean {
        L.i(TAG, "onCreate")
        // Without an attached context onCreate reports failure and preInit is skipped.
        val ctx: Context = context ?: return false
        preInit(ctx)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        // Runs before any caller or URI check, so even rejected or unknown-URI queries reach it.
        DialogManager.resetLimitWhenGarageMode()
        // A missing calling package throws instead of yielding an empty cursor.
        val pkgName = callingPackage ?: throw IllegalArgumentException("Unknown pkg name!!!")
        val ctx: Context = context ?: throw IllegalArgumentException("Not supported")
        // The caller's installed version code and name from here are sent to the server and shown
        // in dialogs.
        val packageInfo = getPackageInfo(ctx, pkgName)
        L.i(TAG, "query: $pkgName")
        return when (getType(uri)) {
            Updater.MIME_TYPE_DIR, Updater.MIME_TYPE_ITEM -> {
                val isAdmin = CarManager.isAdmin()
                // this query is only available for a non-system process with admin rights.
                if (isSystemProcess(ctx) || !isAdmin) {
                    L.i(TAG, "query deny: the process is system or isAdmin: $isAdmin")
                    return EmptyCursor
                }

                // Once DialogManager holds the package, later queries return empty without
                // repeating the hint or the server request.
                if (DialogManager.pkgContains(pkgName)) {
                    L.i(TAG, "query: $pkgName already request this drive cycle")
                    return EmptyCursor
                }
                // The hint and the keep-alive service start before the timestamp and car-data
                // checks, so they occur even when those checks return empty.
                DialogManager.showResultHint(packageInfo)
                DialogManager.startAliveService()

                // Blocks the calling binder thread until the stored timestamp for this package is
                // read.
                val lastRequestTime = runBlocking {
                    PersistDataManager.queryNextTimeStamp(pkgName)
                }
                // 48 hours
                if (abs(System.currentTimeMillis() - lastRequestTime) < 172800000L) {
                    L.i(TAG, "query: currentTimeMillis - lastRequestTime < UPDATER_CHECK_INTERVAL")
                    return EmptyCursor
                }

                val deviceId = CarManager.getDeviceId(false)
                val model = CarManager.getModel()
                val modelYear = CarManager.getModelYear()
                val platform = CarManager.getPlatform()
                // Only these three values are required; deviceId is passed on as returned.
                if (model == null || modelYear == null || platform == null) {
                    L.w(TAG, "query: car service not work normally")
                    return EmptyCursor
                }
                // Sends the caller's version, all supported ABIs joined by commas, the SDK level,
                // build ID, lowercased brand and the car's platform, model and model year.
                val updateInfo = C3RequestService.fetchAppUpdateInfo(
                    pkgName,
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
                if (updateInfo == null) {
                    L.i(TAG, "query: updateInfo null")
                    return EmptyCursor
                }
                // fill related contents
                val cursor = MatrixCursor(
                    arrayOf(
                        Updater._ID,
                        Updater._COUNT,
                        Updater.VERSION_CODE,
                        Updater.VERSION_NAME,
                        Updater.RELEASE_NOTE,
                        Updater.IS_FORCE_UPDATE
                    ),
                    1
                )
                // _ID is -1 and _COUNT 1; missing fields become 0L, "" or false, and a null
                // isForceUpdate counts as false, so no column is null.
                cursor.addRow(
                    arrayOf(
                        -1,
                        1,
                        updateInfo.versionCode ?: 0L,
                        updateInfo.versionName ?: "",
                        updateInfo.releaseNote ?: "",
                        updateInfo.isForceUpdate == true
                    )
                )
                // The row is already built, yet a disconnected cloud or an empty DialogManager set
                // still yields EmptyCursor and no dialog.
                if (!CloudServiceManager.isCloudConnected()) {
                    L.i(TAG, "query: the cloud is not connected")
                    return EmptyCursor
                }
                if (DialogManager.pkgEmpty()) {
                    L.i(TAG, "query: this query is invalid")
                    return EmptyCursor
                }
                // Reached only after every check passes; the dialog shows the same update info the
                // caller receives.
                DialogManager.showUpdateInfo(updateInfo, packageInfo)
                return cursor
            }
            // Progress URIs are recognised by getType but cannot be queried.
            Progress.MIME_TYPE_DIR, Progress.MIME_TYPE_ITEM -> throw IllegalArgumentException("Not supported")
            else -> throw IllegalArgumentException("Unknown Uri")
        }
    }

    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            Updater.URI_MATCH_DIR -> Updater.MIME_TYPE_DIR
            Updater.URI_MATCH_ITEM -> Updater.MIME_TYPE_ITEM
            Progress.URI_MATCH_DIR -> Progress.MIME_TYPE_DIR
            Progress.URI_MATCH_ITEM -> Progress.MIME_TYPE_ITEM
            else -> throw IllegalArgumentException("Unknown Uri")
        }
    }

    /**
     * Every write operation throws, so the provider can only be read.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw IllegalArgumentException("Not supported")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw IllegalArgumentException("Not supported")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw IllegalArgumentException("Not supported")
    }

}
