package com.galrebex.cloudservice;

import com.galrebex.cloudservice.IFeaturesCallback;

interface IFeaturesApi {
    void isFeatureAvailable(String feature, IFeaturesCallback cb, String id);
    boolean forceFetchFeatureList();
}
