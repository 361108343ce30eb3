/*
 * Open no-op CloudStatusCallback that ignores every connection change unless notify is overridden.
 */
package com.galrebex.app.updater.china.network.callback

import com.galrebex.cloudservice.CloudStatusCallback

open class DefCloudStatusCallback : CloudStatusCallback() {
    override fun notify(connected: Boolean) {

    }
}
