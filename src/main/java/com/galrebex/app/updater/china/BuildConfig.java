package com.galrebex.app.updater.china;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galrebex.app.updater.china";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_ICUP = "icup";
  public static final String FLAVOR_SPA2 = "spa2";
  public static final int VERSION_CODE = 1030;
  public static final String VERSION_NAME = "rel.24W27.1.20.202501201057";
}
