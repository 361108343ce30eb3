/*
 * Generic Gson envelope for a server reply: result code, timestamp, error text and typed payload,
 * all nullable.
 */
package com.galrebex.app.updater.china.model

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("resultCode")
    val resultCode: Int?,

    @SerializedName("dateTime")
    val dateTime: String?,

    @SerializedName("errorMsg")
    val errorMsg: String?,

    @SerializedName("resultData")
    val resultData: T?
)
