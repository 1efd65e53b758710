package unnamed;

import android.view.View;

import com.caltevio.mobile.room.call.virtual.dialog.VirtualUserInfoDialog;

/**
 * Click listener that dismisses the dialog it was built with on every click, whichever view was
 * tapped.
 */
public final class VirtualUserDismissListener implements View.OnClickListener {
    public final VirtualUserInfoDialog dialog;

    public VirtualUserDismissListener(VirtualUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        VirtualUserInfoDialogCompanion companion = VirtualUserInfoDialog.Companion;
        this.dialog.dismiss();
    }
}
