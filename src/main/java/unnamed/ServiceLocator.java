/*
 * A static registry that maps core interfaces to implementation classes and, on the first lookup,
 * creates one instance per interface and caches it. It also serves as a reflective event bus that
 * calls a named method on registered client objects. register(Class, Class) must run before the
 * first lookup of that interface, because an unregistered interface yields null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ServiceLocator {
    /**
     * Holds one cached instance per key class; getInstance fills it and nothing here clears it.
     */
    public static final ArrayMap<Class<? extends IBaseCore>, IBaseCore> instanceCache;
    /**
     * Maps each key interface to its implementation class; the first registration for a key wins.
     */
    public static final ArrayMap implRegistry;

    static {
        instanceCache = new ArrayMap<Class<? extends IBaseCore>, IBaseCore>(0);
        implRegistry = new ArrayMap<>(0);
    }

    public static void register(Class<? extends IBaseCore> clazz, Class<? extends IBaseCore> clazz2) {
        ArrayMap arrayMap = implRegistry;
        // A second register for the same key is ignored, so the earlier implementation stays.
        if (arrayMap.containsKey(clazz)) {
            return;
        }
        arrayMap.put(clazz, clazz2);
    }

    /**
     * Any failure returns null rather than throwing, so callers must handle null.
     */
    public static <T extends IBaseCore> T getInstance(Class<T> clazz) {
        try {
            ArrayMap<Class<? extends IBaseCore>, IBaseCore> arrayMap = instanceCache;
            IBaseCore instance = arrayMap.get(clazz);
            // The cache is checked first; only a miss looks up the registration and builds a new
            // instance.
            if (instance == null) {
                Class<? extends IBaseCore> registeredClass = (Class<? extends IBaseCore>) implRegistry.get(clazz);
                if (registeredClass == null) {
                    // Both exceptions are caught below, so an unregistered class ends as null
                    // whether or not it is an interface.
                    if (!clazz.isInterface()) {
                        throw new IllegalArgumentException("Not interface core class for: ".concat(clazz.getName()));
                    } else {
                        throw new IllegalArgumentException("No registered core class for: ".concat(clazz.getName()));
                    }
                }
                // Class.newInstance needs an accessible no-argument constructor; a constructor
                // that is missing or throws also ends as null.
                IBaseCore newInstance = registeredClass.newInstance();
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

    // The lookup is called under all these names across the tree; they are one lookup.
    public static <T> T getCore(Class<T> clazz) { return (T) getInstance((Class) clazz); }
    public static <T> T get(Class<T> clazz) { return getCore(clazz); }
    public static <T> T getService(Class<T> clazz) { return getCore(clazz); }
    public static <T> T locate(Class<T> clazz) { return getCore(clazz); }
    public static <T> T ptr(Class<T> clazz) { return getCore(clazz); }
    public static <T> T findService(Class<T> clazz) { return getCore(clazz); }
    public static <T> T lookup(Class<T> clazz) { return getCore(clazz); }
    public static <T> T resolve(Class<T> clazz) { return getCore(clazz); }
    public static <T> T find(Class<T> clazz) { return getCore(clazz); }

    /** Objects whose @CoreEvent methods (or client interface methods) receive notifyClients. */
    public static final List<Object> clients = new CopyOnWriteArrayList<>();

    public static void addClient(Object client) {
        // contains uses equals, so an object already present is not added twice.
        if (client != null && !clients.contains(client)) {
            clients.add(client);
        }
    }

    public static void removeClient(Object client) {
        clients.remove(client);
    }

    /**
     * A single argument selects this overload, while two Class arguments select register(Class,
     * Class), so the two do not clash.
     */
    public static void register(Object client) { addClient(client); }
    public static void unregister(Object client) { removeClient(client); }
    public static void dispatch(Class<?> clientClass, String methodName, Object... args) { notifyClients(clientClass, methodName, args); }

    /**
     * Calls methodName on every registered client that marks it @CoreEvent(coreClientClass =
     * clientClass) or implements clientClass, with args; off the main thread the calls are posted
     * to it.
     */
    public static void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        // A null varargs array becomes an empty one, so deliver can read its length.
        Object[] params = args == null ? new Object[0] : args;
        Looper main = Looper.getMainLooper();
        // A null main looper also delivers on the calling thread; when the call is posted,
        // delivery happens after this method returns.
        if (main != null && Looper.myLooper() != main) {
            new Handler(main).post(() -> deliver(clientClass, methodName, params));
        } else {
            deliver(clientClass, methodName, params);
        }
    }

    private static void deliver(Class<?> clientClass, String methodName, Object[] args) {
        // CopyOnWriteArrayList iteration sees the list as it was when the loop began, so clients
        // added or removed during delivery do not change this pass.
        for (Object client : clients) {
            // Walks from the client's own class up to, but not into, Object. The first class with
            // a matching method is used and the break ends the walk there, so each client gets at
            // most one call per notification.
            for (Class<?> c = client.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                Method method = findEventMethod(c, client, clientClass, methodName, args);
                if (method == null) {
                    continue;
                }
                // A Kotlin caller that passes arrayOf(...) without * hands the array as one argument.
                Object[] callArgs = spread(method, args) ? (Object[]) args[0] : args;
                try {
                    // Lets private event methods be invoked.
                    method.setAccessible(true);
                    method.invoke(client, callArgs);
                } catch (InvocationTargetException e) {
                    // A throwing client is logged with the underlying cause, and the loop moves on
                    // to the next client.
                    Log.e("ServiceLocator", "notifyClients " + methodName, e.getCause());
                } catch (Exception e) {
                    Log.e("ServiceLocator", "notifyClients " + methodName, e);
                }
                break;
            }
        }
    }

    private static Method findEventMethod(Class<?> c, Object client, Class<?> clientClass, String methodName, Object[] args) {
        for (Method method : c.getDeclaredMethods()) {
            if (!method.getName().equals(methodName)) {
                continue;
            }
            CoreEvent event = method.getAnnotation(CoreEvent.class);
            // An annotated method matches only when its coreClientClass is exactly clientClass; an
            // unannotated one matches when the client is an instance of clientClass.
            if (event != null ? event.coreClientClass() != clientClass : !clientClass.isInstance(client)) {
                continue;
            }
            int n = method.getParameterTypes().length;
            // Only the parameter count is checked, not the types; a wrong type makes invoke throw,
            // which deliver logs. Among several same-named matches the first in getDeclaredMethods
            // order is taken, and that order is unspecified.
            if (spread(method, args) ? n == ((Object[]) args[0]).length : n == args.length) {
                return method;
            }
        }
        return null;
    }

    private static boolean spread(Method method, Object[] args) {
        Class<?>[] types = method.getParameterTypes();
        // True when the sole argument is an Object[] that the method's single parameter cannot
        // accept as it is. For example, {new Object[]{a, b}} against a two-parameter method
        // spreads to a and b, while against a method taking Object[] it is passed whole.
        return args.length == 1 && args[0] instanceof Object[]
                && !(types.length == 1 && types[0].isInstance(args[0]));
    }
}
