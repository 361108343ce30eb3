/*
 * Wraps three remote service connections (cloud status, features and generic requests) in one
 * shared object that turns their callbacks into suspending calls. init must run first: it connects
 * all three, and each connection callback then sets the readiness flag that the request methods
 * check. get, put and post first resolve the named feature, which comes from a cache or from the
 * features API. They then suspend until the generic request callback resumes them with a
 * CloudResponse. Errors thrown along the way are logged by runSafely and resumed as exceptions,
 * and release disconnects everything and empties the cache.
 */
package com.galrebex.app.updater.china.network.v2

import android.content.Context
import com.galrebex.app.updater.china.network.CloudResponse
import com.galrebex.app.updater.china.network.ICloudServiceManager
import com.galrebex.app.updater.china.network.callback.DefCloudStatusCallback
import com.galrebex.app.updater.china.network.callback.DefGenericResponseCallback
import com.galrebex.app.updater.china.util.L
import com.galrebex.cloudservice.CloudStatusApi
import com.galrebex.cloudservice.CloudStatusApiConnectionCallback
import com.galrebex.cloudservice.Feature
import com.galrebex.cloudservice.FeaturesApiConnectionCallback
import com.galrebex.cloudservice.GenericRequestApiConnectionCallback
import com.galrebex.cloudservice.GenericRequestApiV2
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object CloudServiceManagerV2 : ICloudServiceManager {
    private const val TAG = "CloudServiceManagerV2"

    private var cloudStatusApi: CloudStatusApi? = null
    private var genericRequestApi: GenericRequestApiV2? = null
    private var featuresApi: FeaturesApiV2? = null
    /**
     * Holds only features that came back non-null and enabled, keyed by the requested name; a
     * disabled or missing feature is never stored, so every call for it queries the features API
     * again.
     */
    private val availableFeatures = ConcurrentHashMap<String, Feature>()

    /**
     * These three flags are written by the connection and status callbacks and read by
     * isRequestReady and isFeatureReady; requests fail with UnknownHostException until the needed
     * ones are true.
     */
    private var cloudConnected: Boolean = false
    private var genericRequestApiReady: Boolean = false
    private var featuresApiReady: Boolean = false
    /**
     * Only one listener is kept; setConnectedListener replaces any earlier one, and release leaves
     * it in place.
     */
    private var connectedListener: ICloudServiceManager.ICloudConnectListener? = null

    /**
     * Callbacks
     * */
    private val cloudStatusApiCallback = object : CloudStatusApiConnectionCallback {
        override fun onServiceConnected() {
            L.i(TAG, "CloudStatusApiConnectionCallback#onServiceConnected")
            // If registering the status callback throws, the error handler marks the cloud as
            // disconnected, so requests keep failing fast rather than waiting.
            runSafely({
                cloudConnected = false
            }, {
                cloudStatusApi?.register(object : DefCloudStatusCallback() {
                    // Each status push updates the flag before the listener is told, so the
                    // listener can read isCloudConnected and see the same value.
                    override fun notify(connected: Boolean) {
                        L.i(TAG, "ICloudStatusCallback#notify: $connected")
                        cloudConnected = connected
                        connectedListener?.onConnectedStatus(cloudConnected)
                    }
                })
            })
        }

        override fun onServiceDisconnected() {
            L.i(TAG, "CloudStatusApiConnectionCallback#onServiceDisconnected")
            // Losing the status service also drops cloudConnected, which makes both readiness
            // checks false.
            cloudConnected = false
        }
    }

    private val genericRequestApiCallback = object : GenericRequestApiConnectionCallback {
        override fun onServiceConnected() {
            L.i(TAG, "GenericRequestApiConnectionCallback#onServiceConnected")
            genericRequestApiReady = true
        }

        override fun onServiceDisconnected() {
            L.i(TAG, "GenericRequestApiConnectionCallback#onServiceDisconnected")
            genericRequestApiReady = false
        }
    }

    private val featuresApiCallback = object : FeaturesApiConnectionCallback {
        override fun onServiceConnected() {
            featuresApiReady = true
        }

        override fun onServiceDisconnected() {
            featuresApiReady = false
        }
    }

    /**
     * Initialize the relevant cloud api.
     * */
    override fun init(context: Context) {
        // Each service is created and connected in its own runSafely block so that a failure in
        // one does not stop the others from connecting; only the application context is handed to
        // them.
        runSafely {
            cloudStatusApi = CloudStatusApi(context.applicationContext, cloudStatusApiCallback)
            cloudStatusApi?.connect()
        }

        runSafely {
            featuresApi = FeaturesApiV2(context.applicationContext, featuresApiCallback)
            featuresApi?.connect()
        }

        runSafely {
            genericRequestApi =
                GenericRequestApiV2(context.applicationContext, genericRequestApiCallback)
            genericRequestApi?.connect()
        }
    }

    override suspend fun get(
        featureName: String,
        uri: String,
        requestHeaders: List<String>?,
        signRequest: Boolean
    ): CloudResponse {
        // The feature is resolved before suspending; an exception from that lookup reaches the
        // caller directly, and a null result is turned into an UnknownHostException below.
        val feature: Feature? = getAvailableFeature(featureName)
        return suspendCancellableCoroutine { continuation ->
            runSafely({
                // Anything thrown inside the task, including the readiness checks below, resumes
                // the caller with that exception.
                continuation.safeResumeWithException(it)
            }, {
                // A continuation that was already cancelled is finished by cancellation, so no
                // request is sent.
                if (continuation.isCancelled) return@runSafely
                // Sending needs the cloud connected plus both the features and the generic request
                // services bound.
                if (!isRequestReady()) {
                    throw UnknownHostException("get connect: $cloudConnected, request api: $genericRequestApiReady")
                }
                if (feature == null) {
                    throw UnknownHostException("get connect: feature is null")
                }
                // The path sent is the feature's path joined to the caller's uri with one slash;
                // for example, path "x" and uri "y" give "x/y". Neither part is trimmed.
                genericRequestApi?.getRequest(
                    feature.name,
                    generateUri(feature, uri),
                    requestHeaders,
                    signRequest,
                    object : DefGenericResponseCallback() {
                        override fun genericResponse(
                            code: Int,
                            headers: List<String>?,
                            payload: ByteArray?
                        ) {
                            // safeResume drops a response that arrives after the caller was
                            // cancelled or already resumed.
                            continuation.safeResume(
                                CloudResponse(
                                    code,
                                    headers,
                                    payload
                                )
                            )
                        }
                    }
                )
            })
        }
    }

    /**
     * Follows the same steps as get, but also sends the payload through putRequest.
     */
    override suspend fun put(
        featureName: String,
        uri: String,
        requestHeaders: List<String>?,
        payload: ByteArray,
        signRequest: Boolean
    ): CloudResponse {
        val feature: Feature? = getAvailableFeature(featureName)
        return suspendCancellableCoroutine { continuation ->
            runSafely({
                continuation.safeResumeWithException(it)
            }, {
                if (continuation.isCancelled) return@runSafely
                if (!isRequestReady()) {
                    throw UnknownHostException("put connect: $cloudConnected, request api: $genericRequestApiReady")
                }
                if (feature == null) {
                    throw UnknownHostException("put connect: feature is null")
                }
                genericRequestApi?.putRequest(
                    feature.name,
                    generateUri(feature, uri),
                    requestHeaders,
                    payload,
                    signRequest,
                    object : DefGenericResponseCallback() {
                        override fun genericResponse(
                            code: Int,
                            headers: List<String>?,
                            payload: ByteArray?
                        ) {
                            continuation.safeResume(
                                CloudResponse(
                                    code,
                                    headers,
                                    payload
                                )
                            )
                        }
                    }
                )
            })
        }
    }

    /**
     * Follows the same steps as put, using postRequest.
     */
    override suspend fun post(
        featureName: String,
        uri: String,
        requestHeaders: List<String>?,
        payload: ByteArray,
        signRequest: Boolean
    ): CloudResponse {
        val feature: Feature? = getAvailableFeature(featureName)

        return suspendCancellableCoroutine { continuation ->
            runSafely({
                continuation.safeResumeWithException(it)
            }, {
                if (continuation.isCancelled) return@runSafely
                if (!isRequestReady()) {
                    throw UnknownHostException("post connect: $cloudConnected, request api: $genericRequestApiReady")
                }
                if (feature == null) {
                    throw UnknownHostException("post connect: feature is null")
                }
                genericRequestApi?.postRequest(
                    feature.name,
                    generateUri(feature, uri),
                    requestHeaders,
                    payload,
                    signRequest,
                    object : DefGenericResponseCallback() {
                        override fun genericResponse(
                            code: Int,
                            headers: List<String>?,
                            payload: ByteArray?
                        ) {
                            continuation.safeResume(
                                CloudResponse(
                                    code,
                                    headers,
                                    payload
                                )
                            )
                        }
                    }
                )
            })
        }
    }

    private suspend fun getAvailableFeature(featureName: String): Feature? {
        // A cache hit returns at once without checking readiness, so a cached feature is found
        // even while the features service is unbound.
        availableFeatures[featureName]?.let { return it }
        return suspendCancellableCoroutine { continuation ->
            runSafely({
                continuation.safeResumeWithException(it)
            }, {
                if (continuation.isCancelled) return@runSafely
                // The lookup needs only the cloud and the features service, not the generic
                // request service.
                if (!isFeatureReady()) {
                    throw UnknownHostException("cloud connect: $cloudConnected, feature api: $featuresApiReady")
                }
                // Each query passes a fresh random UUID string as its last argument.
                featuresApi?.isFeatureAvailable(featureName, object : FeaturesV2Callback() {
                    override fun featureAvailableResponse(feature: Feature?) {
                        // A feature that is missing or disabled resolves to null, and get, put and
                        // post then fail on it.
                        if (feature != null && feature.isEnabled) {
                            availableFeatures[featureName] = feature
                            continuation.safeResume(feature)
                        } else {
                            continuation.safeResume(null)
                        }
                    }
                }, UUID.randomUUID().toString())
            })
        }
    }

    /**
     * Each service is torn down in its own block so one failing disconnect does not keep the
     * others alive. The flags are cleared first, and clearing the cache makes the next session
     * query features again.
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

    override fun setConnectedListener(listener: ICloudServiceManager.ICloudConnectListener) {
        connectedListener = listener
    }

    /**
     * Resuming a continuation twice throws IllegalStateException, so this checks it is still
     * active before resuming; late or repeated callbacks become no-ops.
     */
    private fun <T> CancellableContinuation<T>.safeResumeWithException(exception: Throwable) {
        if (!this.isCompleted && !this.isCancelled) {
            this.resumeWithException(exception)
        }
    }

    private fun <T> CancellableContinuation<T>.safeResume(value: T) {
        if (!this.isCompleted && !this.isCancelled) {
            this.resume(value)
        }
    }

    private fun isRequestReady(): Boolean {
        // For example, with the cloud connected and features bound but the generic service not yet
        // bound, features can still be looked up while requests throw.
        return isFeatureReady() && genericRequestApiReady
    }

    private fun isFeatureReady(): Boolean {
        return cloudConnected && featuresApiReady
    }

    private fun generateUri(feature: Feature, uri: String) = "${feature.path}/$uri"

    /**
     * Catches every Throwable, logs its message and stack trace, and passes it to doWhenError;
     * with no handler the error is only logged.
     */
    private fun runSafely(doWhenError: ((Throwable) -> Unit)? = null, task: () -> Unit) {
        try {
            task()
        } catch (e: Throwable) {
            L.w(TAG, "runSafely: exception: ${e.message}. ${e.stackTraceToString()}", e)
            doWhenError?.invoke(e)
        }
    }
}
