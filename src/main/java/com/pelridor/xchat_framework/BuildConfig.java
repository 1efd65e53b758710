package com.pelridor.xchat_framework;

/**
 * The build flags of the framework module: the
 * release values, with no HTTP monitor and no extra request logging.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.pelridor.xchat_framework";
    public static final boolean NET_MONITOR = false;
    public static final boolean OPEN_LOG = false;
}
