package com.galrebex.cloudservice;

import com.galrebex.cloudservice.ICloudFeaturesCallback;

interface ICloudFeaturesApi {
    void isFeatureAvailable(String feature, ICloudFeaturesCallback cb, String parameter);
    boolean forceFetchFeatureList();
}
