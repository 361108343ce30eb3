package com.galrebex.cloudservice;

import com.galrebex.cloudservice.Feature;

interface IFeaturesCallback {
    void featureAvailableResponse(in Feature feature);
}
