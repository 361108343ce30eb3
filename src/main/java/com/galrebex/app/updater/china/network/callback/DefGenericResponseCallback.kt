/*
 * Open GenericResponseCallback that ignores the status code, headers and payload of every response
 * unless genericResponse is overridden.
 */
package com.galrebex.app.updater.china.network.callback

import com.galrebex.cloudservice.GenericResponseCallback

open class DefGenericResponseCallback : GenericResponseCallback() {
    override fun genericResponse(code: Int, headers: List<String>?, payload: ByteArray?) {

    }
}
