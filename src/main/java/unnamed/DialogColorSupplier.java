/*
 * Supplies a color int, boxed as an Integer, for a LiveRoomFaceUnityDialog when it is invoked as a
 * Kotlin Function0. The dialog's context is read on each call rather than at construction, and
 * ColorUtils resolves the resource against it.
 */
package unnamed;

import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment;
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;

import kotlin.jvm.functions.Function0;

public final class DialogColorSupplier implements Function0 {
    public final int colorIndex;
    public final LiveRoomFaceUnityDialog dialog;

    public DialogColorSupplier(LiveRoomFaceUnityDialog liveRoomFaceUnityDialog, int i) {
        this.colorIndex = i;
        this.dialog = liveRoomFaceUnityDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // colorIndex 0 gives the white resource, and any other value, such as 1 or -1, gives
        // color_ffa19f9f.
        switch (this.colorIndex) {
            case 0:
                MiscHelper miscHelper = LiveRoomFaceUnityDialog.companion;
                BaseCustomDialogFragment dialog = this.dialog;
                return Integer.valueOf(ColorUtils.getColor(dialog.context, com.caltevio.mobile.R.color.white));
            default:
                MiscHelper miscHelper2 = LiveRoomFaceUnityDialog.companion;
                BaseCustomDialogFragment dialog2 = this.dialog;
                return Integer.valueOf(ColorUtils.getColor(dialog2.context, com.caltevio.mobile.R.color.color_ffa19f9f));
        }
    }
}
