/*
 * Sends events to the event logger only for a small random sample of installs and only for names
 * that pass a check against "gps".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import kotlin.random.Random;
import kotlin.text.StringsKt;

public final class FacebookGpsLogger {
    /**
     * Sampled once, when the class is initialized; nextDouble returns a value in [0, 1), so this
     * is true about once in 10,000 process starts.
     */
    public static final boolean gpsLoggingEnabled = (Random.Default.nextDouble() <= 1.0E-4d);
    public final com.facebook.appevents.i eventLogger;

    public FacebookGpsLogger(Context context) {
        this.eventLogger = new com.facebook.appevents.i(context);
    }

    public final void logGpsEvent(Bundle bundle, String str) {
        // Both conditions must hold; otherwise the bundle is dropped.
        if (gpsLoggingEnabled && StringsKt.w(str, "gps", false)) {
            this.eventLogger.a(bundle, str);
        }
    }
}
