package unnamed;

import android.content.Context;

/**
 * Starts the app's log service with its log proxy; AppConfig holds the rest of its settings.
 */
public final class LoggerSetup {
    private static Context context;

    private LoggerSetup() {
    }

    public static void init(Context appContext, Object logProxy) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        AppConfig.getInstance().logProxy = logProxy;
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }
}
