/**
 * Written by hand in the form of a generated build config file.
 */
package com.rallalix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rallalix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shofer";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
