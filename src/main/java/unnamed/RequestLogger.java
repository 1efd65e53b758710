/*
 * Holds a logging behavior and a buffer for request logs under a fixed tag. flush passes the
 * behavior to FacebookSdk.i.
 */
package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.util.HashMap;

public final class RequestLogger {
    /**
     * Both statics are shared by every instance.
     */
    public static final ObjectPool limiter = new ObjectPool(14);
    public static final HashMap registry = new HashMap();
    public StringBuilder contents;
    public final LoggingBehavior loggingBehavior;
    public final String loggingTag = "FacebookSDK.Request";

    public RequestLogger(LoggingBehavior loggingBehavior) {
        // Dereferences the argument so that a null behavior fails here with NullPointerException.
        loggingBehavior.getClass();
        this.loggingBehavior = loggingBehavior;
        ScreenMetricsUtil.checkNotNullOrEmpty("Request", "tag");
        this.contents = new StringBuilder();
    }

    public final void flush() {
        FacebookSdk.i(this.loggingBehavior);
    }
}
