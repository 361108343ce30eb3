package com.galrebex.cloudservice;

import com.galrebex.cloudservice.IGenericResponseCallback;

interface IGenericRequestApi_v2 {
    void getRequest(String feature, String uri, in List<String> requestHeaders, boolean verifyResponse, IGenericResponseCallback cb);
    void putRequest(String feature, String uri, in List<String> requestHeaders, in byte[] content, boolean signRequest, IGenericResponseCallback cb);
    void postRequest(String feature, String uri, in List<String> requestHeaders, in byte[] content, boolean signRequest, IGenericResponseCallback cb);
    String resultCodeToString(int resultCode);
}
