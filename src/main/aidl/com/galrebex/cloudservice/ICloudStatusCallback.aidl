package com.galrebex.cloudservice;

interface ICloudStatusCallback {
    void notify(boolean connected);
    String getInterfaceHash();
}
