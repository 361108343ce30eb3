/*
 * Holds nullable account and data source identifiers plus a server host, mapped from JSON by Gson.
 */
package com.galrebex.app.updater.china.model

import com.google.gson.annotations.SerializedName

data class DataCollectionConfig(
    @SerializedName("accountID")
    val accountID: String?,

    @SerializedName("dataSourceID")
    val dataSourceID: String?,

    @SerializedName("serverHost")
    val serverHost: String?
)
