package unnamed;

import android.util.ArrayMap;

public abstract class ServiceLocator {
    public static final ArrayMap<Class<? extends BaseListener2>, BaseListener2> instanceCache;
    public static final ArrayMap implRegistry;

    static {
        instanceCache = new ArrayMap<Class<? extends BaseListener2>, BaseListener2>(0);
        implRegistry = new ArrayMap<>(0);
    }

    public static void register(Class<? extends BaseListener2> clazz, Class<? extends BaseListener2> clazz2) {
        ArrayMap arrayMap = implRegistry;
        // The first mapping for a class wins, and later registrations are ignored.
        if (arrayMap.containsKey(clazz)) {
            return;
        }
        arrayMap.put(clazz, clazz2);
    }

    /**
     * Instances are created on first request with the no-arg constructor and cached per requested
     * class. Any failure, including an unregistered class, returns null instead of throwing.
     */
    public static <T extends BaseListener2> T getInstance(Class<T> clazz) {
        try {
            ArrayMap<Class<? extends BaseListener2>, BaseListener2> arrayMap = instanceCache;
            BaseListener2 instance = arrayMap.get(clazz);
            if (instance == null) {
                Class<? extends BaseListener2> registeredClass = (Class<? extends BaseListener2>) implRegistry.get(clazz);
                if (registeredClass == null) {
                    if (!clazz.isInterface()) {
                        throw new IllegalArgumentException("Not interface core class for: ".concat(clazz.getName()));
                    } else {
                        throw new IllegalArgumentException("No registered core class for: ".concat(clazz.getName()));
                    }
                }
                BaseListener2 newInstance = registeredClass.newInstance();
                if (newInstance != null) {
                    arrayMap.put(clazz, newInstance);
                }
                instance = newInstance;
            }
            return (T) instance;
        } catch (Throwable e) {
            return null;
        }
    }
}
