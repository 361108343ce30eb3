package com.galrebex.cloudservice;

/**
 * Interface for connection status to CloudService
 */
public interface GenericRequestApiConnectionCallback {

    /**
     * GenericRequestApi successfully connected to CloudService
     */
    void onServiceConnected();

    /**
     * GenericRequestApi not connected to CloudService
     */
    void onServiceDisconnected();
}
