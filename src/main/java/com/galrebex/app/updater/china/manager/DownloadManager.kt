/*
 * Downloads an update APK for an installed package, verifies it and reports progress, success or
 * failure to one registered Listener. download launches doDownload on singleTaskScope. doDownload
 * first reuses a matching APK already stored in the APK directory. Otherwise it streams the
 * response into a temporary ".downloading" file, checks its MD5 against eTag and its parsed
 * package name and version code, renames it, and arbitrates it against other stored APKs. Listed
 * verification and storage failures end in onFailed, while any other Throwable recurses with a
 * cubic back-off. init must run first because file operations reach the context through
 * ensureContext, and downloadSet and installSet are concurrent key sets shared by all callers.
 */
package com.galrebex.app.updater.china.manager

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.os.storage.StorageManager
import android.text.TextUtils

import com.galrebex.app.updater.china.datacollection.DataCollector
import com.galrebex.app.updater.china.exception.ApkInfoNotMatchException
import com.galrebex.app.updater.china.exception.DigitalFingerprintNotMatchException
import com.galrebex.app.updater.china.exception.DownloadRetryExceedException
import com.galrebex.app.updater.china.exception.NotApkException
import com.galrebex.app.updater.china.exception.RenameFailedException
import com.galrebex.app.updater.china.exception.SpaceNotEnoughException
import com.galrebex.app.updater.china.model.ApkInfo
import com.galrebex.app.updater.china.model.UpdateInfo
import com.galrebex.app.updater.china.network.DownloadService
import com.galrebex.app.updater.china.util.ApkParser
import com.galrebex.app.updater.china.util.FileUtils
import com.galrebex.app.updater.china.util.L
import com.galrebex.app.updater.china.util.assembleFileName
import com.galrebex.app.updater.china.util.getAppName
import com.galrebex.app.updater.china.util.getPackageInfo
import com.galrebex.app.updater.china.util.singleTaskScope

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

/**
 * Singleton that holds all state. Its collaborators are vars so the setters at the end can swap
 * them for every later call.
 */
object DownloadManager {
    /**
     * Marks a file whose bytes are still being written. validateApk and validateApkSync skip any
     * name ending with it, so cleanup never deletes or returns an in-progress file.
     */
    private const val SUFFIX_DOWNLOADING = "downloading"
    private const val TAG = "DownloadManager"

    /**
     * Serves two purposes. Retrying stops once retryCount exceeds it, so with 3 the download is
     * attempted at retryCount 0, 1, 2 and 3. It is also the space factor, so three times pkgSize
     * must be allocatable.
     */
    const val MAX_RETRY_COUNT = 3

    /**
     * Stays null until init, and ensureContext throws while it is null. init also leaves it null
     * when applicationContext is not an Application.
     */
    private var application: Application? = null
    /**
     * Holds package names from the moment a response is accepted. An entry is removed on success,
     * in deleteFileAndCallFailed, and before each retry, and isDownloading reports whether any
     * entry remains.
     */
    private val downloadSet = ConcurrentHashMap.newKeySet<String>()
    private val installSet = ConcurrentHashMap.newKeySet<String>()

    /**
     * Only one listener exists at a time. setListener replaces it, and null silences every
     * callback.
     */
    private var listener: Listener? = null
    private var downloadService = DownloadService.service
    private var dialogManager = DialogManager
    private var fileUtils = FileUtils
    private var apkParse = ApkParser

    /**
     * When true, delete writes no log lines.
     */
    internal var isTest = false

    fun init(context: Context) {
        application = context.applicationContext as? Application
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Returns the launched Job immediately, and the work starts with retryCount 0 and no earlier
     * error.
     */
    fun download(updateInfo: UpdateInfo, packageInfo: PackageInfo) =
        singleTaskScope.launch {
            doDownload(updateInfo, packageInfo)
        }

    /**
     * retryCount is the number of failed attempts so far. e is the most recent failure, which
     * becomes the cause of DownloadRetryExceedException once the limit is passed.
     */
    private suspend fun doDownload(
        updateInfo: UpdateInfo,
        packageInfo: PackageInfo,
        retryCount: Int = 0,
        e: Throwable? = null,
    ) {
        // The final name and the temp name come from the same pair, so a temp file maps to its
        // target by dropping the suffix.
        val fileName = assembleFileName(updateInfo, packageInfo)
        val tmpFileName = "$fileName.$SUFFIX_DOWNLOADING"
        // Computed before the try so every tracking call, including those on failure paths, has a
        // name. It falls back to VALUE_DEFAULT when application is null.
        val appName = application?.getAppName(packageInfo.packageName) ?: DataCollector.VALUE_DEFAULT
        try {
            val context = ensureContext()
            val fileDir = fileUtils.getApkFileDir(context)
            // A stored file whose MD5 equals eTag and that parses as an APK skips the network
            // entirely. getValidFile deletes a stored file that fails either check.
            val validFile = getValidFile(context, updateInfo, packageInfo)
            if (validFile != null) {
                listener?.onSuccess(updateInfo, packageInfo, validFile.first, validFile.second)
                return
            }
            // retry exceed
            if (retryCount > MAX_RETRY_COUNT) {
                // Wraps the last failure. The handler below reports that cause rather than the
                // wrapper to onFailed, and this path records no tracking event.
                throw DownloadRetryExceedException(e ?: IOException("download failed"))
            }
            // Cubic back-off in milliseconds: retryCount 1, 2 and 3 wait 1 s, 8 s and 27 s. The
            // first attempt computes 0 and skips delay.
            val sleepTime = retryCount * retryCount * retryCount * 1000L
            if (sleepTime > 0) {
                delay(sleepTime)
            }
            // A missing pkgSize becomes 0, so the check then only needs a non-negative allocatable
            // count. Otherwise 3 × pkgSize bytes must be allocatable.
            if (!isSpaceAvailable(updateInfo.pkgSize ?: 0, MAX_RETRY_COUNT)) {
                L.i(TAG, "doDownload: there hasn't enough space to download!")
                throw SpaceNotEnoughException()
            }
            // downloading, no cancel, no pause
            val downloadLink = updateInfo.downloadLink.orEmpty()
            // check throws IllegalStateException carrying the status code when the response is not
            // successful. Like every unlisted Throwable, that leads to a retry.
            val downloadRet = downloadService.downloadFileWithUrl(downloadLink).execute()
            check(downloadRet.isSuccessful) {
                "response is not successful: ${downloadRet.code()}"
            }
            // The alive service and the downloadSet entry are set only after the response is
            // accepted, so a rejected request never marks the package as downloading.
            dialogManager.startAliveService()
            downloadSet.add(packageInfo.packageName)
            // A null body raises IllegalStateException through error and is retried.
            val body = downloadRet.body() ?: error("response.body() is null")
            val tmpFile = fileUtils.createFile(fileDir, tmpFileName)
            // Any stream error raised while writing falls to the generic catch. That catch deletes
            // both files and retries.
            transfer(updateInfo, packageInfo, body, tmpFile)
            // The MD5 of the written bytes must equal eTag exactly. A mismatch ends the download
            // instead of retrying.
            val md5 = fileUtils.getMd5(tmpFile)
            if (md5 != updateInfo.eTag) {
                throw DigitalFingerprintNotMatchException()
            }
            // A null result means the bytes are not an APK. This check and the package/version
            // comparison below both end the download without a retry.
            val apkInfo = apkParse.parserApkFile(context, tmpFile) ?: throw NotApkException()
            if (apkInfo.packageName != packageInfo.packageName || apkInfo.versionCode != updateInfo.versionCode) {
                throw ApkInfoNotMatchException()
            }
            val successFile = fileUtils.createFile(fileDir, fileName)
            // renameTo reports failure by returning false rather than throwing, so its result has
            // to be checked.
            if (!tmpFile.renameTo(successFile)) {
                throw RenameFailedException()
            }
            // Arbitration may pick a different stored APK of the same package with a higher
            // versionCode. The listener therefore receives whichever file wins, which need not be
            // successFile.
            versionArbitrate(context, successFile, apkInfo).also {
                listener?.onSuccess(updateInfo, packageInfo, it.first, it.second)
            }
            // The package leaves downloadSet only after onSuccess has returned.
            downloadSet.remove(packageInfo.packageName)
            trackDownloadSuccess(appName, updateInfo, packageInfo)
        } catch (e: DownloadRetryExceedException) {
            deleteFileAndCallFailed(updateInfo, packageInfo, fileName, tmpFileName, e.cause ?: e)
        } catch (e: SpaceNotEnoughException) {
            deleteFileAndCallFailed(updateInfo, packageInfo, fileName, tmpFileName, e)
            trackDownloadException(appName, updateInfo, packageInfo, e)
        } catch (e: DigitalFingerprintNotMatchException) {
            deleteFileAndCallFailed(updateInfo, packageInfo, fileName, tmpFileName, e)
            trackDownloadException(appName, updateInfo, packageInfo, e)
        } catch (e: NotApkException) {
            deleteFileAndCallFailed(updateInfo, packageInfo, fileName, tmpFileName, e)
            trackDownloadException(appName, updateInfo, packageInfo, e)
        } catch (e: RenameFailedException) {
            deleteFileAndCallFailed(updateInfo, packageInfo, fileName, tmpFileName, e)
            trackDownloadException(appName, updateInfo, packageInfo, e)
        } catch (e: ApkInfoNotMatchException) {
            deleteFileAndCallFailed(updateInfo, packageInfo, fileName, tmpFileName, e)
            trackDownloadException(appName, updateInfo, packageInfo, e)
        } catch (e: Throwable) {
            // Any other failure, such as a network error, an unsuccessful response, a null body or
            // a stream error, lands here. It clears both files and recurses with retryCount + 1,
            // carrying e forward. The tracking call runs only after the whole recursive chain
            // returns.
            L.w(TAG, "doDownload: failed, try to delete file or tmp file, if exists", e)
            downloadSet.remove(packageInfo.packageName)
            // delete only launches jobs and is not awaited here, so a removal may still be pending
            // when the retry starts.
            delete(fileName)
            delete(tmpFileName)
            doDownload(updateInfo, packageInfo, retryCount + 1, e)
            trackDownloadException(appName, updateInfo, packageInfo, e)
        }
    }

    /**
     * Terminal failure path shared by the listed exceptions. It removes both files, clears the
     * downloadSet entry and calls onFailed, leaving tracking to the caller.
     */
    private fun deleteFileAndCallFailed(
        updateInfo: UpdateInfo,
        packageInfo: PackageInfo,
        fileName: String,
        tmpFileName: String,
        e: Throwable,
    ) {
        L.w(
            TAG,
            "doDownload: ${e.javaClass.simpleName}, try to delete file or tmp file, if exists",
            e,
        )
        delete(tmpFileName)
        delete(fileName)
        downloadSet.remove(packageInfo.packageName)
        listener?.onFailed(updateInfo, packageInfo, e)
    }

    // ---------------------------------------------------------------
    // file operation
    // ---------------------------------------------------------------

    private fun transfer(
        updateInfo: UpdateInfo,
        packageInfo: PackageInfo,
        body: ResponseBody,
        tmpFile: File,
    ) {
        // The output stream is opened before the try, so a failure in FileOutputStream itself
        // bypasses the finally. Once the try is entered, both streams are closed whatever happens.
        val outputStream = FileOutputStream(tmpFile)
        val inputStream = body.byteStream()
        try {
            // contentLength is -1 when the length is unknown, and that -1 reaches onProgress
            // unchanged as max.
            val max = body.contentLength()
            val buff = ByteArray(2048)
            var len: Int
            var progress = 0L
            // The loop ends when read returns -1. onProgress fires after each chunk of up to 2048
            // bytes, with progress as the running byte total.
            while (inputStream.read(buff, 0, buff.size).also { len = it } >= 0) {
                outputStream.write(buff, 0, len)
                progress += len
                listener?.onProgress(updateInfo, packageInfo, progress, max)
            }
        } finally {
            // errors while closing or flushing are ignored
            runCatching { inputStream.close() }
            runCatching { outputStream.flush() }
            runCatching { outputStream.close() }
        }
    }

    /**
     * Looks up the expected final file by name and returns it with its parsed info only if its MD5
     * equals eTag and it parses as an APK. Unlike the download path, it does not compare the
     * package name or version code.
     */
    fun getValidFile(
        context: Context,
        updateInfo: UpdateInfo,
        packageInfo: PackageInfo,
    ): Pair<File, ApkInfo>? {
        val fileName = assembleFileName(updateInfo, packageInfo)
        val fileDir = fileUtils.getApkFileDir(context)
        // No file with that name means there is nothing to reuse.
        val targetFile = fileUtils.getFileNamed(fileDir, fileName) ?: return null
        val apkInfo = apkParse.parserApkFile(context, targetFile)
        val md5 = fileUtils.getMd5(targetFile)
        if (md5 != updateInfo.eTag || apkInfo == null) {
            L.i(TAG, "getValidFile: md5 not match or not a apk, try to delete invalidate file, if exists")
            delete(targetFile.name)
            return null
        }
        return targetFile to apkInfo
    }

    /**
     * Any exception, including a missing init, turns into null.
     */
    fun getApkFile(fileName: String): File? = runCatching {
        val context = ensureContext()
        val fileDir = fileUtils.getApkFileDir(context)
        fileUtils.getFileNamed(fileDir, fileName)
    }.getOrNull()

    /**
     * Fire-and-forget deletion that returns the Job, which validateApkSync joins. Errors are
     * caught and only logged, and a missing file yields a null result rather than an error.
     */
    fun delete(fileName: String) =
        singleTaskScope.launch {
            try {
                val context = ensureContext()
                val fileDir = fileUtils.getApkFileDir(context)
                val ret = fileUtils.getFileNamed(fileDir, fileName)?.delete()
                if (!isTest) L.i(TAG, "$fileName delete result: $ret")
            } catch (e: Throwable) {
                if (!isTest) L.w(TAG, "delete: ", e)
            }
        }

    internal fun ensureContext(): Context {
        return requireNotNull(application) { "please init before use!" }
    }

    /**
     * Calls are serialized on the DownloadManager object. It returns the files that pass
     * validateApk and deletes invalid ones as a side effect, though those deletions may still be
     * running when it returns.
     */
    @Synchronized
    fun cleanup(context: Context): List<File> {
        val fileDir = fileUtils.getApkFileDir(context)
        return fileDir
            .listFiles()
            .orEmpty()
            .filter {
                validateApk(context, it)
            }
    }

    /**
     * Applies the same filter as cleanup but joins every deletion, so invalid files are gone once
     * it returns. Unlike cleanup, it is not synchronized.
     */
    suspend fun cleanupSync(context: Context): List<File> {
        L.i(TAG, "cleanupSync start")
        val fileDir = fileUtils.getApkFileDir(context)
        return fileDir
            .listFiles()
            .orEmpty()
            .filter {
                validateApkSync(context, it)
            }
            .also {
                L.i(TAG, "cleanupSync end")
            }
    }

    /**
     * Leaves one APK per package among target and the files cleanup keeps, and the loser of each
     * comparison is deleted. Example: with a v5 target and a stored v7 file of the same package,
     * the target is deleted and the v7 pair is returned. On a tie, the current result stays.
     */
    private fun versionArbitrate(
        context: Context,
        target: File,
        targetInfo: ApkInfo,
    ): Pair<File, ApkInfo> {
        var result = target to targetInfo
        // cleanup has already dropped files no newer than the installed version, so only files
        // that could still install take part.
        val allApkFiles = cleanup(context)
        allApkFiles.forEach { file ->
            val info = apkParse.parserApkFile(context, file)
            L.i(TAG, "versionArbitration: ${result.first.name} vs ${file.name}")
            L.i(TAG, "versionArbitration: ${result.second} vs $info")
            // Skips the current winner itself, unparseable files and files from other packages.
            if (file != result.first && info != null && info.packageName == result.second.packageName) {
                L.i(TAG, "versionArbitration: ${result.second}")
                L.i(TAG, "versionArbitration: $info")
                if (result.second.versionCode >= info.versionCode) {
                    L.i(TAG, "versionArbitration: find older version")
                    delete(file.name)
                } else {
                    L.i(TAG, "versionArbitration: find newer version")
                    delete(result.first.name)
                    result = file to info
                }
            } else {
                L.i(TAG, "versionArbitration: same file or not same application, skip")
            }
        }
        L.i(TAG, "versionArbitration: final result file = ${result.first.name}")
        L.i(TAG, "versionArbitration: final result info = ${result.second}")
        return result
    }

    /**
     * A file is valid only if it is a regular file, is not a temp download, parses as an APK, is
     * newer than the installed version, and has a name equal to its own MD5. Every rejection after
     * the first two checks deletes the file.
     */
    private fun validateApk(context: Context, apk: File) = when {
        apk.isDirectory -> {
            L.i(TAG, "validateApk: the file is a folder, not a file, skip.")
            false
        }
        apk.name.endsWith(SUFFIX_DOWNLOADING) -> {
            L.i(TAG, "validateApk: still downloading skip")
            false
        }
        else -> {
            val apkInfo = apkParse.parserApkFile(context, apk)
            if (apkInfo == null) {
                L.i(TAG, "validateApk: not a apk, try to delete file, if exists")
                delete(apk.name)
                false
            } else {
                val currentVersionInfo = getPackageInfo(context, apkInfo.packageName)
                when {
                    // Equal version codes are rejected along with older ones, so an APK carrying
                    // the installed versionCode is removed.
                    currentVersionInfo.longVersionCode >= apkInfo.versionCode -> {
                        L.i(TAG, "currentVersionInfo Code: ${currentVersionInfo.longVersionCode}, apkInfo Code: ${apkInfo.versionCode}")
                        L.i(TAG, "validateApk: currentVersionInfo.longVersionCode >= apkInfo.versionCode. Attention! upgrade with same version code is prohibited")
                        L.i(TAG, "validateApk: invalidate apk, try to delete file, if exists")
                        delete(apk.name)
                        false
                    }
                    // Compares the file name with the file's computed MD5, so a file survives only
                    // if it is named by its own hash.
                    !TextUtils.equals(apk.name, fileUtils.getMd5(apk)) -> {
                        L.i(TAG, "validateApk: md5 not match, try to delete file, if exists")
                        delete(apk.name)
                        false
                    }
                    else -> true
                }
            }
        }
    }

    /**
     * Mirrors validateApk but joins each delete, so a rejected file is gone before false is
     * returned.
     */
    private suspend fun validateApkSync(context: Context, apk: File) = when {
        apk.isDirectory -> {
            L.i(TAG, "validateApkSync: the file is a folder, not a file, skip.")
            false
        }
        apk.name.endsWith(SUFFIX_DOWNLOADING) -> {
            L.i(TAG, "validateApkSync: still downloading skip")
            false
        }
        else -> {
            val apkInfo = apkParse.parserApkFile(context, apk)
            if (apkInfo == null) {
                L.i(TAG, "validateApkSync: not a apk, try to delete file, if exists")
                delete(apk.name).join()
                false
            } else {
                val currentVersionInfo = getPackageInfo(context, apkInfo.packageName)
                when {
                    currentVersionInfo.longVersionCode >= apkInfo.versionCode -> {
                        L.i(TAG, "currentVersionInfo Code: ${currentVersionInfo.longVersionCode}, apkInfo Code: ${apkInfo.versionCode}")
                        L.i(TAG, "validateApkSync: currentVersionInfo.longVersionCode >= apkInfo.versionCode. Attention! upgrade with same version code is prohibited")
                        L.i(TAG, "validateApkSync: invalidate apk, try to delete file, if exists")
                        delete(apk.name).join()
                        false
                    }
                    !TextUtils.equals(apk.name, fileUtils.getMd5(apk)) -> {
                        L.i(TAG, "validateApkSync: md5 not match, try to delete file, if exists")
                        delete(apk.name).join()
                        false
                    }
                    else -> true
                }
            }
        }
    }

    private fun trackDownloadSuccess(
        appName: String,
        updateInfo: UpdateInfo,
        packageInfo: PackageInfo,
    ) {
        trackDownloadRet(appName, updateInfo, packageInfo, true, null, true)
    }

    /**
     * Maps failure types to tracking fields. A lack of space or a failed rename is recorded as a
     * storage failure. An MD5, non-APK or info mismatch is recorded as a completed download with
     * failed verification, and everything else as a network failure.
     */
    private fun trackDownloadException(
        appName: String,
        updateInfo: UpdateInfo,
        packageInfo: PackageInfo,
        e: Throwable,
    ) {
        var downloadRet = false
        var reason: String? = null
        var validateRet: Boolean? = null
        when (e) {
            is SpaceNotEnoughException -> {
                reason = DataCollector.VALUE_DOWNLOAD_FAILED_STORAGE
            }
            is DigitalFingerprintNotMatchException,
            is NotApkException,
            is ApkInfoNotMatchException,
            -> {
                reason = DataCollector.VALUE_DEFAULT
                downloadRet = true
                validateRet = false
            }
            is RenameFailedException -> {
                reason = DataCollector.VALUE_DOWNLOAD_FAILED_STORAGE
            }
            else -> {
                reason = DataCollector.VALUE_DOWNLOAD_FAILED_NETWORK
            }
        }
        trackDownloadRet(appName, updateInfo, packageInfo, downloadRet, reason, validateRet)
    }

    /**
     * Asks StorageManager how many bytes can be allocated on the volume that holds the APK
     * directory, and compares that with factor × size. Example: a 50 MB size with factor 3 needs
     * 150 MB allocatable.
     */
    fun isSpaceAvailable(size: Long, factor: Int): Boolean {
        val context = ensureContext()
        val fileDir = fileUtils.getApkFileDir(context)
        val sm = context.getSystemService(StorageManager::class.java)
        val availableBytes = sm.getAllocatableBytes(sm.getUuidForPath(fileDir)).also {
            L.i(TAG, "isSpaceAvailable availableBytes: $it, size: $size")
        }
        return availableBytes >= factor * size
    }

    /**
     * True while any package sits between response acceptance and its success or failure handling.
     */
    fun isDownloading(): Boolean {
        return downloadSet.isNotEmpty()
    }

    /**
     * Sends one EVENT_DOWNLOAD event built from the base attributes plus result, reason and
     * verification. A null reason or validateRet is recorded as VALUE_DEFAULT.
     */
    private fun trackDownloadRet(
        appName: String,
        updateInfo: UpdateInfo,
        packageInfo: PackageInfo,
        downloadRet: Boolean,
        reason: String?,
        validateRet: Boolean?,
    ) {
        DataCollector.instance.trackCustomEvent(
            DataCollector.EVENT_DOWNLOAD,
            DataCollector.instance.generateAttributes(appName, updateInfo, packageInfo).apply {
                put(
                    DataCollector.PARAMS_DOWNLOAD_RESULT,
                    if (downloadRet) DataCollector.VALUE_DOWNLOAD_SUCCESS else DataCollector.VALUE_DOWNLOAD_FAILED,
                )
                put(DataCollector.PARAMS_DOWNLOAD_FAILED_REASON, reason ?: DataCollector.VALUE_DEFAULT)
                put(
                    DataCollector.PARAMS_DOWNLOAD_VERIFICATION_RESULT,
                    when (validateRet) {
                        true -> DataCollector.VALUE_VERIFICATION_SUCCESS
                        false -> DataCollector.VALUE_VERIFICATION_FAILED
                        else -> DataCollector.VALUE_DEFAULT
                    },
                )
            },
        )
    }

    /**
     * Returns true if the name is already in the install set,
     * otherwise adds it and returns false.
     */
    fun installContains(name: String): Boolean {
        L.i(TAG, "installContains")
        if (installSet.contains(name)) {
            return true
        }
        installSet.add(name)
        return false
    }

    /**
     * Lets the same name pass installContains as new again.
     */
    fun installRemove(name: String) {
        L.i(TAG, "installRemove: $name")
        installSet.remove(name)
    }

    /**
     * onProgress fires per chunk during a transfer. onSuccess can also fire for a reused stored
     * file without any progress calls.
     */
    interface Listener {
        fun onProgress(updateInfo: UpdateInfo, packageInfo: PackageInfo, progress: Long, max: Long)

        fun onSuccess(updateInfo: UpdateInfo, packageInfo: PackageInfo, file: File, apkInfo: ApkInfo)

        fun onFailed(updateInfo: UpdateInfo, packageInfo: PackageInfo, e: Throwable)
    }

    // ---------------------------------------------------------------
    // For Test Start
    // ---------------------------------------------------------------

    suspend fun testDownload(
        updateInfo: UpdateInfo,
        packageInfo: PackageInfo,
        retryCount: Int,
        e: Throwable?,
    ) = doDownload(updateInfo, packageInfo, retryCount, e)

    /**
     * These setters replace the collaborator for every later call, and the object keeps it until
     * it is set again.
     */
    fun testSetDownloadService(service: DownloadService) {
        downloadService = service
    }

    fun testSetDialogManager(manager: DialogManager) {
        dialogManager = manager
    }

    fun testSetFileUtils(utils: FileUtils) {
        fileUtils = utils
    }

    fun testSetApkParse(parse: ApkParser) {
        apkParse = parse
    }

    /**
     * Exposes the private arbitration so it can be called directly with a chosen target.
     */
    fun testVersionArbitrate(
        context: Context,
        target: File,
        targetInfo: ApkInfo,
    ): Pair<File, ApkInfo> {
        return versionArbitrate(context, target, targetInfo)
    }

    fun testIsTest(isTest: Boolean) {
        this.isTest = isTest
    }

    // ---------------------------------------------------------------
    // For Test End
    // ---------------------------------------------------------------
}
