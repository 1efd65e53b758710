/*
 * On click, switches the face-effects dialog to its Sticker beauty type by passing that value to
 * the dialog's selectBeautyType.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.dialog.BeautyType;
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;

public final class StickerClickListener implements View.OnClickListener {
    public final LiveRoomFaceUnityDialog dialog;

    public StickerClickListener(LiveRoomFaceUnityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BeautyType type = BeautyType.Sticker;
        this.dialog.selectBeautyType(type);
    }
}
