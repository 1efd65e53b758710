/*
 * Callback with a start hook tied to a lifecycle owner, followed by success or failure.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface ResultCallback {
    void onFailure(Object value);

    void onStart(LifecycleOwner lifecycleOwner);

    void onSuccess(Object value);
}
