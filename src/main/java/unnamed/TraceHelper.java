/*
 * Static wrappers over android.os.Trace that take the int before the name and pass both in the
 * platform's name-first order.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceHelper {
    public static void endAsyncSection(int cookie, String str) {
        Trace.endAsyncSection(str, cookie);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    public static void setCounter(int countValue, String str) {
        Trace.setCounter(str, countValue);
    }
}
