package com.galrebex.cloudservice;

/**
 * Interface for connection status to CloudService
 */
public interface FeaturesApiConnectionCallback {

    /**
     * FeaturesApi successfully connected to CloudService
     */
    void onServiceConnected();

    /**
     * FeaturesApi not connected to CloudService
     */
    void onServiceDisconnected();
}
