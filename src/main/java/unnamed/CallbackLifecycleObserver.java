/*
 * Runs an optional action on the create event and another on the destroy event. On destroy it also
 * removes itself from the stored Lifecycle and drops every reference, so later events run nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CallbackLifecycleObserver extends LifecycleObserverBase {
    public androidx.lifecycle.Lifecycle lifecycle;
    public Function0 onDestroyAction;
    public Function0 onCreateAction;

    public CallbackLifecycleObserver(androidx.lifecycle.Lifecycle lifecycle, Function0 onDestroyAction, Function0 onCreateAction, int mask) {
        // Mask bit 2 drops the destroy action and bit 4 drops the create action; for example, mask
        // 6 keeps neither and mask 0 keeps both.
        onDestroyAction = (mask & 2) != 0 ? null : onDestroyAction;
        onCreateAction = (mask & 4) != 0 ? null : onCreateAction;
        this.lifecycle = lifecycle;
        this.onDestroyAction = onDestroyAction;
        this.onCreateAction = onCreateAction;
    }

    @Override
    public final void onCreate(LifecycleHolder lifecycleOwner) {
        // getClass throws NullPointerException on a null owner, even when no create action is set.
        lifecycleOwner.getClass();
        Function0 function0 = this.onCreateAction;
        if (function0 == null) {
            return;
        }
        function0.invoke();
    }

    @Override
    public final void onDestroy(LifecycleHolder owner) {
        Function0 function0 = this.onDestroyAction;
        if (function0 != null) {
            function0.invoke();
        }
        androidx.lifecycle.Lifecycle bannerAttachListener = this.lifecycle;
        if (bannerAttachListener != null) {
            bannerAttachListener.removeObserver(this);
            this.lifecycle = null;
        }
        // With both actions cleared, a repeated destroy invokes nothing and skips removal, because
        // lifecycle is already null.
        this.onCreateAction = null;
        this.onDestroyAction = null;
    }
}
