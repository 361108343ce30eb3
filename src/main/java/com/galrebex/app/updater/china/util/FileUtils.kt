/*
 * Keeps update APKs in a folder under the app's private files directory and works on files there:
 * it resolves the folder, creating it if absent, finds or builds files by name inside a given
 * folder, and computes an MD5 digest of a file's contents.
 */
package com.galrebex.app.updater.china.util

import android.content.Context
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage
import java.io.File
import java.security.MessageDigest

@ExcludeFromGeneratedCodeCoverage
object FileUtils {
    private const val TAG = "FileUtils"

    private const val PATH_APKS = "apks_for_update"

    /**
     * Get the APK file storage directory.
     */
    fun getApkFileDir(context: Context): File {
        val dir = File(context.filesDir, PATH_APKS)
        if (!dir.exists()) {
            // The mkdirs result is only logged, so the directory is returned even when creation
            // fails.
            val ret = dir.mkdirs()
            L.i(TAG, "getApkFileDir: create file ret = $ret")
        }
        return dir
    }

    /**
     * Get file from specified directory with fileName
     */
    fun getFileNamed(file: File, fileName: String): File? {
        // listFiles gives null when the path is not a directory or cannot be read, so the method
        // returns null then, as it does when no entry matches.
        val fileList: Array<File> = file.listFiles() ?: return null
        return fileList.find { it.name == fileName }
    }

    /**
     * Create file named child under parent
     */
    fun createFile(parent: File, child: String) = File(parent, child)

    /**
     * Get md5 of specified file
     * @param file the file
     */
    fun getMd5(file: File): String? {
        if (!file.exists()) {
            return null
        }
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use {
            val byteArray = ByteArray(2048)
            // The file is read in chunks of up to 2048 bytes until read returns -1 at end of
            // stream.
            var byteCount = it.read(byteArray)
            while (byteCount != -1) {
                digest.update(byteArray, 0, byteCount)
                byteCount = it.read(byteArray)
            }
        }
        return digest.digest().encodeHex()
    }
}
