/*
 * Runnable that carries one of three deferred calls, chosen by kind, which is set by whichever
 * constructor built it. target and argument hold the receiver and its argument, and flag is either
 * passed on or used as a once-only guard.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import com.pelridor.xchat_core.room.bean.pk.AudioPkInfo;

import java.util.Objects;

public final class DeferredTask implements Runnable {
    public final Object target;
    public final Object argument;
    // Selects which of the merged tasks run() performs.
    public final int kind;
    public boolean flag;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((androidx.camera.core.impl.utils.executor.b) target).execute(new androidx.camera.camera2.internal.g(this, 1));
                return;
            // Here flag is the value given to the constructor, passed through unchanged.
            case 1:
                ((AudioPkPresenter) target).showPkInfoWhenLaidOut((AudioPkInfo) argument, flag);
                return;
            default:
                // flag turns true after the first run, so running this task again does not deliver
                // the lifecycle event a second time.
                if (!flag) {
                    ((LifecycleObserver2) target).handleLifecycleEvent((Lifecycle.Event) argument);
                    flag = true;
                }
                return;
        }
    }

    public DeferredTask(LifecycleObserver2 lifecycleObserver2, Lifecycle.Event lifecycle$Event) {
        this.kind = 2;
        // The event must be non-null, and this is checked at construction rather than when run()
        // casts and delivers it.
        Objects.requireNonNull(lifecycle$Event);
        this.target = lifecycleObserver2;
        this.argument = lifecycle$Event;
    }

    public DeferredTask(AudioPkPresenter audioPkPresenter, AudioPkInfo audioPkInfo, boolean flag) {
        this.kind = 1;
        this.target = audioPkPresenter;
        this.argument = audioPkInfo;
        this.flag = flag;
    }

    public DeferredTask(androidx.camera.camera2.internal.h h, androidx.camera.core.impl.utils.executor.b b) {
        this.kind = 0;
        this.argument = h;
        this.flag = false;
        this.target = b;
    }

}
