package com.renranor.print_in;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.renranor.print_in";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "5.0.1";
    public static final String versionURL = "https://updates.example/updates/latest.json";
}
