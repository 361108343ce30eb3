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
 * @deprecated Use GenericRequestApi instead, which has request methods with a feature parameter.
 */
@Deprecated
public class GenericRequestApiV2 implements ServiceConnection {

    private static final  String LOG_TAG = "GenericRequestLib";


    private static final String PACKAGENAME = "com.galrebex.cloudservice";
    private static final String PACKAGENAME_SERVICENAME = "com.galrebex.cloudservice.CloudService";

    private Context mContext;
    private IGenericRequestApi_v2 mGenericRequest = null;
    private boolean mServiceBound = false;
    /** True from connect() to disconnect(): a binding is held, connected or not. */
    private boolean mBindRequested = false;
    /**
     * Reuses GenericRequestApiConnectionCallback, so one callback object can serve both this class
     * and GenericRequestApi.
     */
    private GenericRequestApiConnectionCallback mGenericRequestApiConnectionCallback;

    /**
     * Constructor for GenericRequestApiV2
     * @param context context of the application, used for binding to Cloud Service
     * @param callback Callback for service connection status.
     */
    public GenericRequestApiV2(Context context, GenericRequestApiConnectionCallback callback) {
        mContext = context;
        mGenericRequestApiConnectionCallback = callback;
    }

    /**
     * Connects to the Cloud Service
     */
    public void connect() {
        Intent serviceIntent = new Intent();

        // This separate action gives the v2 binder, which differs from the one GenericRequestApi
        // receives.
        serviceIntent.setAction("GenericRequestApi_v2");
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
        mGenericRequest = IGenericRequestApi_v2.Stub.asInterface(service);
        // Set before the callback is notified, so requests already work from inside
        // onServiceConnected.
        mServiceBound = true;
        mGenericRequestApiConnectionCallback.onServiceConnected();
        try {
            // When the binder dies before disconnect(), connect() binds again, and each new
            // connection registers a new recipient. If the binder is already dead this throws, and
            // no rebind is scheduled.
            service.linkToDeath(() -> {
                Log.e(LOG_TAG, "[GenericRequestApi_v2] CloudService died");
                if (mBindRequested)
                    connect();
            }, 0);
        } catch (RemoteException e) {
            Log.w(LOG_TAG, "[GenericRequestApi_v2] Unable to register Death Recipient. :(");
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
     * @param feature Feature name.
     * @param uri Uri to send the request to.
     * @param requestHeaders List of request headers.
     * @param verifyResponse whether the response should be verified.
     * @param cb the IBinder object of the GenericResponseCallback callback parcel
     */
    public void getRequest(String feature, String uri, List<String> requestHeaders, boolean verifyResponse, IGenericResponseCallback cb) throws RemoteException {
        // Takes the feature first, like GenericRequestApi.getRequestForFeature. While unbound it
        // is dropped, and cb is never called.
        if (mGenericRequest != null && mServiceBound)
            mGenericRequest.getRequest(feature, uri, requestHeaders, verifyResponse, cb);
    }

    /**
     * Sends a generic put request to cloud.
     * @param feature Feature name.
     * @param uri Uri to send the request to.
     * @param requestHeaders List of request headers.
     * @param content Body of request.
     * @param signRequest whether the request should be signed.
     * @param cb the IBinder object of the GenericResponseCallback callback parcel
     */
    public void putRequest(String feature, String uri, List<String> requestHeaders, byte[] content, boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
        // While unbound the request is dropped with no error, and cb is never called.
        if (mGenericRequest != null && mServiceBound)
            mGenericRequest.putRequest(feature, uri, requestHeaders, content, signRequest, cb);
    }

    /**
     * Sends a generic post request to cloud.
     * @param feature Feature name.
     * @param uri Uri to send the request to.
     * @param requestHeaders List of request headers.
     * @param content Body of request.
     * @param signRequest whether the request should be signed.
     * @param cb the IBinder object of the GenericResponseCallback callback parcel
     */
    public void postRequest(String feature, String uri, List<String> requestHeaders, byte[] content, boolean signRequest, IGenericResponseCallback cb) throws RemoteException {
        // While unbound the request is dropped with no error, and cb is never called.
        if (mGenericRequest != null && mServiceBound)
            mGenericRequest.postRequest(feature, uri, requestHeaders, content, signRequest, cb);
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
}
