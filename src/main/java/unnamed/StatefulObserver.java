/*
 * Tracks a lifecycle listener's state: while an event is forwarded, state is first lowered to the
 * event's target if that is lower, then set to the target.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.Lifecycle$State;

public final class StatefulObserver {
    public Lifecycle$State state;
    public LifecycleEventListener observer;

    public final void dispatchEvent(androidx.lifecycle.LifecycleOwner owner, Lifecycle$Event event) {
        Lifecycle$State newState = event.getTargetState();
        state = newState != null && newState.compareTo(state) < 0 ? newState : state;
        observer.onStateChanged(owner, event);
        state = newState;
    }
}
