package com.galrebex.cloudservice;

/**
 * Callback class for <code>IGenericResponseCallback</code>
 *
 * Subclass the <code>GenericResponseCallback</code> object to receive updates.
 */
public abstract class GenericResponseCallback extends IGenericResponseCallback.Stub {

    /**
     * Fixed values the service can read through the binder. This callback reports version 2, while
     * the other callbacks report 1.
     */
    @Override
    public String getInterfaceHash() {
        return "e9919ac29c5fabe31f11b9fb7f1130edeaba4c5e";
    }

    @Override
    public int getInterfaceVersion() {
        return 2;
    }
}
