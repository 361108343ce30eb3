package com.galrebex.cloudservice;

import com.galrebex.cloudservice.CloudFeature;

interface ICloudFeaturesCallback {
    void featureAvailableResponse(in CloudFeature feature);
    String getInterfaceHash();
}
