package com.galrebex.cloudservice;

parcelable CloudFeature {
    String name;
    boolean enabled;
    String path;
}
