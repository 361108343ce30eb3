package com.galrebex.cloudservice;

/**
 * Interface for connection status to CloudService
 */
public interface CloudStatusApiConnectionCallback {

    /**
     * CloudStatusApi successfully connected to CloudService
     */
    void onServiceConnected();

    /**
     * CloudStatusApi not connected to CloudService
     */
    void onServiceDisconnected();
}
