/*
 * Passes buffer provider updates on to an audio source object, but only while that source's l
 * field still holds the same CallbackRegistry this observer was built with. A state that differs
 * from the one stored in the source's h field replaces it and is followed by a call to f(). An
 * equal state only produces a log line. An error is posted to the source's executor j as a
 * SwitchRunnable carrying callback k and the throwable.
 */
package unnamed;

import androidx.camera.video.internal.BufferProvider$State;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class AudioSourceStateObserver implements CallbackKey {
    public final androidx.camera.video.internal.audio.d source;
    public final CallbackRegistry ownerToken;

    public AudioSourceStateObserver(androidx.camera.video.internal.audio.d source, CallbackRegistry ownerToken) {
        this.source = source;
        this.ownerToken = ownerToken;
    }

    @Override
    public final void onChanged(Object value) {
        BufferProvider$State state = (BufferProvider$State) value;
        Objects.requireNonNull(state);
        androidx.camera.video.internal.audio.d sourceRef = this.source;
        // Ignore updates coming from a buffer provider that is no longer the current one.
        if (sourceRef.l == this.ownerToken) {
            AppLog.debug("AudioSource", "Receive BufferProvider state change: " + sourceRef.h + " to " + state);
            if (sourceRef.h != state) {
                sourceRef.h = state;
                sourceRef.f();
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        androidx.camera.video.internal.audio.d sourceRef = this.source;
        if (sourceRef.l == this.ownerToken) {
            Executor executor = sourceRef.j;
            AudioCallbackHolder callback = sourceRef.k;
            // If either the executor or the callback is unset, the error is dropped without a
            // trace.
            if (executor != null && callback != null) {
                executor.execute(new SwitchRunnable(7, callback, t));
            }
        }
    }
}
