/*
 * Kotlin callback for a one-to-one video call room fragment, returning Unit for every kind. Kind 0
 * checks whether the room owner is in the background; if so, it logs a render failure, sends event
 * 3002 through the call handler and exits the room with code 9 and true, and otherwise it does
 * nothing. Any other kind dismisses the fragment's dialog.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment;
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoomRenderCallback implements Function0 {
    public final int kind;
    public final VideoCallOneSlaveRoomFragment fragment;

    public RoomRenderCallback(final VideoCallOneSlaveRoomFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                if (AvRoomDataManager.get().isRoomOwnerBackground()) {
                    LogUtil.i("room_log-->IM", " roomOwner render video fail");
                    final VideoCallBusinessHandler.Companion companion = VideoCallBusinessHandler.Companion;
                    // The handler comes from the static DensityUtils.getCallHandler lookup, not
                    // from the fragment.
                    final VideoCallBusinessHandler handler = DensityUtils.getCallHandler();
                    handler.sendEvent(3002);
                    final VideoCallOneSlaveRoomFragment fragment = this.fragment;
                    fragment.exitRoom(9, true);
                }
                return Unit.INSTANCE;
            }
            default: {
                final VideoCallOneSlaveRoomFragment fragment2 = this.fragment;
                fragment2.dismissDialog();
                return Unit.INSTANCE;
            }
        }
    }
}
