package unnamed;

import okhttp3.OkHttpClient;

/**
 * The settings of the app's log service, filled by the Application before LoggerSetup.init: the app
 * id, password and version it reports under, the HTTP client it sends with, and the log proxy.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public String appId;
    public String password;
    public String version;
    public OkHttpClient httpClient;
    public Object logProxy;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }
}
