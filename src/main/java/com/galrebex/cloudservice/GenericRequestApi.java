package com.galrebex.cloudservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

/**
 * Use this class to send generic cloud requests.
 */
public class GenericRequestApi implements ServiceConnection {

    private static final  String LOG_TAG = "GenericRequestLib";

    /**
     * Client class for communication to <code>CloudService</code>
     * and sending of generic request to the cloud.
     *
     * To instantiate a <code>GenericRequestApi</code> object the following code can be used:
     *
     * <code><pre>
     * Context context;
     * GenericRequestApiConnectionCallback cb = new GenericRequestApiConnectionCallback() {
     *      public void onServiceConnected() {
     *          // Start your cloud request
     *      }
     *
     *      public void onServiceDisconnected() {
     *          Log.e(LOG_TAG, "[GenericRequestApi] Service disconnected");
     *      }
     * };
     * GenericRequestApi genericRequestApi = new GenericRequestApi(context, cb);
     * </pre></code>
     *
     */

    private static final String PACKAGENAME = "com.galrebex.cloudservice";
    private static final String PACKAGENAME_SERVICENAME = "com.galrebex.cloudservice.CloudService";

    private Context mContext;
    private IGenericRequestApi mGenericRequest = null;
    private boolean mServiceBound = false;
    /** True from connect() to disconnect(): a binding is held, connected or not. */
    private boolean mBindRequested = false;
    private GenericRequestApiConnectionCallback mGenericRequestApiConnectionCallback;

    /**
     * Constructor for GenericRequestApi
     * @param context context of the application, used for binding to Cloud Service
     * @param callback Callback for service connection status.
     */
    public GenericRequestApi(Context context, GenericRequestApiConnectionCallback callback) {
        mContext = context;
        mGenericRequestApiConnectionCallback = callback;
    }

    /**
     * Connects to the Cloud Service
     */
    public void connect() {
        Intent serviceIntent = new Intent();

        // The action is all that tells this binding apart from the other Api classes bound to the
        // same CloudService component.
        serviceIntent.setAction("GenericRequestApi");
        serviceIntent.setComponent(new ComponentName(PACKAGENAME,PACKAGENAME_SERVICENAME));
        // BIND_AUTO_CREATE starts CloudService if needed. Every request below is ignored until
        // onServiceConnected has run.
        mBindRequested = true;
        mContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Disconnects from the Cloud Service
     */
    public void disconnect() {
        // Releases the binding of connect() once, also before onServiceConnected and after
        // onServiceDisconnected; requests are dropped from here on.
        if (mBindRequested) {
            mBindRequested = false;
            mServiceBound = false;
            mContext.unbindService(this);
        }
    }

    //Binder Callback
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mGenericRequest = IGenericRequestApi.Stub.asInterface(service);
        // Set before the callback is notified, so a request can be started from inside
        // onServiceConnected, as the class example shows.
        mServiceBound = true;
        mGenericRequestApiConnectionCallback.onServiceConnected();
        try {
            // When the binder dies before disconnect(), connect() binds again, and each new
            // connection registers a new recipient. If the binder is already dead this throws, and
            // no rebind is scheduled.
            service.linkToDeath(() -> {
                Log.e(LOG_TAG, "[GenericRequestApi] CloudService died");
                if (mBindRequested)
                    connect();
            }, 0);
        } catch (RemoteException e) {
            Log.w(LOG_TAG, "[GenericRequestApi] Unable to register Death Recipient. :(");
        }
    }

    //Binder Callback
    @Override
    public void onServiceDisconnected(ComponentName name) {
        mServiceBound = false;
        mGenericRequestApiConnectionCallback.onServiceDisconnected();
    }

    /**
     * Sends a generic get request to cloud.
     * @param uri Uri to send the request to.
     * @param requestHeaders List of request headers.
     * @param verifyResponse whether the response should be verified.
     * @param cb the IBinder object of the GenericResponseCallback callback parcel
     */
    public void getRequest(String uri, List<String> requestHeaders, boolean verifyResponse, IGenericResponseCallback cb) throws RemoteException {
        // While unbound the request is dropped with no error, and cb is never called. A binder
        // failure during the call reaches the caller as RemoteException.
        if (mGenericRequest != null && mServiceBound)
            mGenericRequest.getRequest(uri, requestHeaders, verifyResponse, cb);
    }

    /**
     * Sends a generic put request to cloud.
     * @param uri Uri to send the request to.
     * @param requestHeaders List of request headers.
     * @param content Body of request.
     * @param signRequest whether the request should be signed.
     * @param cb the IBinder object of the GenericResponseCallback callback parcel
     */
    public void putRequest(String uri, List<String> requestHeaders, byte[] content, boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
        // While unbound the request is dropped with no error, and cb is never called.
        if (mGenericRequest != null && mServiceBound)
            mGenericRequest.putRequest(uri, requestHeaders, content, signRequest, cb);
    }

    /**
     * Sends a generic post request to cloud.
     * @param uri Uri to send the request to.
     * @param requestHeaders List of request headers.
     * @param content Body of request.
     * @param signRequest whether the request should be signed.
     * @param cb the IBinder object of the GenericResponseCallback callback parcel
     */
    public void postRequest(String uri, List<String> requestHeaders, byte[] content, boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
        // While unbound the request is dropped with no error, and cb is never called.
        if (mGenericRequest != null && mServiceBound)
            mGenericRequest.postRequest(uri, requestHeaders, content, signRequest, cb);
    }

    /**
     * Returns status of request.
     * @param resultCode result code response as integer.
     */
    public String resultCodeToString(int resultCode) throws RemoteException {
        // Stays "" while unbound, so a caller cannot tell that case apart from a service reply of
        // "".
        String resultCodeString = "";
        if (mGenericRequest != null && mServiceBound)
            resultCodeString = mGenericRequest.resultCodeToString(resultCode);
        return resultCodeString;
    }

    /**
     * Sends a featured generic get request to cloud.
     * @param feature Feature name.
     * @param uri Uri to send the request to.
     * @param requestHeaders List of request headers.
     * @param verifyResponse whether the response should be verified.
     * @param cb the IBinder object of the GenericResponseCallback callback parcel
     */
    public void getRequestForFeature(String feature, String uri, List<String> requestHeaders, boolean verifyResponse, IGenericResponseCallback cb) throws RemoteException {
        // Same as getRequest, but it names the feature the request belongs to. It is dropped while
        // unbound.
        if (mGenericRequest != null && mServiceBound)
            mGenericRequest.getRequestForFeature(feature, uri, requestHeaders, verifyResponse, cb);
    }

    /**
     * Sends a featured generic put request to cloud.
     * @param feature Feature name.
     * @param uri Uri to send the request to.
     * @param requestHeaders List of request headers.
     * @param content Body of request.
     * @param signRequest whether the request should be signed.
     * @param cb the IBinder object of the GenericResponseCallback callback parcel
     */
    public void putRequestForFeature(String feature, String uri, List<String> requestHeaders, byte[] content, boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
        // Same as putRequest, but it names the feature the request belongs to. It is dropped while
        // unbound.
        if (mGenericRequest != null && mServiceBound)
            mGenericRequest.putRequestForFeature(feature, uri, requestHeaders, content, signRequest, cb);
    }

    /**
     * Sends a featured generic post request to cloud.
     * @param feature Feature name.
     * @param uri Uri to send the request to.
     * @param requestHeaders List of request headers.
     * @param content Body of request.
     * @param signRequest whether the request should be signed.
     * @param cb the IBinder object of the GenericResponseCallback callback parcel
     */
    public void postRequestForFeature(String feature, String uri, List<String> requestHeaders, byte[] content, boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
        // Same as postRequest, but it names the feature the request belongs to. It is dropped
        // while unbound.
        if (mGenericRequest != null && mServiceBound)
            mGenericRequest.postRequestForFeature(feature, uri, requestHeaders, content, signRequest, cb);
    }

}
