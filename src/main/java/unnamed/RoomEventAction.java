/*
 * A three-argument callback whose kind chooses one of four room behaviours. Kind 0 logs a socket
 * ping exchange. Kind 1 loads a queued member's avatar into up to two image views. Kind 2 and any
 * other value send the real-name tip event when the first Boolean is false, and the last branch
 * also logs an exit-room line. Each branch casts its arguments to the types it expects, so a
 * caller passing other types gets a ClassCastException, and each branch returns Unit.INSTANCE.
 */
package unnamed;

import android.widget.ImageView;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import kotlin.Unit;

public final class RoomEventAction implements ThreeArgFunction {
    public final int kind;

    public RoomEventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                String outgoingMessage = (String) first;
                String responseType = (String) second;
                String responseText = (String) third;
                // The log entry is the outgoing message, then the response type, then the response
                // text, each on its own line, followed by an arrow separator line.
                LogUtil.i("socket_action_ping", StringConcat.appendAll(new StringBuilder(outgoingMessage).append("\n"), responseType, "\n", responseText, "\n<<----------------------------------"));
                return Unit.INSTANCE;
            case 1:
                long account = (Long) first;
                ImageView avatarView = (ImageView) second;
                ImageView coverView = (ImageView) third;
                int flag = RoomFrameActivity.defaultFlag;
                // The member is looked up in the room queue by the account written as a decimal
                // string. If there is no queue entry or no member, neither view is touched.
                RoomQueueInfo roomQueueMemberInfoByAccount = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(account));
                IMChatRoomMember member = roomQueueMemberInfoByAccount != null ? roomQueueMemberInfoByAccount.mChatRoomMember : null;
                if (member != null) {
                    if (coverView != null) {
                        // Only load into a view that is attached and already measured
                        ImageView readyCoverView = coverView.getContext() != null && coverView.getWidth() > 0 && coverView.getHeight() > 0 ? coverView : null;
                        if (readyCoverView != null) {
                            IMChatRoomMember coverMember = roomQueueMemberInfoByAccount.mChatRoomMember;
                            // The cover view is loaded with loadImageWithDefaults and the
                            // arguments true, 0 and 4, while the avatar view below uses plain
                            // loadImage. A null avatar URL is passed through unchanged.
                            GlideImageLoader.loadImageWithDefaults(readyCoverView, coverMember != null ? coverMember.getAvatar() : null, true, 0, 4);
                        }
                    }
                    if (avatarView != null) {
                        ImageView readyAvatarView = avatarView.getContext() != null && avatarView.getWidth() > 0 && avatarView.getHeight() > 0 ? avatarView : null;
                        if (readyAvatarView != null) {
                            IMChatRoomMember avatarMember = roomQueueMemberInfoByAccount.mChatRoomMember;
                            GlideImageLoader.loadImage(readyAvatarView, avatarMember != null ? avatarMember.getAvatar() : null);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                boolean realNameApplied = (Boolean) first;
                ((Boolean) second).booleanValue();
                ((Boolean) third).booleanValue();
                // The second and third Booleans are only unboxed, so a null in either throws a
                // NullPointerException. Only the first Boolean decides whether the tip is sent.
                if (!realNameApplied) {
                    FlowContext.send("KEY_NEW_ANCHOR_REAL_NAME_TIP", 0);
                }
                return Unit.INSTANCE;
            default:
                boolean isApplyRealName = (Boolean) first;
                ((Boolean) second).booleanValue();
                ((Boolean) third).booleanValue();
                // Same tip rule as kind 2, with the flag logged first.
                LogUtil.i("room_log-->IM", "exitRoom ---> cancelCall: isApplyRealName = " + isApplyRealName);
                if (!isApplyRealName) {
                    FlowContext.send("KEY_NEW_ANCHOR_REAL_NAME_TIP", 0);
                }
                return Unit.INSTANCE;
        }
    }
}
