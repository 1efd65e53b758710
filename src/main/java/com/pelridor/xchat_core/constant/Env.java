package com.pelridor.xchat_core.constant;

import com.pelridor.xchat_core.UriProvider;

/**
 * Picks the server environment at start (CaltevioApplication: Env.instance().init()).
 * <p>
 * The choice is a setting, not code: the system property {@code xchat.env} ("Release", the
 * default, or "Test") chooses the hosts of {@link UriProvider}, and {@code xchat.server} (a base
 * URL such as http://127.0.0.1:8080), when set, points the API and H5 bases at that server;
 * {@code xchat.upload} (a base URL too), when set, is where the file uploads go (the Qiniu SDK's
 * form upload, over plain http) and where the uploaded files are then read (FileStorageCoreImpl).
 */
public class Env {
    public static final String PROPERTY_ENV = "xchat.env";
    public static final String PROPERTY_SERVER = "xchat.server";
    public static final String PROPERTY_UPLOAD = "xchat.upload";

    public enum UriSetting {
        Release, Test
    }

    private static final Env INSTANCE = new Env();

    /** The upload service's base URL (the setting xchat.upload), or null: Qiniu's own hosts. */
    public static String uploadServer;

    public static Env instance() {
        return INSTANCE;
    }

    public void init() {
        UriSetting uriSetting = "Test".equalsIgnoreCase(System.getProperty(PROPERTY_ENV)) ? UriSetting.Test : UriSetting.Release;
        UriProvider.init(uriSetting);
        String server = System.getProperty(PROPERTY_SERVER);
        if (server != null && !server.trim().isEmpty()) {
            String base = server.trim().replaceAll("/+$", "");
            UriProvider.JAVA_WEB_URL = base;
            UriProvider.changeWebUrl(base);
        }
        String upload = System.getProperty(PROPERTY_UPLOAD);
        uploadServer = upload == null || upload.trim().isEmpty() ? null : upload.trim().replaceAll("/+$", "");
    }
}
