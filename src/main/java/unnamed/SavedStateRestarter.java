/*
 * Attaches a saved-state registry to a lifecycle owner once: attachRegistry proceeds only while
 * the owner's lifecycle reports INITIALIZED and attached is false, then invokes the restart
 * callback, adds an ActivityLifecycleObserver built on this object, and sets attached.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {
    public boolean allowRestore;
    public boolean attached;
    public final SwitchFunction2 restartCallback;
    public Bundle savedState;
    public final LifecycleOwner2 owner;
    public final ResultLock listeners;
    public final LinkedHashMap providers;
    public boolean pendingInit;

    public SavedStateRestarter(LifecycleOwner2 lifecycleOwner2, SwitchFunction2 function0) {
        this.owner = lifecycleOwner2;
        this.restartCallback = function0;
        this.listeners = new ResultLock();
        this.providers = new LinkedHashMap();
        this.pendingInit = true;
    }

    public final void attachRegistry() {
        if (this.owner.getLifecycle().b() != Lifecycle.State.INITIALIZED) {
            SdkToggleTask.throwIllegalStateMessage("Restarter must be created only during owner's initialization stage");
            return;
        }
        if (this.attached) {
            SdkToggleTask.throwIllegalStateMessage("SavedStateRegistry was already attached.");
        } else {
            // attached is set last, so if the callback or the observer registration throws, the
            // restarter stays unattached.
            this.restartCallback.invoke();
            this.owner.getLifecycle().a(new ActivityLifecycleObserver(this, 2));
            this.attached = true;
        }
    }
}
