package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Static methods for obtaining common {@link Executor}s.
 */
public abstract class MainExecutors {

    /**
     * Executor that executes on the Main Application thread.
     */
    public static Executor mainExecutor(Context context) {
        // Runs on the thread that owns the context's main looper; Context.getMainExecutor needs
        // API 28 or later.
        return context.getMainExecutor();
    }
}
