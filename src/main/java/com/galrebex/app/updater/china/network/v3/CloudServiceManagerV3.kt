/*
 * Connects to three cloud services (status, features and generic request) and turns their
 * callback-based request API into suspending get, put and post calls. init binds each service, and
 * the connection callbacks set readiness flags; the status service's registered callback sets
 * cloudConnected and forwards it to the listener. Each request first resolves its feature through
 * getAvailableFeature, which caches enabled features, then checks readiness, sends the request and
 * resumes the coroutine from the response callback. Failures before sending surface to the caller
 * as UnknownHostException, and release disconnects all three services and empties the feature
 * cache.
 */
package com.galrebex.app.updater.china.network.v3

import android.content.Context
import com.galrebex.app.updater.china.network.CloudResponse
import com.galrebex.app.updater.china.network.ICloudServiceManager
import com.galrebex.app.updater.china.network.ICloudServiceManager.ICloudConnectListener
import com.galrebex.app.updater.china.network.callback.DefCloudStatusCallback
import com.galrebex.app.updater.china.network.callback.DefFeaturesCallback
import com.galrebex.app.updater.china.network.callback.DefGenericResponseCallback
import com.galrebex.app.updater.china.util.L
import com.galrebex.cloudservice.CloudFeature
import com.galrebex.cloudservice.CloudStatusApi
import com.galrebex.cloudservice.CloudStatusApiConnectionCallback
import com.galrebex.cloudservice.FeaturesApi
import com.galrebex.cloudservice.FeaturesApiConnectionCallback
import com.galrebex.cloudservice.GenericRequestApi
import com.galrebex.cloudservice.GenericRequestApiConnectionCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object CloudServiceManagerV3 : ICloudServiceManager {

    private const val TAG = "CloudServiceManagerV3"

    /**
     * Becomes true only through the status service's notify callback. It is set false on service
     * disconnect, on failed registration and in release, and every request needs it to be true.
     */
    private var cloudConnected: Boolean = false

    private var cloudStatusApi: CloudStatusApi? = null
    private var connectedListener: ICloudConnectListener? = null

    private var featuresApi: FeaturesApi? = null
    private var featuresApiReady: Boolean = false
    /**
     * Caches only features reported as enabled, keyed by the requested name. Missing or disabled
     * features are not stored, so they are queried again on each call; release clears the map.
     */
    private val availableFeatures = ConcurrentHashMap<String, CloudFeature>()

    private var genericRequestApi: GenericRequestApi? = null
    private var genericRequestApiReady: Boolean = false

    /**
     * Each service is set up in its own runSafely block, so an exception from one constructor or
     * connect is logged and the other two still connect. Calling connect does not make requests
     * possible by itself: the readiness flags flip only in the connection callbacks, so requests
     * made before then fail with UnknownHostException.
     */
    override fun init(context: Context) {
        runSafely {
            cloudStatusApi = CloudStatusApi(context.applicationContext, cloudStatusApiCallback)
            cloudStatusApi?.connect()
        }
        runSafely {
            featuresApi = FeaturesApi(context.applicationContext, featuresApiCallback)
            featuresApi?.connect()
        }
        runSafely {
            genericRequestApi =
                GenericRequestApi(context.applicationContext, genericRequestApiCallback)
            genericRequestApi?.connect()
        }
    }

    override suspend fun get(
        featureName: String, uri: String, requestHeaders: List<String>?, signRequest: Boolean
    ): CloudResponse {
        // The feature is resolved before suspending, and outside runSafely. If getAvailableFeature
        // fails, its exception leaves get directly and no request is attempted.
        val feature: CloudFeature? = getAvailableFeature(featureName)
        return suspendCancellableCoroutine { continuation ->
            runSafely({ e ->
                safeResumeWithException(continuation, e)
            }) {
                // If the coroutine was already cancelled, nothing is sent;
                // suspendCancellableCoroutine has already ended the call with
                // CancellationException.
                if (continuation.isCancelled) {
                    return@runSafely
                }
                // Readiness requires all three flags: cloudConnected, featuresApiReady and
                // genericRequestApiReady. The throw is caught by runSafely, which logs it and
                // resumes the caller with this exception.
                if (!isRequestReady()) {
                    throw UnknownHostException("get connect: $cloudConnected, request api: $genericRequestApiReady")
                }
                // A null feature means the features service reported it missing or disabled. It is
                // reported with the same exception type as a lost connection.
                if (feature == null) {
                    throw UnknownHostException("get connect: feature is null")
                }
                genericRequestApi?.getRequestForFeature(
                    feature.name,
                    generateUri(feature, uri),
                    requestHeaders,
                    signRequest,
                    object : DefGenericResponseCallback() {
                        override fun genericResponse(
                            code: Int, headers: List<String>?, payload: ByteArray?
                        ) {
                            // The status code is not inspected, so error codes also arrive as a
                            // normal CloudResponse. safeResume drops the callback if the caller
                            // was already resumed or cancelled.
                            safeResume(continuation, CloudResponse(code, headers, payload))
                        }
                    }
                )
            }
        }
    }

    /**
     * Follows the same steps as get, but sends the payload through putRequestForFeature.
     */
    override suspend fun put(
        featureName: String,
        uri: String,
        requestHeaders: List<String>?,
        payload: ByteArray,
        signRequest: Boolean
    ): CloudResponse {
        val feature: CloudFeature? = getAvailableFeature(featureName)
        return suspendCancellableCoroutine { continuation ->
            runSafely({ e ->
                safeResumeWithException(continuation, e)
            }) {
                if (continuation.isCancelled) {
                    return@runSafely
                }
                if (!isRequestReady()) {
                    throw UnknownHostException("put connect: $cloudConnected, request api: $genericRequestApiReady")
                }
                if (feature == null) {
                    throw UnknownHostException("put connect: feature is null")
                }
                genericRequestApi?.putRequestForFeature(
                    feature.name,
                    generateUri(feature, uri),
                    requestHeaders,
                    payload,
                    signRequest,
                    object : DefGenericResponseCallback() {
                        override fun genericResponse(
                            code: Int, headers: List<String>?, payload: ByteArray?
                        ) {
                            safeResume(continuation, CloudResponse(code, headers, payload))
                        }
                    }
                )
            }
        }
    }

    /**
     * Follows the same steps as put, but uses postRequestForFeature.
     */
    override suspend fun post(
        featureName: String,
        uri: String,
        requestHeaders: List<String>?,
        payload: ByteArray,
        signRequest: Boolean
    ): CloudResponse {
        val feature: CloudFeature? = getAvailableFeature(featureName)
        return suspendCancellableCoroutine { continuation ->
            runSafely({ e ->
                safeResumeWithException(continuation, e)
            }) {
                if (continuation.isCancelled) {
                    return@runSafely
                }
                if (!isRequestReady()) {
                    throw UnknownHostException("post connect: $cloudConnected, request api: $genericRequestApiReady")
                }
                if (feature == null) {
                    throw UnknownHostException("post connect: feature is null")
                }
                genericRequestApi?.postRequestForFeature(
                    feature.name,
                    generateUri(feature, uri),
                    requestHeaders,
                    payload,
                    signRequest,
                    object : DefGenericResponseCallback() {
                        override fun genericResponse(
                            code: Int, headers: List<String>?, payload: ByteArray?
                        ) {
                            safeResume(continuation, CloudResponse(code, headers, payload))
                        }
                    }
                )
            }
        }
    }

    /**
     * A cache hit returns at once without checking readiness. For example, after "x" has been
     * found enabled once, later lookups of "x" skip the service, and the request methods still
     * perform their own readiness check.
     */
    private suspend fun getAvailableFeature(featureName: String): CloudFeature? {
        val feature: CloudFeature? = availableFeatures[featureName]
        if (feature != null) {
            return feature
        }
        return suspendCancellableCoroutine { continuation ->
            runSafely({ e ->
                safeResumeWithException(continuation, e)
            }) {
                if (continuation.isCancelled) {
                    return@runSafely
                }
                if (!isFeatureReady()) {
                    throw UnknownHostException("cloud connect: $cloudConnected, feature api: $featuresApiReady")
                }
                // Each query is tagged with a fresh random UUID string.
                featuresApi?.isFeatureAvailable(
                    featureName,
                    object : DefFeaturesCallback() {
                        override fun featureAvailableResponse(feature: CloudFeature?) {
                            // A feature that is returned but not enabled resolves to null and is
                            // not cached.
                            if (feature != null && feature.enabled) {
                                availableFeatures[featureName] = feature
                                safeResume(continuation, feature)
                            } else {
                                safeResume(continuation, null)
                            }
                        }
                    },
                    UUID.randomUUID().toString()
                )
            }
        }
    }

    /**
     * In each block the readiness flag is cleared before disconnecting, so requests that check
     * readiness afterwards fail fast. The blocks are independent, so a disconnect that throws does
     * not stop the others from being released.
     */
    override fun release() {
        runSafely {
            cloudConnected = false
            cloudStatusApi?.disconnect()
            cloudStatusApi = null
        }
        runSafely {
            genericRequestApiReady = false
            genericRequestApi?.disconnect()
            genericRequestApi = null
        }
        runSafely {
            availableFeatures.clear()
            featuresApiReady = false
            featuresApi?.disconnect()
            featuresApi = null
        }
    }

    override fun isCloudConnected(): Boolean {
        return cloudConnected
    }

    override fun setConnectedListener(listener: ICloudConnectListener) {
        this.connectedListener = listener
    }

    /**
     * Resuming a continuation that has already completed throws IllegalStateException. This guard
     * turns a late error after completion or cancellation into a no-op.
     */
    private fun <T> safeResumeWithException(
        continuation: CancellableContinuation<T>, exception: Throwable
    ) {
        if (continuation.isCompleted || continuation.isCancelled) {
            return
        }
        continuation.resumeWithException(exception)
    }

    /**
     * Uses the same guard as safeResumeWithException, so a response callback that arrives after
     * cancellation is ignored.
     */
    private fun <T> safeResume(continuation: CancellableContinuation<T>, value: T) {
        if (continuation.isCompleted || continuation.isCancelled) {
            return
        }
        continuation.resume(value)
    }

    /**
     * Requires connection to the cloud and both the features and generic request services.
     */
    private fun isRequestReady(): Boolean {
        return isFeatureReady() && genericRequestApiReady
    }

    private fun isFeatureReady(): Boolean {
        return cloudConnected && featuresApiReady
    }

    /**
     * Joins the feature path and the request uri with a slash. For example, path "api/v1" and uri
     * "items" give "api/v1/items", and an empty uri gives "api/v1/".
     */
    private fun generateUri(
        feature: CloudFeature, uri: String
    ) = "${feature.path}/$uri"

    // Runs the task, logging any exception and passing it to doWhenError.
    private fun runSafely(doWhenError: ((Throwable) -> Unit)? = null, task: () -> Unit) {
        // Catches Throwable, which includes CancellationException and errors. When doWhenError is
        // null, the exception is only logged.
        try {
            task()
        } catch (ex: Throwable) {
            L.w(TAG, "runSafely: exception: ${ex.message}", ex)
            doWhenError?.invoke(ex)
        }
    }

    /**
     * Binding the status service does not mark the cloud as connected; it only registers for
     * status notifications. If register throws, cloudConnected is forced to false.
     */
    private val cloudStatusApiCallback: CloudStatusApiConnectionCallback =
        object : CloudStatusApiConnectionCallback {
            override fun onServiceConnected() {
                L.i(TAG, "CloudStatusApiConnectionCallback#onServiceConnected")
                runSafely({
                    cloudConnected = false
                }) {
                    cloudStatusApi?.register(object : DefCloudStatusCallback() {
                        override fun notify(connected: Boolean) {
                            L.i(TAG, "ICloudStatusCallback#notify: $connected")
                            // Every notification is forwarded to the listener, including repeats
                            // of the same value.
                            cloudConnected = connected
                            connectedListener?.onConnectedStatus(cloudConnected)
                        }
                    })
                }
            }

            // Clears the flag without calling connectedListener.
            override fun onServiceDisconnected() {
                L.i(TAG, "CloudStatusApiConnectionCallback#onServiceDisconnected")
                cloudConnected = false
            }
        }

    /**
     * Only toggles genericRequestApiReady, which isRequestReady reads.
     */
    private val genericRequestApiCallback: GenericRequestApiConnectionCallback =
        object : GenericRequestApiConnectionCallback {
            override fun onServiceConnected() {
                L.i(TAG, "GenericRequestApiConnectionCallback#onServiceConnected")
                genericRequestApiReady = true
            }

            override fun onServiceDisconnected() {
                L.i(TAG, "GenericRequestApiConnectionCallback#onServiceDisconnected")
                genericRequestApiReady = false
            }
        }

    /**
     * Only toggles featuresApiReady, which gates feature lookups and requests; unlike the other
     * callbacks, it logs nothing.
     */
    private val featuresApiCallback: FeaturesApiConnectionCallback =
        object : FeaturesApiConnectionCallback {
            override fun onServiceConnected() {
                featuresApiReady = true
            }

            override fun onServiceDisconnected() {
                featuresApiReady = false
            }
        }

}
