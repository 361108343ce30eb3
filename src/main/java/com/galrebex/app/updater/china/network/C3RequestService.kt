/*
 * Asks the cloud backend whether a newer build of one package exists and turns the JSON reply into
 * an UpdateInfo. init must run first, so that the shared CloudServiceManager can choose its
 * backend. fetchAppUpdateInfo then builds a query path, makes a blocking GET through that manager,
 * checks the HTTP status and parses the payload with Gson. A bad status or a missing body raises
 * IOException, while a body that cannot be parsed gives null.
 */
package com.galrebex.app.updater.china.network

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrebex.app.updater.china.model.BaseResponse
import com.galrebex.app.updater.china.model.UpdateInfo
import com.galrebex.app.updater.china.util.L
import java.io.IOException
import kotlinx.coroutines.runBlocking

object C3RequestService {
    private const val TAG = "C3RequestService"

    private const val HEADER_ACCEPT_ALL = "Accept:*/*"
    private const val CODE_OK = 200

    private const val PARAMS_SEPARATOR_SYMBOL = "?"
    private const val PARAMS_CONNECTION_SYMBOL = "&"
    private const val PARAMS_EQUAL_SYMBOL = "="

    /**
     * A var, so that testSetCloudServiceManager can replace it for later calls.
     */
    private var cloudServiceManager: CloudServiceManager = CloudServiceManager
    private val gson = Gson()


    fun init(context: Context) {
        // Passes the application context rather than the caller's context to the manager, which
        // keeps it for its backend.
        cloudServiceManager.init(context.applicationContext)
    }

    /**
     * C3后台调用
     */
    fun fetchAppUpdateInfo(
        pkgName: String,
        currentVersionCode: Long,
        currentVersionName: String,
        cpuArch: String,
        androidVersion: Int,
        systemVersion: String,
        vin: String,
        brand: String,
        platformType: String,
        vehicleTypeCode: Int,
        vehicleTypeName: String,
        modelYear: Int
    ): UpdateInfo? {

        // Builds a relative path with parameters in a fixed order, for example
        // vehicle/checkUpdate?pkgName=a&currentVersionCode=12&...&modelYear=2020. Text values are
        // percent-encoded (UTF-8).
        val checkUpdateUrl =
            "vehicle/checkUpdate" + PARAMS_SEPARATOR_SYMBOL +
            "pkgName" + PARAMS_EQUAL_SYMBOL +
            Uri.encode(pkgName) + PARAMS_CONNECTION_SYMBOL +
            "currentVersionCode" + PARAMS_EQUAL_SYMBOL +
            currentVersionCode.toString() + PARAMS_CONNECTION_SYMBOL +
            "currentVersionName" + PARAMS_EQUAL_SYMBOL +
            Uri.encode(currentVersionName) + PARAMS_CONNECTION_SYMBOL +
            "cpuArch" + PARAMS_EQUAL_SYMBOL +
            Uri.encode(cpuArch) + PARAMS_CONNECTION_SYMBOL +
            "androidVersion" + PARAMS_EQUAL_SYMBOL +
            androidVersion + PARAMS_CONNECTION_SYMBOL +
            "systemVersion" + PARAMS_EQUAL_SYMBOL +
            Uri.encode(systemVersion) + PARAMS_CONNECTION_SYMBOL +
            "vin" + PARAMS_EQUAL_SYMBOL +
            Uri.encode(vin) + PARAMS_CONNECTION_SYMBOL +
            "brand" + PARAMS_EQUAL_SYMBOL +
            Uri.encode(brand) + PARAMS_CONNECTION_SYMBOL +
            "platformType" + PARAMS_EQUAL_SYMBOL +
            Uri.encode(platformType) + PARAMS_CONNECTION_SYMBOL +
            "vehicleTypeCode" + PARAMS_EQUAL_SYMBOL +
            vehicleTypeCode + PARAMS_CONNECTION_SYMBOL +
            "vehicleTypeName" + PARAMS_EQUAL_SYMBOL +
            Uri.encode(vehicleTypeName) + PARAMS_CONNECTION_SYMBOL +
            "modelYear" + PARAMS_EQUAL_SYMBOL +
            modelYear

        L.d(TAG, "fetchAppUpdateInfo: $checkUpdateUrl")
        // runBlocking holds the calling thread until the suspend get returns. The request goes to
        // the "InHouseAppStore" feature, is not signed, and uses the relative path built above.
        val response = runBlocking {
            cloudServiceManager.get("InHouseAppStore", checkUpdateUrl, arrayListOf(HEADER_ACCEPT_ALL), false)
        }

        L.i(TAG, "fetchAppUpdateInfo: code = ${response.code}")
        // Every status other than 200 throws, including other 2xx codes such as 204.
        if (response.code != CODE_OK) {
            throw IOException("http code == ${response.code}")
        }

        val payload: ByteArray = response.payload ?: throw IOException("payload is null")
        // Any Throwable during decoding or parsing is logged and turned into null, so malformed
        // JSON never leaves this method as an exception.
        val baseResponse = try {
            val jsonReply = String(payload, Charsets.UTF_8)
            // The anonymous TypeToken keeps the generic argument, so Gson builds resultData as an
            // UpdateInfo and not as a plain map.
            gson.fromJson(jsonReply, object : TypeToken<BaseResponse<UpdateInfo>>() {})
        } catch (e: Throwable) {
            L.w(TAG, "fetchAppUpdateInfo: ", e)
            null
        }

        L.d(TAG, "fetchAppUpdateInfo: $baseResponse")
        L.i(
            TAG,
            "fetchAppUpdateInfo: ${baseResponse?.resultData?.versionName}, ${baseResponse?.resultData?.eTag}"
        )
        // Null when parsing failed, when the body parsed to nothing, or when the reply has no
        // resultData.
        return baseResponse?.resultData
    }

    /**
     * Swaps the manager used by later fetchAppUpdateInfo calls. It does not call init on the new
     * manager.
     */
    fun testSetCloudServiceManager(manager: CloudServiceManager) {
        cloudServiceManager = manager
    }
}
