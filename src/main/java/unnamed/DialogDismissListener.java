/*
 * Click listener that closes the LuckyBagReceiveDialog it was built with, whichever view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.packet.LuckyBagReceiveDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final LuckyBagReceiveDialog dialog;

    public DialogDismissListener(LuckyBagReceiveDialog luckyBagReceiveDialog) {
        this.dialog = luckyBagReceiveDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
