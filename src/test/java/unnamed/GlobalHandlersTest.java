/*
 * Shows RxJava's default path for an undeliverable error, and then the path once the app's handler
 * is installed. Without a handler, RxJavaPlugins.onError passes the error to the current thread's
 * uncaught-exception handler. Here that handler rethrows, so assertThrows sees the error. After
 * GlobalHandlers.setHandler, the same call returns normally.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's global RxJava handler takes the errors no subscriber can receive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalHandlersTest {
    @After
    public void reset() {
        // RxJavaPlugins is static, so the handler set by the test is removed after it.
        RxJavaPlugins.reset();
    }

    @Test
    public void undeliverableErrorsGoToTheAppHandlerInsteadOfCrashing() {
        RxJavaPlugins.reset(); // an earlier test's application set the app's handler
        assertThrows(RuntimeException.class, () -> {
            Thread.UncaughtExceptionHandler crash = (t, e) -> {
                throw new RuntimeException(e);
            };
            Thread.currentThread().setUncaughtExceptionHandler(crash);
            try {
                RxJavaPlugins.onError(new IllegalStateException("late"));
            } finally {
                // Setting the handler back to null in finally keeps the rethrowing handler from
                // outliving this block.
                Thread.currentThread().setUncaughtExceptionHandler(null);
            }
        });
        HandlerAdapter handler = new HandlerAdapter(new HandlerAction(0), 11);
        GlobalHandlers.setHandler(handler);
        assertSame(handler, GlobalHandlers.getHandler());
        // No assert follows: the test passes only if this call returns without throwing.
        RxJavaPlugins.onError(new IllegalStateException("late"));
    }
}
