/*
 * One Function1 class serves a VideoRoomSlaveDetailFragment in four roles picked by mode. Each
 * role casts its argument to a different type, so a callback must receive the type its mode
 * expects or the cast fails.
 */
package unnamed;

import android.os.Bundle;

import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectCallback implements Function1 {
    public final int mode;
    public final VideoRoomSlaveDetailFragment fragment;

    public SelectCallback(VideoRoomSlaveDetailFragment videoRoomSlaveDetailFragment, int i) {
        this.mode = i;
        this.fragment = videoRoomSlaveDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Opens the gift panel on the current room with the panel's first gift only for
                // true; false does nothing.
                if (((Boolean) obj).booleanValue()) {
                    VideoRoomSlaveDetailFragment videoRoomSlaveDetailFragment = this.fragment;
                    videoRoomSlaveDetailFragment.showGiftPanel(videoRoomSlaveDetailFragment.roomId, videoRoomSlaveDetailFragment.binding.giftPanel.getFirstGiftId(), "manual", false);
                }
                // Only this mode returns Unit.INSTANCE; the others return null.
                return Unit.INSTANCE;
            case 1:
                this.fragment.callOwnerMulti(((Boolean) obj).booleanValue());
                return null;
            case 2:
                Bundle bundle = (Bundle) obj;
                // The bundle goes to the renderer first; game setup and first-frame logging then
                // use the same bundle.
                this.fragment.binding.renderer.onRenderBundle(bundle);
                this.fragment.binding.gameHelper.setPlayGameListener(new RoomNavigatorImpl(this.fragment, 6));
                this.fragment.binding.gameHelper.getBoxInfo();
                VideoRoomSlaveDetailFragment videoRoomSlaveDetailFragment2 = this.fragment;
                videoRoomSlaveDetailFragment2.logFirstFrame(new RoomEvent().setRenderBundle(bundle), false);
                // A missing KEY_UID yields 0, so the render-state entry is then keyed "0".
                long j = bundle.getLong("KEY_UID", 0);
                AvRoomDataManager.get().getMultiShowRenderStateMap().put(String.valueOf(j), Boolean.TRUE);
                return null;
            default:
                // Any other code is ignored; only 10001 triggers a reload.
                if (((Integer) obj).intValue() == 10001) {
                    this.fragment.reloadRoomState();
                }
                return null;
        }
    }
}
