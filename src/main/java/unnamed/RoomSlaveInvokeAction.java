/*
 * One-argument callback that forwards a Boolean to a VideoRoomSlaveDetailFragment for a fixed
 * UserInfo. The kind chooses which fragment method is called, and the callback always returns
 * null.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.pelridor.xchat_core.user.bean.UserInfo;

import kotlin.jvm.functions.Function1;

public final class RoomSlaveInvokeAction implements Function1 {
    public final int kind;
    public final VideoRoomSlaveDetailFragment fragment;
    public final UserInfo userInfo;

    public RoomSlaveInvokeAction(VideoRoomSlaveDetailFragment videoRoomSlaveDetailFragment, UserInfo userInfo, int kind) {
        this.kind = kind;
        this.fragment = videoRoomSlaveDetailFragment;
        this.userInfo = userInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // Kind 0 calls callMultiTarget and any other value calls callMultiUser. A non-Boolean
        // argument fails the cast before either call is made.
        switch (this.kind) {
            case 0:
                this.fragment.callMultiTarget(this.userInfo, bool);
                break;
            default:
                this.fragment.callMultiUser(this.userInfo, bool);
                break;
        }
        return null;
    }
}
