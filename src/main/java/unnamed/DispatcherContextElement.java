/*
 * Coroutine context element that holds a dispatcher object and reports one static KEY shared by
 * all instances. The constructor rejects null through getClass. Each CoroutineContext method
 * delegates to a static helper and passes this element along.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DispatcherContextElement implements CoroutineContext.Element {
    public final kotlin.coroutines.d dispatcher;
    public static final TaskNavigator KEY = new TaskNavigator(0);

    public DispatcherContextElement(kotlin.coroutines.d dispatcher) {
        dispatcher.getClass();
        this.dispatcher = dispatcher;
    }

    public final kotlin.coroutines.d getDispatcher() {
        return this.dispatcher;
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return kotlin.coroutines.e.a(this, obj, function2);
    }

    @Override
    public final CoroutineContext.Element get(kotlin.coroutines.f key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override
    public final kotlin.coroutines.f getKey() {
        return KEY;
    }

    @Override
    public final CoroutineContext minusKey(kotlin.coroutines.f key) {
        return kotlin.coroutines.e.c(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // The argument order is reversed here: the incoming context comes first and this element
        // second.
        return kotlin.coroutines.e.d(coroutineContext, this);
    }
}
