/*
 * Attach listener that runs the rebind runnable of the view's data binding when the view is
 * attached, then unregisters itself so it fires only once.
 */
package unnamed;

import android.view.View;

public final class RebindOnAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        BaseViewDataBinding.getBinding(view).mRebindRunnable.run();
        view.removeOnAttachStateChangeListener(this);
    }
}
