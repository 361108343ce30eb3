package com.galrebex.cloudservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * Use this class to get cloud status.
 */
public class CloudStatusApi implements ServiceConnection {
    private static final  String LOG_TAG = "CloudStatusLib";

    private static final  String PACKAGENAME = "com.galrebex.cloudservice";
    private static final  String PACKAGENAME_SERVICENAME = "com.galrebex.cloudservice.CloudService";

    private Context mContext;
    private ICloudStatusApi mCloudStatus = null;
    private boolean mServiceBound = false;
    /** True from connect() to disconnect(): a binding is held, connected or not. */
    private boolean mBindRequested = false;
    private CloudStatusApiConnectionCallback mCloudStatusApiConnectionCallback;

    /**
     * Constructor for CloudStatusApi
     * @param context context of the application, used for binding to Cloud Service
     * @param callback Callback for service connection status.
     */
    public CloudStatusApi(Context context, CloudStatusApiConnectionCallback callback) {
        mContext = context;
        mCloudStatusApiConnectionCallback = callback;
    }

    /**
     * Connects to the Cloud Service
     */
    public void connect() {
        Intent serviceIntent = new Intent();

        // The action is all that tells this binding apart from the other Api classes bound to the
        // same CloudService component.
        serviceIntent.setAction("CloudStatusApi");
        serviceIntent.setComponent(new ComponentName(PACKAGENAME,PACKAGENAME_SERVICENAME));
        // BIND_AUTO_CREATE starts CloudService if needed. mCloudStatus stays null until
        // onServiceConnected runs.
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
        mCloudStatus = ICloudStatusApi.Stub.asInterface(service);
        // Set before the callback is notified, so register() already works from inside
        // onServiceConnected.
        mServiceBound = true;
        mCloudStatusApiConnectionCallback.onServiceConnected();
        try {
            // When the binder dies before disconnect(), connect() binds again, and each new
            // connection registers a new recipient. If the binder is already dead this throws, and
            // no rebind is scheduled.
            service.linkToDeath(() -> {
                Log.e(LOG_TAG, "[CloudStatus] CloudService died");
                if (mBindRequested)
                    connect();
            }, 0);
        } catch (RemoteException e) {
            Log.w(LOG_TAG, "[CloudStatus] Unable to register Death Recipient. :(");
        }
    }

    //Binder Callback
    @Override
    public void onServiceDisconnected(ComponentName name) {
        mServiceBound = false;
        mCloudStatusApiConnectionCallback.onServiceDisconnected();
    }

    /**
     * ICloudStatusApi is used to fetch the cloudStatus info
     * @param cb the IBinder object of the ICloudStatusCallback callback parcel
     */
    public void register(ICloudStatusCallback cb) throws RemoteException {

        // Does nothing while unbound, and cb then receives no calls.
        if (mCloudStatus != null && mServiceBound)
            mCloudStatus.register(cb);
    }
}
