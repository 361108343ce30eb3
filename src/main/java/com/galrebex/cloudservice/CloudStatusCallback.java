package com.galrebex.cloudservice;

/**
 * Callback class for <code>ICloudStatusCallback</code>
 *
 * Subclass the <code>CloudStatusCallback</code> object to receive updates.
 */
public abstract class CloudStatusCallback extends ICloudStatusCallback.Stub {

    /**
     * Fixed values the service can read through the binder to tell which interface revision this
     * callback implements.
     */
    @Override
    public String getInterfaceHash() {
        return "bbad17d7b757f75dc37c653c9caa8ceffd8fe1ef";
    }

    @Override
    public int getInterfaceVersion() {
        return 1;
    }
}
