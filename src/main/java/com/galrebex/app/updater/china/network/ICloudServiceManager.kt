/*
 * Contract between the facade and its backends: init with a context, and suspend get, put and post
 * calls by feature name and relative uri with optional request signing. It also covers release and
 * connection-status reporting through a nested listener.
 */
package com.galrebex.app.updater.china.network

import android.content.Context
import android.os.RemoteException
import java.io.IOException

interface ICloudServiceManager {
    fun init(context: Context)
    /**
     * put and post differ from get only in taking a request body as a ByteArray.
     */
    @Throws(IOException::class, NullPointerException::class, RemoteException::class)
    suspend fun get(featureName: String, uri: String, requestHeaders: List<String>?, signRequest: Boolean) : CloudResponse
    @Throws(IOException::class, NullPointerException::class, RemoteException::class)
    suspend fun put(featureName: String, uri: String, requestHeaders: List<String>?, payload: ByteArray, signRequest: Boolean) : CloudResponse
    @Throws(IOException::class, NullPointerException::class, RemoteException::class)
    suspend fun post(featureName: String, uri: String, requestHeaders: List<String>?, payload: ByteArray, signRequest: Boolean) : CloudResponse
    fun release()
    fun isCloudConnected(): Boolean
    fun setConnectedListener(listener: ICloudConnectListener)
    /**
     * Receives the backend's connection state as one boolean per call.
     */
    interface ICloudConnectListener {
        fun onConnectedStatus(isConnected: Boolean)
    }
}
