/*
 * Open FeaturesCallback whose featureAvailableResponse discards each feature response, including
 * null, unless a subclass overrides it.
 */
package com.galrebex.app.updater.china.network.callback

import com.galrebex.cloudservice.CloudFeature
import com.galrebex.cloudservice.FeaturesCallback

open class DefFeaturesCallback : FeaturesCallback() {
    override fun featureAvailableResponse(feature: CloudFeature?) {

    }
}
