/*
 * A no-argument callback whose action is chosen by `kind`. Kind 0 exits the room. Any other kind
 * re-shows the sticker view if it is gone and no member is in PK, then marks the fragment
 * inactive.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiMasterRoomFragment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StickerDismissListener implements Function0 {
    public final int kind;
    public final VideoCallMultiMasterRoomFragment fragment;

    public StickerDismissListener(VideoCallMultiMasterRoomFragment videoCallMultiMasterRoomFragment, int i) {
        this.kind = i;
        this.fragment = videoCallMultiMasterRoomFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        VideoCallMultiMasterRoomFragment videoCallMultiMasterRoomFragment = this.fragment;
        switch (i) {
            case 0:
                videoCallMultiMasterRoomFragment.exitRoom(true);
                return Unit.INSTANCE;
            default:
                // 8 is View.GONE and 0 is View.VISIBLE. The sticker view is shown again only if
                // both conditions hold.
                if (videoCallMultiMasterRoomFragment.getStickerView().getVisibility() == 8 && AvRoomDataManager.get().hasNoMemberInPk()) {
                    videoCallMultiMasterRoomFragment.getStickerView().setVisibility(0);
                }
                // Cleared whether or not the sticker view was shown.
                videoCallMultiMasterRoomFragment.isActive = false;
                return Unit.INSTANCE;
        }
    }
}
