/*
 * Chooses the dispatcher exposed as mainDispatcher once, at class load, from the system property
 * kotlinx.coroutines.main.delay.
 */
package unnamed;

public abstract class MainDispatchers {

    public static final DelayedDispatcher mainDispatcher;

    static {
        int processors = SystemProps.processors;
        String value = null;
        // A SecurityException while reading the property is ignored and leaves value null.
        try {
            value = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        DelayedDispatcher delayedDispatcher;
        // Unless the property parses as true, the fallback is used; e.g. "TRUE" selects the main
        // dispatcher, while unset or "yes" does not.
        if (value != null ? !Boolean.parseBoolean(value) : true) {
            delayedDispatcher = kotlinx.coroutines.f.j;
        } else {
            DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
            kotlinx.coroutines.android.a main = MainDispatcherHolder.main;
            delayedDispatcher = main;
            kotlinx.coroutines.android.a inner = main.d;
            if (delayedDispatcher == null) {
                delayedDispatcher = kotlinx.coroutines.f.j;
            }
        }
        mainDispatcher = delayedDispatcher;
    }
}
