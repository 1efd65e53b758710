/*
 * Feeds updates into the gift panel of a GiftMenuDialog, with type choosing how the value is used:
 * type 0 takes a List for the gift list view, and any other type takes a Boolean for its switch
 * state.
 */
package unnamed;

import com.caltevio.mobile.room.dialog.GiftMenuDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GiftMenuDialogCallback implements Function1 {
    public final GiftMenuDialog dialog;
    public final int type;

    public GiftMenuDialogCallback(GiftMenuDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        GiftMenuDialog giftMenuDialog = this.dialog;
        switch (i) {
            case 0:
                List list = (List) obj;
                GiftMenuHolder giftMenuHolder = giftMenuDialog.navArgs;
                // When navArgs is null the update is dropped and Unit is still returned.
                if (giftMenuHolder != null) {
                    giftMenuHolder.binding.giftPanel.giftListView.setData(list);
                }
                return Unit.INSTANCE;
            default:
                // A value that is not a Boolean fails here with ClassCastException.
                Boolean bool = (Boolean) obj;
                GiftMenuHolder giftMenuHolder2 = giftMenuDialog.navArgs;
                if (giftMenuHolder2 != null) {
                    boolean booleanValue = bool.booleanValue();
                    giftMenuHolder2.binding.giftPanel.giftListView.setSwitchState(booleanValue);
                }
                return Unit.INSTANCE;
        }
    }
}
