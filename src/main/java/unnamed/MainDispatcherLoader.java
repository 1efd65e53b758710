/*
 * Builds the process-wide Main coroutine dispatcher once, during class initialization. It takes
 * the first factory from a fixed one-element list of AndroidMainDispatcherFactory, then wraps a
 * handler for the Android main Looper in a kotlinx.coroutines.android.a, with false as the second
 * argument. With no factory or no main looper, SdkToggleTask.throwIllegalStateMessage is called,
 * and the throw null after it satisfies Java's definite-assignment rule for the final field.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final kotlinx.coroutines.android.a mainDispatcher;

    static {
        int level = SystemConfig.level;
        Object factory = null;
        String property = null;
        try {
            // A SecurityException while reading the property is ignored and leaves property null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ignored) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            // The factory list is built in code rather than discovered, so it has exactly one
            // element; any failure while building it is rethrown as a ServiceConfigurationError.
            iterator = Arrays.asList(new AndroidMainDispatcherFactory[]{new AndroidMainDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Iterator factories = ((Iterable) SequencesJVM.toList(IteratorSequences.asSequence(iterator))).iterator();
        // Only the first factory is kept, and any later entries are just stepped over.
        if (factories.hasNext()) {
            factory = factories.next();
            if (factories.hasNext()) {
                ((AndroidMainDispatcherFactory) factory).getClass();
                do {
                    ((AndroidMainDispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                mainDispatcher = new kotlinx.coroutines.android.a(MainHandlers.createMainHandler(mainLooper), false);
            } else {
                SdkToggleTask.throwIllegalStateMessage("The main looper is not available");
                throw null;
            }
        } else {
            SdkToggleTask.throwIllegalStateMessage("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            throw null;
        }
    }
}
