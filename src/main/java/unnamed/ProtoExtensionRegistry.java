/*
 * Provides one process-wide registry, resolved lazily on the first request and cached in a
 * volatile field. The static initializer runs a class probe and creates the empty instance that
 * getInstance falls back to.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ProtoExtensionRegistry {

    // Probes for the extension class; the outcome is not used.
    static {
        try {
            Class.forName("androidx.datastore.preferences.protobuf.Extension");
        } catch (ClassNotFoundException e) {
        }
        emptyInstance = new ProtoExtensionRegistry();
    }

    public static final ProtoExtensionRegistry emptyInstance;

    public static volatile ProtoExtensionRegistry instance;

    public final Map emptyMap = Collections.EMPTY_MAP;

    /** Returns the shared registry, obtained reflectively if possible, else the empty instance. */
    public static ProtoExtensionRegistry getInstance() {
        ProtoExtensionRegistry result = instance;
        // Double-checked locking. The unlocked read skips the monitor once the field is set. The
        // second read inside the lock stops two threads from both resolving it. volatile makes the
        // published result visible to other threads.
        if (result == null) {
            synchronized (ProtoExtensionRegistry.class){
                result = instance;
                if (result == null) {
                    Class extensionRegistry = RegistryClassLookup.registryClass;
                    boolean fallback = false;
                    if (extensionRegistry != null) {
                        try {
                            result =
                                    (ProtoExtensionRegistry)
                                            extensionRegistry.getDeclaredMethod("getEmptyRegistry").invoke(null);
                        } catch (Exception e) {
                            // Any failure selects the empty instance, including a result that is
                            // not a ProtoExtensionRegistry and so fails the cast. The fallback is
                            // cached just like a real result.
                            fallback = true;
                        }
                    } else {
                        fallback = true;
                    }
                    if (fallback) {
                        result = emptyInstance;
                    }
                    instance = result;
                }
            }
        }
        return result;
    }
}
