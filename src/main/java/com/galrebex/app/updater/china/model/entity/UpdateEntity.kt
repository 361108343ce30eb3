/*
 * Holds one package's update details together with retry, install and scheduling bookkeeping, and
 * converts to UpdateInfo by passing on only the first eight fields.
 */
package com.galrebex.app.updater.china.model.entity

import com.galrebex.app.updater.china.model.UpdateInfo
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

/**
 * urlValidTimeStamp defaults to the clock at construction, so copy() keeps the original time
 * unless it is passed again.
 */
@ExcludeFromGeneratedCodeCoverage
@Suppress("ConstructorParameterNaming")
data class UpdateEntity(

    val pkgName: String,

    val versionCode: Long?,

    val versionName: String?,

    val releaseNote: String?,

    val isForceUpdate: Boolean?,

    val downloadLink: String?,

    val pkgSize: Long?,

    val eTag: String?,

    val appName: String?,

    val hasShowMemoryHint: Boolean? = null,

    /**
     * 重试次数，默认为 -1
     */
    val retryCount: Int = -1,

    val isInstallSuccess: Boolean? = null,

    /**
     * 下次开始的时间点，默认为 -1
     */
    val nextTimeBegin: Long = -1L,

    /**
     * 当前的链接何时变得不可用，这是一个时间戳
     */
    val urlValidTimeStamp: Long = System.currentTimeMillis()
) {
    /**
     * Arguments go by position in declaration order, so reordering either constructor silently
     * swaps same-typed values such as pkgName and versionName.
     */
    fun toUpdateInfo(): UpdateInfo {
        return UpdateInfo(
            pkgName,
            versionCode,
            versionName,
            releaseNote,
            isForceUpdate,
            downloadLink,
            pkgSize,
            eTag
        )
    }
}
