package com.galrebex.cloudservice;

/**
 * Callback class for <code>ICloudFeaturesCallback</code>
 *
 * Subclass the <code>FeaturesCallback</code> object to receive updates.
 */
public abstract class FeaturesCallback extends ICloudFeaturesCallback.Stub {

    @Override
    public String getInterfaceHash() {
        return "9be07a254830c07faddae2a02f1db479e5695106";
    }

    @Override
    public int getInterfaceVersion() {
        return 1;
    }
}
