/*
 * Forwards every cloud call to a V2 or V3 backend, chosen at init by whether the device declares
 * one system feature. Before init or after release, get, put and post throw IOException,
 * isCloudConnected returns false and setConnectedListener does nothing. release clears the
 * backend, so a later init chooses it again from the current device features.
 */
package com.galrebex.app.updater.china.network

import android.content.Context
import android.os.RemoteException
import com.galrebex.app.updater.china.network.ICloudServiceManager.ICloudConnectListener
import com.galrebex.app.updater.china.network.v2.CloudServiceManagerV2
import com.galrebex.app.updater.china.network.v3.CloudServiceManagerV3
import com.galrebex.app.updater.china.util.L
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage
import java.io.IOException

@ExcludeFromGeneratedCodeCoverage
@Suppress("TooManyFunctions")
object CloudServiceManager : ICloudServiceManager {
    private const val TAG = "CloudServiceManager"
    const val CODE_OK = 200
    const val HEADER_ACCEPT_ALL = "Accept:*/*"

    private var cloudService: ICloudServiceManager? = null

    override fun init(context: Context) {
        // Only this feature flag decides between the two backends. Without it the V2 backend is
        // used.
        val isV3 = context.packageManager.hasSystemFeature(FEATURE_V3_NAME)
        L.d(TAG, "hasSystemFeature: $FEATURE_V3_NAME: $isV3")
        cloudService = if (isV3) CloudServiceManagerV3 else CloudServiceManagerV2
        // The chosen backend is initialised right away with the same context.
        cloudService?.init(context)
    }

    /**
     * The elvis fallback throws only when no backend is set. A response from the backend is
     * returned unchanged.
     */
    override suspend fun get(featureName: String, uri: String, requestHeaders: List<String>?, signRequest: Boolean): CloudResponse =
        cloudService?.get(featureName, uri, requestHeaders, signRequest) ?: error()

    @Throws(RemoteException::class, IOException::class)
    override suspend fun put(
        featureName: String,
        uri: String,
        requestHeaders: List<String>?,
        payload: ByteArray,
        signRequest: Boolean
    ): CloudResponse = cloudService?.put(featureName, uri, requestHeaders, payload, signRequest) ?: error()

    @Throws(RemoteException::class, IOException::class)
    override suspend fun post(
        featureName: String,
        uri: String,
        requestHeaders: List<String>?,
        payload: ByteArray,
        signRequest: Boolean
    ): CloudResponse = cloudService?.post(featureName, uri, requestHeaders, payload, signRequest) ?: error()

    /**
     * Releases the backend before dropping it, so get, put and post fail again until init is
     * called.
     */
    override fun release() {
        cloudService?.release()
        cloudService = null
    }

    override fun isCloudConnected(): Boolean = cloudService?.isCloudConnected() ?: false

    /**
     * With no backend set, the listener is dropped and never called.
     */
    override fun setConnectedListener(listener: ICloudConnectListener) {
        cloudService?.setConnectedListener(listener)
    }

    /**
     * Returning Nothing lets this sit on the right of an elvis operator where a CloudResponse is
     * expected.
     */
    @Throws(IOException::class)
    private fun error(message: String = "please init before use!!!"): Nothing = throw IOException(message)

    private const val FEATURE_V3_NAME = "headunit.sdk.level:3"
}
