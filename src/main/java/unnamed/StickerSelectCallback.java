/*
 * Function1 that receives a chosen StickerInfo.Sticker for a RoomStickerDialog, and both modes run
 * the same steps. It stores the sticker as the dialog's selectedSticker, sets hasPendingEdit and
 * marks the sticker as in use. It then applies the sticker to the dialog's StickerViewGroup, sets
 * the list layout's visibility to 8 and makes the sticker view visible. Each call returns Unit.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.RoomStickerDialog;
import com.caltevio.mobile.room.avroom.widget.room.StickerViewGroup;
import com.pelridor.xchat_core.room.bean.StickerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StickerSelectCallback implements Function1 {
    public final int mode;
    public final RoomStickerDialog dialog;

    public StickerSelectCallback(RoomStickerDialog roomStickerDialog, int mode) {
        this.mode = mode;
        this.dialog = roomStickerDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        RoomStickerDialog dialog = this.dialog;
        switch (i) {
            case 0:
                StickerInfo.Sticker it = (StickerInfo.Sticker) obj;
                // A null argument throws here, before any dialog field is changed.
                Intrinsics.checkNotNullParameter(it, "it");
                dialog.selectedSticker = it;
                dialog.hasPendingEdit = true;
                it.setUse(true);
                // The sticker is read back from the dialog field just assigned, so it is the same
                // object as the argument.
                StickerInfo.Sticker sticker = dialog.selectedSticker;
                if (sticker != null) {
                    // Each dialog view is null-checked, so if the views do not exist yet, only the
                    // selection fields and hasPendingEdit change.
                    StickerViewGroup stickerViewGroup = dialog.stickerView;
                    if (stickerViewGroup != null) {
                        stickerViewGroup.applySticker(sticker, false);
                    }
                }
                View view = dialog.listLayout;
                if (view != null) {
                    view.setVisibility(8);
                }
                View view2 = dialog.stickerView;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            default:
                // Every mode other than 0 runs exactly the steps of mode 0.
                StickerInfo.Sticker it2 = (StickerInfo.Sticker) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                dialog.selectedSticker = it2;
                dialog.hasPendingEdit = true;
                it2.setUse(true);
                StickerInfo.Sticker sticker2 = dialog.selectedSticker;
                if (sticker2 != null) {
                    StickerViewGroup stickerViewGroup2 = dialog.stickerView;
                    if (stickerViewGroup2 != null) {
                        stickerViewGroup2.applySticker(sticker2, false);
                    }
                }
                View view3 = dialog.listLayout;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                View view4 = dialog.stickerView;
                if (view4 != null) {
                    view4.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
        }
    }
}
