/*
 * Gson-mapped record of an app package's name and version, with an install outcome that stays null
 * until marked.
 */
package com.galrebex.app.updater.china.model

import com.google.gson.annotations.SerializedName

data class ApkInfo(
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("versionName")
    val versionName: String,
    @SerializedName("versionCode")
    val versionCode: Long,
    @SerializedName("appName")
    val appName: String,
    @SerializedName("installSuccess")
    var installSuccess: Boolean? = null
){
    /**
     * Mutates in place and returns this, so marking can be chained.
     */
    fun setSuccess(): ApkInfo {
        this.installSuccess = true
        return this
    }

    fun setFailed(): ApkInfo {
        this.installSuccess = false
        return this
    }
}
