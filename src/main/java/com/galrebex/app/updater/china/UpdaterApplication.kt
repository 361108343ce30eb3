package com.galrebex.app.updater.china

import android.app.Application
import com.galrebex.app.updater.china.manager.CarManager
import com.galrebex.app.updater.china.network.CloudServiceManager
import com.galrebex.app.updater.china.network.ICloudServiceManager
import com.galrebex.app.updater.china.util.L
import com.galrebex.app.updater.china.util.fetchDataFromCloud
import com.galrebex.app.updater.china.util.preInit

/**
 * Initialises the managers and checks PKG_ACTIVE_UPDATE by itself when the car's usage mode turns
 * active and when the cloud connects.
 */
open class UpdaterApplication : Application() {

    companion object {
        private const val TAG = "UpdaterApplication"

        /**
         * The packages whose updates are checked without a request from the app.
         */
        val PKG_ACTIVE_UPDATE = arrayOf(BuildConfig.APPLICATION_ID)
    }

    override fun onCreate() {
        super.onCreate()
        L.i(TAG, "onCreate")
        preInit(this)
        CarManager.setUsageModeListener(object : CarManager.IUsageModeStatus {
            override fun onStatusChange(isNeedFetch: Boolean) {
                L.i(TAG, "onStatusChange: $isNeedFetch")
                if (isNeedFetch) fetchDataFromCloud(this@UpdaterApplication)
            }
        })
        CloudServiceManager.setConnectedListener(object : ICloudServiceManager.ICloudConnectListener {
            override fun onConnectedStatus(isConnected: Boolean) {
                L.i(TAG, "onConnectedStatus: $isConnected")
                if (isConnected) fetchDataFromCloud(this@UpdaterApplication)
            }
        })
    }
}
