/*
 * Binds to the cloud service by explicit component and forwards feature queries to its
 * IFeaturesApi interface. connect() starts the binding, and onServiceConnected stores the proxy,
 * sets serviceBound, notifies the connection callback and registers a death recipient.
 * onServiceDisconnected only clears serviceBound. Queries reach the service only while
 * serviceBound is true, so calls made before the connection arrives or after disconnect() are
 * dropped or answer false. bindRequested decides unbinding and rebinding, while serviceBound
 * decides request forwarding.
 */
package com.galrebex.app.updater.china.network.v2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException

import com.galrebex.app.updater.china.util.L
import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage
import com.galrebex.cloudservice.FeaturesApiConnectionCallback
import com.galrebex.cloudservice.IFeaturesApi
import com.galrebex.cloudservice.IFeaturesCallback

@Deprecated("old version for v2, only use on v2 machine")
@ExcludeFromGeneratedCodeCoverage
class FeaturesApiV2(private val context: Context, private val featuresApiConnectionCallback: FeaturesApiConnectionCallback) : ServiceConnection {

    companion object {
        private const val LOG_TAG = "FeaturesLib"
        private const val LOG_PREFIX = "[FeaturesApi]"
        private const val PACKAGENAME = "com.galrebex.cloudservice"
        private const val PACKAGENAME_SERVICENAME = "$PACKAGENAME.CloudService"
    }

    /**
     * Set only in onServiceConnected and cleared by disconnect() or onServiceDisconnected; the
     * query methods test this flag, not features.
     */
    private var serviceBound = false
    /** True from connect() to disconnect(): a binding is held, connected or not. */
    private var bindRequested = false
    /**
     * Keeps its last proxy after a disconnect, so serviceBound alone decides whether it is used.
     */
    private var features: IFeaturesApi? = null

    /**
     * Uses BIND_AUTO_CREATE so the service is started if needed; the proxy arrives later through
     * onServiceConnected.
     */
    fun connect() {
        val intent = Intent().apply {
            action = "FeaturesApi"
            component = ComponentName(PACKAGENAME, PACKAGENAME_SERVICENAME)
        }
        bindRequested = true
        context.bindService(intent, this, Context.BIND_AUTO_CREATE)
    }

    /**
     * Releases the binding of connect() once, also before onServiceConnected and after
     * onServiceDisconnected; requests are dropped from here on.
     */
    fun disconnect() {
        if (bindRequested) {
            bindRequested = false
            serviceBound = false
            context.unbindService(this)
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // For a null binder asInterface yields null; serviceBound still turns true, and the query
        // methods then make no call or return false.
        features = IFeaturesApi.Stub.asInterface(service)
        serviceBound = true

        // Runs after features and serviceBound are set, so the callback may issue queries right
        // away.
        featuresApiConnectionCallback.onServiceConnected()

        // When the service process dies before disconnect(), the death recipient logs and rebinds
        // through connect().
        try {
            service?.linkToDeath(
                {
                    L.e(
                        LOG_TAG,
                        "$LOG_PREFIX CloudService died"
                    )
                    if (bindRequested) connect()
                },
                0
            )
        } catch (ex: RemoteException) {
            // Failure here leaves the binding usable; only the automatic rebind on process death
            // is lost.
            L.w(
                LOG_TAG,
                "$LOG_PREFIX Unable to register Death Recipient. :(",
                ex
            )
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // The proxy is not cleared; requests are dropped until onServiceConnected sets the flag
        // again.
        serviceBound = false
        featuresApiConnectionCallback.onServiceDisconnected()
    }

    @Throws(RemoteException::class)
    fun isFeatureAvailable(feature: String?, callback: IFeaturesCallback?, id: String?) {
        // While unbound the request is silently dropped and the callback never fires; a
        // RemoteException from the service propagates to the caller.
        if (serviceBound) {
            features?.isFeatureAvailable(feature, callback, id)
        }
    }

    @Throws(RemoteException::class)
    fun forceFetchFeatureList(): Boolean {
        // False when unbound or the proxy is null, otherwise the service's own answer.
        return if (serviceBound) {
            features?.forceFetchFeatureList() ?: false
        } else false
    }

}
