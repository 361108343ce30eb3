package com.galrebex.cloudservice;

import com.galrebex.cloudservice.ICloudStatusCallback;

interface ICloudStatusApi {
    void register(ICloudStatusCallback cb);
}
