package com.galrebex.cloudservice;

interface IGenericResponseCallback {
    void genericResponse(int code, in List<String> headers, in byte[] payload);
    String getInterfaceHash();
}
