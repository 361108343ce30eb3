package com.galrebex.cloudservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * Use this class to get the feature flags for the cloud.
 */
public class FeaturesApi implements ServiceConnection {

    private static final  String LOG_TAG = "FeaturesLib";

    private static final String PACKAGENAME = "com.galrebex.cloudservice";
    private static final String PACKAGENAME_SERVICENAME = "com.galrebex.cloudservice.CloudService";

    private Context mContext;
    private ICloudFeaturesApi mFeatures = null;
    private boolean mServiceBound = false;
    /** True from connect() to disconnect(): a binding is held, connected or not. */
    private boolean mBindRequested = false;
    private FeaturesApiConnectionCallback mFeaturesApiConnectionCallback;

    /**
     * Constructor for FeaturesApi
     * @param context context of the application, used for binding to Cloud Service
     * @param callback Callback for service connection status.
     */
    public FeaturesApi(Context context, FeaturesApiConnectionCallback callback) {
        mContext = context;
        mFeaturesApiConnectionCallback = callback;
    }

    /**
     * Connects to the Cloud Service
     */
    public void connect() {
        Intent serviceIntent = new Intent();

        // The action is all that tells this binding apart from the other Api classes bound to the
        // same CloudService component.
        serviceIntent.setAction("CloudFeaturesApi");
        serviceIntent.setComponent(new ComponentName(PACKAGENAME,PACKAGENAME_SERVICENAME));
        // BIND_AUTO_CREATE starts CloudService if needed. mFeatures stays null until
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
        mFeatures = ICloudFeaturesApi.Stub.asInterface(service);
        // Set before the callback is notified, so queries already work from inside
        // onServiceConnected.
        mServiceBound = true;
        mFeaturesApiConnectionCallback.onServiceConnected();
        try {
            // When the binder dies before disconnect(), connect() binds again, and each new
            // connection registers a new recipient. If the binder is already dead this throws, and
            // no rebind is scheduled.
            service.linkToDeath(() -> {
                Log.e(LOG_TAG, "[FeaturesApi] CloudService died");
                if (mBindRequested)
                    connect();
            }, 0);
        } catch (RemoteException e) {
            Log.w(LOG_TAG, "[FeaturesApi] Unable to register Death Recipient. :(");
        }
    }

    //Binder Callback
    @Override
    public void onServiceDisconnected(ComponentName name) {
        mServiceBound = false;
        mFeaturesApiConnectionCallback.onServiceDisconnected();
    }

    /**
     * Fetches whether feature is available, or not
     * @param feature Feature name
     * @param cb the IBinder object of the ICloudFeaturesCallback callback parcel
     * @param parameter Parameter associated to feature
     */
    public void isFeatureAvailable(String feature, ICloudFeaturesCallback cb, String parameter) throws RemoteException {
        // Does nothing while unbound, and cb then receives no answer.
        if (mFeatures != null && mServiceBound)
            mFeatures.isFeatureAvailable(feature,cb,parameter);
    }

    /**
     * Fetches Feature returns true if this was launched
     * @return True if this was launched and false on failure
     * @throws RemoteException RemoteException
     */
    public boolean forceFetchFeatureList() throws RemoteException {
        // Returns false while unbound, the same value the service returns when the fetch was not
        // launched.
        if (mFeatures != null && mServiceBound) {
            return mFeatures.forceFetchFeatureList();
        }
        return false;
    }

}
