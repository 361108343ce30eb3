/*
 * Open AIDL callback stub for the v2 features service whose featureAvailableResponse ignores each
 * result unless overridden.
 */
package com.galrebex.app.updater.china.network.v2

import com.galrebex.cloudservice.Feature
import com.galrebex.cloudservice.IFeaturesCallback

open class FeaturesV2Callback : IFeaturesCallback.Stub() {
    override fun featureAvailableResponse(feature: Feature?) {

    }
}
