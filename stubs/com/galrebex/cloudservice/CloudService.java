/*
 * Stand-in for the head unit's cloud service (com.galrebex.cloudservice.CloudService, another
 * app's service): one binder per bind action, each talking over HTTP to the cloud at a base URL.
 * Status: connected while the cloud answers. Features: looked up in the cloud's feature list,
 * enabled with their path, unknown ones null. Requests: forwarded to the path with their headers
 * and body; the callback gets the HTTP code, headers and payload. Every answer is given on the
 * calling thread.
 */
package com.galrebex.cloudservice;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloudService {
    private final String cloudUrl;
    private final Map<String, String> featurePaths = new ConcurrentHashMap<>();

    /** @param cloudUrl where the cloud answers, ending in "/" */
    public CloudService(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    /** The binder for the intent's action, as the service's onBind gives it. */
    public IBinder onBind(Intent intent) {
        switch (intent.getAction()) {
            case "CloudStatusApi":
                return statusApi;
            case "CloudFeaturesApi":
                return featuresApi;
            case "FeaturesApi":
                return featuresApiV2;
            case "GenericRequestApi":
                return requestApi;
            case "GenericRequestApi_v2":
                return requestApiV2;
            default:
                return null;
        }
    }

    private final ICloudStatusApi.Stub statusApi = new ICloudStatusApi.Stub() {
        @Override
        public void register(ICloudStatusCallback cb) throws RemoteException {
            cb.notify(fetchFeatureList());
        }
    };

    private final ICloudFeaturesApi.Stub featuresApi = new ICloudFeaturesApi.Stub() {
        @Override
        public void isFeatureAvailable(String feature, ICloudFeaturesCallback cb, String parameter)
                throws RemoteException {
            String path = findPath(feature);
            CloudFeature answer = null;
            if (path != null) {
                answer = new CloudFeature();
                answer.name = feature;
                answer.enabled = true;
                answer.path = path;
            }
            cb.featureAvailableResponse(answer);
        }

        @Override
        public boolean forceFetchFeatureList() {
            return fetchFeatureList();
        }
    };

    private final IFeaturesApi.Stub featuresApiV2 = new IFeaturesApi.Stub() {
        @Override
        public void isFeatureAvailable(String feature, IFeaturesCallback cb, String id)
                throws RemoteException {
            String path = findPath(feature);
            Feature answer = null;
            if (path != null) {
                answer = new Feature();
                answer.setName(feature);
                answer.setEnabled(true);
                answer.setPath(path);
            }
            cb.featureAvailableResponse(answer);
        }

        @Override
        public boolean forceFetchFeatureList() {
            return fetchFeatureList();
        }
    };

    private final IGenericRequestApi.Stub requestApi = new IGenericRequestApi.Stub() {
        @Override
        public void getRequest(String uri, List<String> requestHeaders, boolean verifyResponse,
                IGenericResponseCallback cb) throws RemoteException {
            request("GET", uri, requestHeaders, null, cb);
        }

        @Override
        public void putRequest(String uri, List<String> requestHeaders, byte[] content,
                boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
            request("PUT", uri, requestHeaders, content, cb);
        }

        @Override
        public void postRequest(String uri, List<String> requestHeaders, byte[] content,
                boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
            request("POST", uri, requestHeaders, content, cb);
        }

        @Override
        public String resultCodeToString(int resultCode) {
            return statusText(resultCode);
        }

        @Override
        public void getRequestForFeature(String feature, String uri, List<String> requestHeaders,
                boolean verifyResponse, IGenericResponseCallback cb) throws RemoteException {
            request("GET", uri, requestHeaders, null, cb);
        }

        @Override
        public void putRequestForFeature(String feature, String uri, List<String> requestHeaders,
                byte[] content, boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
            request("PUT", uri, requestHeaders, content, cb);
        }

        @Override
        public void postRequestForFeature(String feature, String uri, List<String> requestHeaders,
                byte[] content, boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
            request("POST", uri, requestHeaders, content, cb);
        }
    };

    private final IGenericRequestApi_v2.Stub requestApiV2 = new IGenericRequestApi_v2.Stub() {
        @Override
        public void getRequest(String feature, String uri, List<String> requestHeaders,
                boolean verifyResponse, IGenericResponseCallback cb) throws RemoteException {
            request("GET", uri, requestHeaders, null, cb);
        }

        @Override
        public void putRequest(String feature, String uri, List<String> requestHeaders,
                byte[] content, boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
            request("PUT", uri, requestHeaders, content, cb);
        }

        @Override
        public void postRequest(String feature, String uri, List<String> requestHeaders,
                byte[] content, boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
            request("POST", uri, requestHeaders, content, cb);
        }

        @Override
        public String resultCodeToString(int resultCode) {
            return statusText(resultCode);
        }
    };

    /** Reloads the cloud's feature list; false when the cloud does not answer. */
    private boolean fetchFeatureList() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(cloudUrl + "features").openConnection();
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            featurePaths.clear();
            for (String line : body.split("\n")) {
                String[] parts = line.trim().split(" ", 2);
                if (parts.length == 2) {
                    featurePaths.put(parts[0], parts[1]);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private String findPath(String feature) {
        if (featurePaths.isEmpty()) {
            fetchFeatureList();
        }
        return featurePaths.get(feature);
    }

    /** Sends the request to the cloud; a cloud that does not answer gives code -1. */
    private void request(String method, String uri, List<String> requestHeaders, byte[] content,
            IGenericResponseCallback cb) throws RemoteException {
        int code;
        List<String> headers = new ArrayList<>();
        byte[] payload;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(cloudUrl + uri).openConnection();
            connection.setRequestMethod(method);
            if (requestHeaders != null) {
                for (String header : requestHeaders) {
                    int colon = header.indexOf(':');
                    connection.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            }
            if (content != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(content);
                }
            }
            code = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.add(header.getKey() + ": " + String.join(",", header.getValue()));
                }
            }
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            payload = in == null ? new byte[0] : in.readAllBytes();
        } catch (IOException e) {
            code = -1;
            payload = new byte[0];
        }
        cb.genericResponse(code, headers, payload);
    }

    private static String statusText(int code) {
        switch (code) {
            case 200:
                return "OK";
            case 400:
                return "Bad Request";
            case 404:
                return "Not Found";
            case 500:
                return "Internal Server Error";
            case -1:
                return "Cloud not reachable";
            default:
                return "HTTP " + code;
        }
    }
}
