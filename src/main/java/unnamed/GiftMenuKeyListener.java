package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.caltevio.mobile.room.dialog.GiftMenuDialog;

public final class GiftMenuKeyListener implements DialogInterface.OnKeyListener {
    public final GiftMenuDialog dialog;

    public GiftMenuKeyListener(GiftMenuDialog giftMenuDialog) {
        this.dialog = giftMenuDialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        GiftMenuDialog dialog = this.dialog;
        // Only a back key release is handled, so the press reaches the default handling
        // and back is not applied twice.
        if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dialog.tryPopBack();
        return true;
    }
}
