/*
 * Calls a method's own implementation on a proxy object through
 * MethodHandles.Lookup.unreflectSpecial. A static instance is chosen at class load: an
 * AndroidInvoker when java.vm.name is Dalvik, and this class otherwise. The constructor tries to
 * reach the private Lookup(Class, int) constructor so lookups can be made for the proxied class.
 * If that constructor cannot be reached, MethodHandles.lookup() is used instead.
 */
package unnamed;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

/**
 * Invokes methods through {@link MethodHandles.Lookup#unreflectSpecial}.
 */
public class SpecialInvoker {

    public static final SpecialInvoker instance = "Dalvik".equals(System.getProperty("java.vm.name")) ?
            new AndroidInvoker() : new SpecialInvoker();

    public final Constructor lookupConstructor;

    public SpecialInvoker() {
        Constructor lookupConstructor = null;
        try {
            lookupConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
            lookupConstructor.setAccessible(true);
        } catch (NoClassDefFoundError e) {
        } catch (NoSuchMethodException e) {
        }
        this.lookupConstructor = lookupConstructor;
    }

    public Executor getExecutor() {
        // The base returns no executor; AndroidInvoker may override this.
        return null;
    }

    public Object invokeSpecial(Class proxyClass, Object proxy, Method method, Object... args)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        try {
            // A new Lookup is built on every call.
            MethodHandles.Lookup constructor = lookupConstructor != null ?
                    (MethodHandles.Lookup) lookupConstructor.newInstance(proxyClass, -1) :
                    MethodHandles.lookup();
            // unreflectSpecial targets the method's implementation as seen from proxyClass. bindTo
            // fixes the proxy as the receiver, and the arguments are spread into the call.
            return constructor.unreflectSpecial(method, proxyClass)
                    .bindTo(proxy)
                    .invokeWithArguments(args);
        } catch (Throwable t) {
            // Any Throwable, checked or not, is rethrown as it is without wrapping. rethrow never
            // returns; its return type only lets this throw statement compile.
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast to T erases to Throwable, so checked exceptions need not be declared by
     * callers.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
