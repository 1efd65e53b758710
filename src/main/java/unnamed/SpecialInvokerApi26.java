/*
 * Allows default-method invocation only on Android API 26 and above, and supplies a serial
 * executor.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public final class SpecialInvokerApi26 extends SpecialInvoker {
    @Override // unnamed.SpecialInvoker
    public final Executor getExecutor() {
        // Each call creates a new SerialExecutor2.
        return new SerialExecutor2();
    }

    @Override // unnamed.SpecialInvoker
    public final Object invokeSpecial(Class<?> cls, Object obj, Method method, Object... objArr) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 26) {
            return super.invokeSpecial(cls, obj, method, objArr);
        }
        // Below API 26 the call is reported as unsupported, and null is returned without invoking
        // the method.
        AudioLogger.unsupported("Calling default methods on API 24 and 25 is not supported");
        return null;
    }
}
