package unnamed;

import android.view.View;

/**
 * Confirms the dialog and reports true to its result callback, if one is set.
 */
public final class ResultDialogConfirmClickListener implements View.OnClickListener {
    public final View view;
    public final BaseDialogFragment dialog;

    public ResultDialogConfirmClickListener(View view, BaseDialogFragment dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View clicked) {
        View anchor = this.view;
        // Block repeated clicks until the delayed task runs.
        anchor.setEnabled(false);
        BaseDialogFragment dialog = this.dialog;
        BaseDialogFragment.getBinding(dialog).confirmView.setSelected(true);
        dialog.dismiss();
        // The callback is read after dismiss, so it must stay set on the fragment once dismissal
        // starts; a null callback is skipped.
        ResultCallback callback = dialog.onResult;
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
        // After 500 ms the anchor view is enabled again, since the view is
        // what gets re-enabled.
        anchor.postDelayed(() -> anchor.setEnabled(true), 500L);
    }
}
