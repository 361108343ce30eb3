package com.galrebex.app.updater.china.host

import android.content.Context
import com.galrebex.app.updater.china.UpdaterApplication

/**
 * The app as the host starts it: before the app's own start (its provider, then onCreate), the
 * host has the car, the other apps and the cloud service ready (see Host.boot).
 */
class HostApplication : UpdaterApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Host.boot(this)
    }
}
