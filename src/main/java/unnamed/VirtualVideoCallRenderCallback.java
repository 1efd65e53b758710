/*
 * Callback for a virtual video call master room fragment that runs one of two actions chosen at
 * construction. Action 0 handles a failed guest video render: it logs the failure, sends an
 * analytics event, finishes the call through CallManager and ends the call in the fragment. Any
 * other action shows the sticker view again when conditions allow and clears the fragment's active
 * flag.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.virtual.VirtualVideoCallMasterRoomFragment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VirtualVideoCallRenderCallback implements Function0 {
    public final VirtualVideoCallMasterRoomFragment fragment;
    public final int action;

    public VirtualVideoCallRenderCallback(VirtualVideoCallMasterRoomFragment virtualVideoCallMasterRoomFragment, int i) {
        this.action = i;
        this.fragment = virtualVideoCallMasterRoomFragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        VirtualVideoCallMasterRoomFragment fragment = this.fragment;
        switch (action) {
            case 0:
                LogUtil.i("room_log-->IM", " guest render video fail");
                FirebaseStatisticManager.onFirebaseEvent("exit_by_another_enter_room_time_out");
                CallManager.getInstance().finish(3001);
                // The fragment ends its side of the call only after CallManager has been told to
                // finish.
                fragment.endCall(3, false);
                // Returns Unit because the Kotlin Function0 interface requires a return value.
                return Unit.INSTANCE;
            default:
                // 8 and 0 are View.GONE and View.VISIBLE, so the sticker view is shown again only
                // if it was gone and no member is in a PK.
                if (fragment.getStickerView().getVisibility() == 8 && AvRoomDataManager.get().hasNoMemberInPk()) {
                    fragment.getStickerView().setVisibility(0);
                }
                // Cleared for every non-zero action, whether or not the sticker view changed.
                fragment.isMasterRoomActive = false;
                return Unit.INSTANCE;
        }
    }
}
