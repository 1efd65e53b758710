/*
 * Records a crash for an object only while the static enabled flag is set. The object goes into a
 * weak-keyed set, so it stays collectable. When auto-log settings allow, the throwable is analyzed
 * and a CrashShield report is built and saved.
 */
package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class CrashReporter {
    public static boolean enabled;
    public static final Set reportedObjects = Collections.newSetFromMap(new WeakHashMap<>());

    public static final void recordCrash(Object obj, Throwable th) {
        if (enabled) {
            reportedObjects.add(obj);
            FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
            if (AutoLogSettings.isEnabled()) {
                ExceptionReporter.analyze(th);
                ScreenUtils.buildReport(th, InstrumentData.Type.CrashShield).save();
            }
        }
    }
}
