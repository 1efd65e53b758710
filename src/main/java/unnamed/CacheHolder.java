/*
 * Gives the core registry and client list of ServiceLocator a second set of names. Lookups, client
 * adds and removes, and event dispatch all go straight to ServiceLocator. The only state kept here
 * is the listener sets, one per type. Those sets hold each listener weakly.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The core registry under the name some callers use: cores and clients are kept by ServiceLocator,
 * whose cache the ArrayMap fields name.
 */
public final class CacheHolder {
    /**
     * All ten ArrayMap fields are the same ServiceLocator cache object, so a change through any
     * one of them is seen through the others and by ServiceLocator.
     */
    public static final ArrayMap cache = ServiceLocator.instanceCache;
    public static final ArrayMap registry = cache;
    public static final ArrayMap coreMap = cache;
    public static final ArrayMap cacheMap = cache;
    public static final ArrayMap instances = cache;
    public static final ArrayMap map = cache;
    public static final ArrayMap cores = cache;
    public static final ArrayMap serviceMap = cache;
    public static final ArrayMap coreCache = cache;
    public static final ArrayMap clients = cache;

    /** Listeners registered by type (ConnectivityListener ...), each set read by its notifier. */
    public static final Map<Class<?>, Set<Object>> listeners = new HashMap<>();

    private CacheHolder() {
    }

    /**
     * Each of these getters forwards to ServiceLocator.getInstance, so which name a caller uses
     * does not change the core it gets.
     */
    public static <T extends IBaseCore> T getCore(Class<T> clazz) {
        return ServiceLocator.getInstance(clazz);
    }

    public static <T extends IBaseCore> T getService(Class<T> clazz) {
        return ServiceLocator.getInstance(clazz);
    }

    public static <T extends IBaseCore> T getAppService(Class<T> clazz) {
        return ServiceLocator.getInstance(clazz);
    }

    public static <T extends IBaseCore> T get(Class<T> clazz) {
        return ServiceLocator.getInstance(clazz);
    }

    public static <T extends IBaseCore> T getCache(Class<T> clazz) {
        return ServiceLocator.getInstance(clazz);
    }

    /** Clients are kept by ServiceLocator, which delivers the core events to them. */
    public static void addClient(Object client) {
        ServiceLocator.addClient(client);
    }

    public static void removeClient(Object client) {
        ServiceLocator.removeClient(client);
    }

    public static void register(Object client) {
        addClient(client);
    }

    /**
     * The set comes from a WeakHashMap: a listener nobody else holds can drop out, and one added
     * twice is kept once. The lock covers only this method.
     */
    public static synchronized void register(Class<?> type, Object listener) {
        Set<Object> set = listeners.get(type);
        if (set == null) {
            set = Collections.newSetFromMap(new WeakHashMap<>());
            listeners.put(type, set);
        }
        set.add(listener);
    }

    public static void add(Object client) {
        addClient(client);
    }

    public static void unregister(Object client) {
        removeClient(client);
    }

    public static void remove(Object client) {
        removeClient(client);
    }

    /**
     * dispatch and notifyListeners end here too, so all three names take the same ServiceLocator
     * path.
     */
    public static void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        ServiceLocator.notifyClients(clientClass, methodName, args);
    }

    public static void dispatch(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    public static void notifyListeners(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }
}
