/*
 * Reacts to a new value by moving a DialogFragment's view into its dialog. This happens only when
 * the value is a non-null LifecycleOwner, the fragment shows a dialog and the view has no parent
 * yet; then the view becomes the dialog's content.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class DialogShowObserver implements LoaderObserver {
    public final DialogFragment fragment;

    public DialogShowObserver(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(Object obj) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
        if (lifecycleOwner != null && this.fragment.mShowsDialog) {
            DialogFragment dialogFragment = this.fragment;
            View requireView = dialogFragment.requireView();
            // A view with a parent already sits in a container, which a dialog fragment does not
            // allow, so that case goes to ErrorUtil.illegalState instead.
            if (requireView.getParent() == null) {
                if (dialogFragment.mDialog != null) {
                    // Logs only when FragmentManager logging is enabled at debug level.
                    if (FragmentManager.isLoggable(3)) {
                        StringBuilder sb = new StringBuilder("DialogFragment ");
                        sb.append(this);
                        sb.append(" setting the content view on ");
                        sb.append(dialogFragment.mDialog);
                        Log.d("FragmentManager", sb.toString());
                    }
                    dialogFragment.mDialog.setContentView(requireView);
                }
                return;
            }
            ErrorUtil.illegalState("DialogFragment can not be attached to a container view");
        }
    }
}
