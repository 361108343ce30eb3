package com.galrebex.cloudservice;

import com.galrebex.cloudservice.IGenericResponseCallback;

interface IGenericRequestApi {
    void getRequest(String uri, in List<String> requestHeaders, boolean verifyResponse, IGenericResponseCallback cb);
    void putRequest(String uri, in List<String> requestHeaders, in byte[] content, boolean signRequest, IGenericResponseCallback cb);
    void postRequest(String uri, in List<String> requestHeaders, in byte[] content, boolean signRequest, IGenericResponseCallback cb);
    String resultCodeToString(int resultCode);
    void getRequestForFeature(String feature, String uri, in List<String> requestHeaders, boolean verifyResponse, IGenericResponseCallback cb);
    void putRequestForFeature(String feature, String uri, in List<String> requestHeaders, in byte[] content, boolean signRequest, IGenericResponseCallback cb);
    void postRequestForFeature(String feature, String uri, in List<String> requestHeaders, in byte[] content, boolean signRequest, IGenericResponseCallback cb);
}
