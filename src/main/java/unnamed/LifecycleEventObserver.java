/*
 * Callback interface that receives the lifecycle owner and the event of a state change, as a
 * subtype of the shared listener base type.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public interface LifecycleEventObserver extends LifecycleListenerBase {
    void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event);
}
