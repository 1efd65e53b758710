package unnamed;

import android.util.ArrayMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The client side of the core registry: objects register here and receive, by method name, the
 * events that cores send for a client type (methods marked {@link CoreEvent}); cores themselves are
 * created and cached by ServiceLocator, whose cache the ArrayMap fields name.
 */
public final class CacheHolder {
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

    /** Client type to the objects registered for it, in registration order. */
    public static final Map<Class<?>, Set<Object>> listeners = new HashMap<>();

    private CacheHolder() {
    }

    public static <T extends BaseListener2> T getCore(Class<T> clazz) {
        return ServiceLocator.getInstance(clazz);
    }

    public static <T extends BaseListener2> T getService(Class<T> clazz) {
        return ServiceLocator.getInstance(clazz);
    }

    public static <T extends BaseListener2> T getAppService(Class<T> clazz) {
        return ServiceLocator.getInstance(clazz);
    }

    public static <T extends BaseListener2> T get(Class<T> clazz) {
        return ServiceLocator.getInstance(clazz);
    }

    public static <T extends BaseListener2> T getCache(Class<T> clazz) {
        return ServiceLocator.getInstance(clazz);
    }

    /** Registers the client for every client type named by its {@link CoreEvent} methods. */
    public static synchronized void addClient(Object client) {
        if (client == null) {
            return;
        }
        for (Class<?> c = client.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                CoreEvent event = method.getAnnotation(CoreEvent.class);
                if (event != null) {
                    register(event.coreClientClass(), client);
                }
            }
        }
    }

    public static synchronized void register(Class<?> clientClass, Object client) {
        Set<Object> set = listeners.get(clientClass);
        if (set == null) {
            set = Collections.newSetFromMap(new WeakHashMap<>());
            listeners.put(clientClass, set);
        }
        set.add(client);
    }

    public static synchronized void removeClient(Object client) {
        if (client == null) {
            return;
        }
        for (Set<Object> set : listeners.values()) {
            set.remove(client);
        }
    }

    public static void register(Object client) {
        addClient(client);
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
     * Calls the method of that name, with as many parameters as args, on every client registered
     * for clientClass. A failing client does not stop the others.
     */
    public static void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        List<Object> targets;
        synchronized (CacheHolder.class) {
            Set<Object> set = listeners.get(clientClass);
            if (set == null || set.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(set);
        }
        int argCount = args == null ? 0 : args.length;
        for (Object client : targets) {
            Method method = findMethod(client.getClass(), methodName, argCount);
            if (method == null) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(client, args == null ? new Object[0] : args);
            } catch (Exception e) {
                android.util.Log.e("CacheHolder", "notifyClients " + methodName + " failed: " + e);
            }
        }
    }

    public static void dispatch(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    public static void notifyListeners(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    private static Method findMethod(Class<?> type, String name, int argCount) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == argCount) {
                    return method;
                }
            }
        }
        return null;
    }
}
