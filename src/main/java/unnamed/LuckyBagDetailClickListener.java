/*
 * Handles a click in the lucky bag receive-detail dialog. It opens the record screen for the
 * dialog's current bag, if there is one, and then always dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.room.avroom.activity.redpackage.RoomLuckyBagRecordActivity;
import com.caltevio.mobile.room.dialog.packet.LuckyBagReceiveDetailDialog;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;

public final class LuckyBagDetailClickListener implements View.OnClickListener {
    public final LuckyBagReceiveDetailDialog bagDetailDialog;
    public LuckyBagDetailClickListener(LuckyBagReceiveDetailDialog luckyBagReceiveDetailDialog) {
        this.bagDetailDialog = luckyBagReceiveDetailDialog;
    }


    @Override
    public final void onClick(View view) {
        LuckyBagReceiveDetailDialog luckyBagReceiveDetailDialog = this.bagDetailDialog;
        LuckyBagInfo luckyBagInfo = luckyBagReceiveDetailDialog.getInfo();
        // With no bag info nothing is launched, but the dialog is still dismissed below.
        if (luckyBagInfo != null) {
            Context context = luckyBagReceiveDetailDialog.mContext;
            Intent intent = new Intent(context, (Class<?>) RoomLuckyBagRecordActivity.class);
            // The whole LuckyBagInfo object goes under this key, not just an id, so the type must
            // be Serializable or Parcelable for this putExtra call to compile.
            intent.putExtra("LUCKY_BAG_ID", luckyBagInfo);
            context.startActivity(intent);
        }
        luckyBagReceiveDetailDialog.dismiss();
    }
}
