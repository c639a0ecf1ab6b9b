package org.osmdroid.shape;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "org.osmdroid.shape";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 39;
  public static final String versionName = "6.1.5";
}
