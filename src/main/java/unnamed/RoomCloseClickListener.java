package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The close button of a room dialog (RoomLuckyBagDialog): it closes the dialog. */
public final class RoomCloseClickListener implements View.OnClickListener {
    public final DialogFragment dialog;

    public RoomCloseClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
