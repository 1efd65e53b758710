/*
 * Maps a Lifecycle.State to a neighbouring Lifecycle.Event. getDownEvent returns the event that
 * moves down out of the state, getEnterEvent the event that reaches it, and getUpEvent the event
 * that moves up out of it. States with no such event return null.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleEvents {
    public static Lifecycle.Event getDownEvent(Lifecycle.State lifecycle$State) {
        // getClass() throws NullPointerException for a null state before the switch runs.
        lifecycle$State.getClass();
        switch (lifecycle$State) {
            case CREATED:
                return Lifecycle.Event.ON_DESTROY;
            case STARTED:
                return Lifecycle.Event.ON_STOP;
            case RESUMED:
                return Lifecycle.Event.ON_PAUSE;
            default:
                // INITIALIZED and DESTROYED have no event below them and return null.
                return null;
        }
    }

    public static Lifecycle.Event getEnterEvent(Lifecycle.State lifecycle$State) {
        lifecycle$State.getClass();
        switch (lifecycle$State) {
            case CREATED:
                return Lifecycle.Event.ON_CREATE;
            case STARTED:
                return Lifecycle.Event.ON_START;
            case RESUMED:
                return Lifecycle.Event.ON_RESUME;
            default:
                // INITIALIZED and DESTROYED return null here.
                return null;
        }
    }

    public static Lifecycle.Event getUpEvent(Lifecycle.State lifecycle$State) {
        lifecycle$State.getClass();
        switch (lifecycle$State) {
            case CREATED:
                return Lifecycle.Event.ON_START;
            case STARTED:
                return Lifecycle.Event.ON_RESUME;
            case INITIALIZED:
                return Lifecycle.Event.ON_CREATE;
            default:
                // For example, getUpEvent(CREATED) returns ON_START, which leads to STARTED.
                // RESUMED and DESTROYED return null.
                return null;
        }
    }
}
