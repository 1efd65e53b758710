/*
 * Closes the given violation dialog whenever the view it is set on is clicked. It keeps a
 * reference to that dialog for as long as the listener itself is held.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;

/**
 * Click listener that only dismisses its dialog.
 */
public final class ViolationDialogDismissClickListener implements View.OnClickListener {

    public final OutertubeViolationDialog dialog;

    public ViolationDialogDismissClickListener(OutertubeViolationDialog outertubeViolationDialog) {
        this.dialog = outertubeViolationDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
