package ru.ixvelin.union;

public final class BuildConfig {
    public static final String APPLICATION_ID = "ru.ixvelin.union";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 631;
    public static final String VERSION_NAME = "631";
}
