package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

/** An observer of a lifecycle that answers only the events it overrides. */
public abstract class LifecycleObserverBase implements DefaultLifecycleObserver {
}
