/*
 * Adapts lifecycle listeners to LifecycleEventObserver in one of two modes, fixed by the
 * constructor. Mode 0 maps each event to the matching DefaultLifecycleCallbacks method and then
 * forwards it to an optional delegate observer. Mode 1 looks up per-class callback info in
 * CallbackInfoCache once, at construction. On each event it runs the handlers registered for that
 * event, followed by those registered for ON_ANY.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.List;

public final class LifecycleObserverAdapter implements LifecycleEventObserver
{
    public final Object delegate;
    public final int mode;
    public final LifecycleListenerBase target;

    /**
     * Sets mode 0. The delegate may be null.
     */
    public LifecycleObserverAdapter(final DefaultLifecycleCallbacks target, final LifecycleEventObserver delegate) {
        this.mode = 0;
        this.target = target;
        this.delegate = delegate;
    }

    public LifecycleObserverAdapter(final LifecycleListenerBase target) {
        this.mode = 1;
        this.target = target;
        final CallbackInfoCache cache = CallbackInfoCache.instance;
        final Class<?> class1 = target.getClass();
        // Info is read from the cache's map by the target's runtime class. createInfo is asked for
        // it only on a miss.
        final LifecycleCallbacksInfo info = (LifecycleCallbacksInfo) cache.callbackMap.get((Object)class1);
        this.delegate = info == null ? cache.createInfo((Class)class1, null) : info;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final Lifecycle.Event lifecycle$Event) {
        final int mode = this.mode;
        final LifecycleListenerBase target = this.target;
        final Object delegate = this.delegate;
        switch (mode) {
            default: {
                final HashMap eventHandlers = ((LifecycleCallbacksInfo)delegate).eventHandlers;
                // Handlers for the exact event run before the ON_ANY handlers, and both receive
                // the real event.
                LifecycleCallbacksInfo.invokeCallbacks((List)eventHandlers.get((Object)lifecycle$Event), lifecycleOwner, lifecycle$Event, target);
                LifecycleCallbacksInfo.invokeCallbacks((List)eventHandlers.get((Object)Lifecycle.Event.ON_ANY), lifecycleOwner, lifecycle$Event, target);
                return;
            }
            case 0: {
                final DefaultLifecycleCallbacks callbacks = (DefaultLifecycleCallbacks)target;
                switch (lifecycle$Event) {
                    case ON_CREATE:
                        callbacks.onCreate(lifecycleOwner);
                        break;
                    case ON_START:
                        callbacks.onStart(lifecycleOwner);
                        break;
                    case ON_RESUME:
                        callbacks.onResume(lifecycleOwner);
                        break;
                    case ON_PAUSE:
                        callbacks.onPause(lifecycleOwner);
                        break;
                    case ON_STOP:
                        callbacks.onStop(lifecycleOwner);
                        break;
                    case ON_DESTROY:
                        callbacks.onDestroy(lifecycleOwner);
                        break;
                    // ON_ANY is rejected through the error helper, and neither this branch nor
                    // default reaches the delegate.
                    case ON_ANY:
                        SdkToggleTask.throwIllegalArgumentMessage("ON_ANY must not been send by anybody");
                        return;
                    default:
                        FailureUtils.throwUnexpectedValue();
                        return;
                }
                // The delegate is optional and runs only after the typed callback has handled the
                // event.
                if (delegate != null) {
                    ((LifecycleEventObserver)delegate).onStateChanged(lifecycleOwner, lifecycle$Event);
                }
            }
        }
    }
}
