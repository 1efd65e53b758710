/*
 * Coroutine context element that handles a Throwable for a given context; its handler may throw
 * reflection exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

public interface ExceptionHandlerElement extends CoroutineContext.Element {
    void handleException(CoroutineContext coroutineContext, Throwable throwable) throws IllegalAccessException, InvocationTargetException;
}
