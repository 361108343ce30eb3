/*
 * Reads the package name, version name, long version code and application label from an APK file
 * on disk without installing it, and returns them as an ApkInfo. The Context/File overload only
 * checks for nulls and delegates to the PackageManager/path overload. Any exception thrown during
 * parsing is logged as a warning and becomes a null result.
 */
package com.galrebex.app.updater.china.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.galrebex.app.updater.china.model.ApkInfo
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage
import java.io.File

@ExcludeFromGeneratedCodeCoverage
object ApkParser {
    private const val TAG = "ApkParser"

    fun parserApkFile(context: Context?, archiveFile: File?): ApkInfo? {
        return if (context != null && archiveFile != null) {
            parserApkFile(context.packageManager, archiveFile.absolutePath)
        } else {
            L.i(TAG, "parserApkFile: context = $context || archiveFile = $archiveFile")
            null
        }
    }

    fun parserApkFile(packageManager: PackageManager, archiveFilePath: String): ApkInfo? {
        return runCatching {
            // Below Android 13 (TIRAMISU) only the int-flag overload exists, so the flag form is
            // chosen by the running SDK level.
            val packageInfo =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageArchiveInfo(
                        archiveFilePath,
                        PackageManager.GET_ACTIVITIES
                    )
                } else {
                    packageManager.getPackageArchiveInfo(
                        archiveFilePath,
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                    )
                }

            // getPackageArchiveInfo returns null when the file cannot be parsed as a package, so
            // that case yields null without logging.
            if (packageInfo != null) {
                ApkInfo(
                    packageInfo.packageName,
                    packageInfo.versionName,
                    packageInfo.longVersionCode,
                    packageManager.getApplicationLabel(packageInfo.applicationInfo).toString()
                )
            } else {
                null
            }
        }.onFailure {
            L.w(TAG, "parserApkFile: ", it)
        }.getOrNull()
    }
}
