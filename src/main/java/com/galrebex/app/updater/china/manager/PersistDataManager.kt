/*
 * Persists app update records and ignored versions through Room DAOs obtained from
 * UpdaterDatabase, on a shared coroutine scope. Writes are fire-and-forget: each write method
 * launches on that scope and returns the Job. Each write also skips null or empty keys and logs,
 * rather than rethrows, any exception. Reads are suspend functions that hop onto the scope's
 * context and turn missing rows or errors into false, -1 or null. init must run before any other
 * call, because both the database and the scope are lateinit.
 */
package com.galrebex.app.updater.china.manager

import android.content.Context
import com.galrebex.app.updater.china.data.UpdaterDatabase
import com.galrebex.app.updater.china.model.UpdateInfo
import com.galrebex.app.updater.china.model.entity.IgnoreEntity
import com.galrebex.app.updater.china.model.entity.UpdateEntity
import com.galrebex.app.updater.china.util.L
import com.galrebex.app.updater.china.util.databaseScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PersistDataManager {

    private const val TAG = "PersistDataManager"

    const val TABLE_UPDATE = "updater_info_table"

    const val TABLE_IGNORE = "ignore_table"

    /**
     * Set by init or testSetUpdaterDatabase; reading it before either one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var updaterDatabase: UpdaterDatabase

    /**
     * Every launch and withContext here uses this scope, so replacing it changes where all
     * database work runs.
     */
    private lateinit var scope: CoroutineScope

    fun init(context: Context) {
        updaterDatabase = UpdaterDatabase.getDatabase(context)
        scope = databaseScope
    }

    /**
     * Only an UpdateInfo with a non-null pkgName is stored; appName is written alongside the
     * update fields in a single UpdateEntity.
     */
    fun saveUpdateInfo(updateInfo: UpdateInfo?, appName: String): Job = scope.launch {
        if (updateInfo?.pkgName == null) return@launch
        try {
            val ret = updaterDatabase.updaterEntityDao().insert(
                UpdateEntity(
                    updateInfo.pkgName,
                    updateInfo.versionCode,
                    updateInfo.versionName,
                    updateInfo.releaseNote,
                    updateInfo.isForceUpdate,
                    updateInfo.downloadLink,
                    updateInfo.pkgSize,
                    updateInfo.eTag,
                    appName
                )
            )
            // The insert result is passed to watchDog, which logs the call only when that result
            // is zero or negative.
            watchDog("saveUpdateInfo", updateInfo.pkgName, ret)
        } catch (e: Exception) {
            L.w(TAG, "saveUpdateInfo error", e)
        }
    }

    /**
     * Requires a non-empty pkgName and a non-null eTag; when eTag is null, the elvis return leaves
     * the coroutine before any insert happens.
     */
    fun ignore(updateInfo: UpdateInfo): Job = scope.launch {
        if (updateInfo.pkgName.isNullOrEmpty()) return@launch
        try {
            val ret = updaterDatabase.ignoreEntityDao().insert(
                IgnoreEntity(
                    updateInfo.pkgName,
                    updateInfo.versionCode,
                    updateInfo.versionName,
                    updateInfo.eTag ?: return@launch,
                )
            )
            watchDog("ignore", updateInfo.eTag, ret)
        } catch (e: Exception) {
            L.w(TAG, "ignore error", e)
        }
    }

    /**
     * Adds step to the stored retry count with a read-then-write, so two overlapping calls for one
     * file can both read the same old count.
     */
    fun increaseCount(fileName: String?, step: Int = 1): Job = scope.launch {
        if (fileName.isNullOrEmpty()) return@launch
        try {
            // A missing row yields -1 here, so with the default step of 1 the value written is 0.
            val count = queryRetryCountByFileName(fileName)
            L.i(TAG, "increaseCount last count: $count")
            val ret = updaterDatabase.updaterEntityDao()
                .updateRetryCountByFileName(fileName, count + step)
            watchDog("increaseCount", fileName to step, ret)
        } catch (e: Exception) {
            L.w(TAG, "increaseCount error", e)
        }
    }

    /**
     * The current count is read only so it can be logged; the value written is always 0.
     */
    fun resetRetryCount(fileName: String?): Job = scope.launch {
        if (fileName.isNullOrEmpty()) return@launch
        try {
            val count = queryRetryCountByFileName(fileName)
            L.i(TAG, "resetRetryCount count: $count")
            val ret = updaterDatabase.updaterEntityDao()
                .updateRetryCountByFileName(fileName, 0)
            watchDog("resetRetryCount", fileName, ret)
        } catch (e: Exception) {
            L.w(TAG, "resetRetryCount error", e)
        }
    }

    /**
     * Removes the update record keyed by pkgName, then logs the DAO result both directly and
     * through watchDog.
     */
    fun deleteInfo(pkgName: String?): Job = scope.launch {
        if (pkgName.isNullOrEmpty()) return@launch
        try {
            val ret = updaterDatabase.updaterEntityDao().delete(pkgName)
            L.i(TAG, "deleteInfo: $pkgName, result: $ret")
            watchDog("deleteInfo", pkgName, ret)
        } catch (e: Exception) {
            L.w(TAG, "deleteInfo error", e)
        }
    }

    /**
     * Stores time as the record's next time stamp, which queryNextTimeStamp later reads back as
     * nextTimeBegin.
     */
    fun saveNextTimeStamp(pkgName: String?, time: Long): Job = scope.launch {
        if (pkgName.isNullOrEmpty()) return@launch
        try {
            val ret = updaterDatabase.updaterEntityDao()
                .updateNextTimeStamp(pkgName, time)
            watchDog("saveNextTimeStamp", pkgName, ret)
        } catch (e: Exception) {
            L.w(TAG, "saveNextTimeStamp error", e)
        }
    }

    /**
     * Returns true when at least one ignore row matches fileName; a null or empty name, or a query
     * failure, gives false.
     */
    suspend fun queryVersionIgnore(fileName: String?): Boolean {
        if (fileName.isNullOrEmpty()) return false
        // Unlike the write methods, this waits for the result, running the DAO call in the scope's
        // context.
        return withContext(scope.coroutineContext) {
            try {
                val list = updaterDatabase.ignoreEntityDao().queryByFileName(fileName)
                list.isNotEmpty()
            } catch (e: Exception) {
                L.w(TAG, "isVersionIgnore error", e)
                false
            }
        }
    }

    fun setInstallResult(fileName: String?, result: Boolean): Job = scope.launch {
        if (fileName.isNullOrEmpty()) return@launch
        try {
            val ret = updaterDatabase.updaterEntityDao()
                .updateInstallResult(fileName, result)
            watchDog("setInstallResult", fileName to result, ret)
        } catch (e: Exception) {
            L.w(TAG, "setInstallResult error", e)
        }
    }

    fun setHasShowMemoryHint(pkgName: String?): Job = scope.launch {
        if (pkgName.isNullOrEmpty()) return@launch
        try {
            val ret = updaterDatabase.updaterEntityDao().updateShowMemoryHint(pkgName)
            watchDog("setHasShowMemoryHint", pkgName, ret)
        } catch (e: Exception) {
            L.w(TAG, "setInstallResult error", e)
        }
    }

    /**
     * Reads hasShowMemoryHint from the first record for pkgName; a missing record gives false.
     */
    suspend fun queryHasShowMemoryHint(pkgName: String?): Boolean {
        if (pkgName.isNullOrEmpty()) return false
        return try {
            val query = queryDataByPkgName(pkgName)
            query?.hasShowMemoryHint ?: false
        } catch (e: Exception) {
            L.w(TAG, "getShowMemoryHint error", e)
            false
        }
    }

    /**
     * Returns -1 as a sentinel for an empty name, a missing record or a failure, so callers cannot
     * tell these cases apart.
     */
    suspend fun queryNextTimeStamp(pkgName: String?): Long {
        if (pkgName.isNullOrEmpty()) return -1
        return try {
            val query = queryDataByPkgName(pkgName)
            query?.nextTimeBegin ?: -1
        } catch (e: Exception) {
            L.w(TAG, "getNextTimeStamp error", e)
            -1
        }
    }

    /**
     * Reads urlValidTimeStamp through queryDataByPkgName, using the same -1 sentinel as
     * queryNextTimeStamp.
     */
    suspend fun queryUrlTimeStamp(pkgName: String?): Long {
        if (pkgName.isNullOrEmpty()) return -1
        return try {
            val query = queryDataByPkgName(pkgName)
            query?.urlValidTimeStamp ?: -1
        } catch (e: Exception) {
            L.w(TAG, "getUrlTimeStamp error", e)
            -1
        }
    }

    /**
     * Looks the record up by file name rather than package name; increaseCount and resetRetryCount
     * depend on it.
     */
    suspend fun queryRetryCountByFileName(fileName: String?): Int {
        if (fileName.isNullOrEmpty()) return -1
        return try {
            val query = queryDataByFileName(fileName)
            query?.retryCount ?: -1
        } catch (e: Exception) {
            L.w(TAG, "getRetryCountByFileName error", e)
            -1
        }
    }

    /**
     * Takes only the first row when several records share pkgName.
     */
    suspend fun queryDataByPkgName(pkgName: String?): UpdateEntity? {
        if (pkgName.isNullOrEmpty()) return null
        return withContext(scope.coroutineContext) {
            try {
                updaterDatabase.updaterEntityDao()
                    .queryByPkgName(pkgName).firstOrNull()
            } catch (e: Exception) {
                L.w(TAG, "queryDataByPkgName error", e)
                null
            }
        }
    }

    /**
     * As with queryDataByPkgName, returns the first match, or null on an empty name, no match or
     * an error.
     */
    suspend fun queryDataByFileName(fileName: String?): UpdateEntity? {
        if (fileName.isNullOrEmpty()) return null
        return withContext(scope.coroutineContext) {
            try {
                updaterDatabase.updaterEntityDao()
                    .queryByFileName(fileName).firstOrNull()
            } catch (e: Exception) {
                L.w(TAG, "queryDataByFileName error", e)
                null
            }
        }
    }

    // Logs Room calls that affected no rows or failed to insert
    private fun watchDog(methodName: String, param: Any?, result: Number) {
        // Insert and update results are row ids or counts, so a value such as 0, or -1 from a
        // failed insert, gets logged.
        if (result.toInt() <= 0)
            L.i(TAG, "Room operation error: $methodName :: $param :: $result")
    }

    /**
     * Replaces the database that init set, so later calls use the given instance.
     */
    fun testSetUpdaterDatabase(database: UpdaterDatabase) {
        updaterDatabase = database
    }

    /**
     * Replaces the coroutine scope, which changes where later launches and withContext calls run.
     */
    fun testSetScope(scope: CoroutineScope) {
        this.scope = scope
    }

}
