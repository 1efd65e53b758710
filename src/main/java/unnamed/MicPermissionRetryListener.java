/*
 * Deferred action whose behaviour depends on type. Type 0 starts the fragment's relay with the
 * linked room's forward token, passing false. Any other type asks the fragment's presenter to
 * retry. Both paths return Unit.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.video.ms.VideoMsModeMasterFragment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MicPermissionRetryListener implements Function0 {
    public final int type;
    public final VideoMsModeMasterFragment fragment;

    public MicPermissionRetryListener(VideoMsModeMasterFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch(this.type) {
            case 0:
                String forwardAgoraToken = AvRoomDataManager.get().getLinkMSRoomInfo().getForwardAgoraToken();
                // Without a forward token the relay is not started and the action does nothing.
                if (forwardAgoraToken != null) {
                    this.fragment.relayManager.startRelay(forwardAgoraToken, false);
                }
                return Unit.INSTANCE;
            default:
                this.fragment.getMvpPresenter().retry();
                return Unit.INSTANCE;
        }
    }
}
