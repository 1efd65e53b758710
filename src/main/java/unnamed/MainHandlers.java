/*
 * Creates an asynchronous Handler for a Looper, choosing the platform route by API level. At class
 * load it passes such a handler for the main looper into a new object, keeping null instead when
 * that creation fails.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import kotlin.Result;

import org.jetbrains.annotations.Nullable;

public abstract class MainHandlers {
    public static final Handler createMainHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 the public createAsync factory is called, through reflection.
                Method declaredMethod = Handler.class.getDeclaredMethod("createAsync", Looper.class);
                Object invoke = declaredMethod.invoke(null, looper);
                return (Handler) invoke;
            }
            Constructor<Handler> declaredConstructor;
            try {
                // Below 28 the hidden constructor with an async flag is used; true marks its
                // messages asynchronous.
                declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            } catch (NoSuchMethodException unused) {
                // Without that constructor, a plain synchronous Handler is the fallback.
                return new Handler(looper);
            }
            return declaredConstructor.newInstance(looper, null, true);
        } catch (Throwable thrown) {
            // Reflection failures leave unchecked, keeping their original type.
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    private static volatile Choreographer choreographer = null;

    static {
        Object result;
        try {
            ResultCompanion companion = Result.Companion;
            result = Result.constructor_impl(new kotlinx.coroutines.android.a(createMainHandler(Looper.getMainLooper()), false));
        } catch (Throwable th) {
            ResultCompanion companion2 = Result.Companion;
            // Any failure, including one from createMainHandler, is kept as a failed Result.
            result = LogFormat.createFailure(th);
        }
        kotlinx.coroutines.android.a mainDispatcher = (kotlinx.coroutines.android.a) (Result.isFailure_impl(result) ? null : result);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
