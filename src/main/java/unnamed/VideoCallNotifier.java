/*
 * Turns video call events into notifications through a NotificationDispatcher. It acts only when
 * no login user is cached or the cached user's isGril returns true. It reuses the NotificationInfo
 * held by the dispatcher's session when one exists, resets it, and fills it for type 1 or type 7
 * events. Other types leave the info reset and dispatch nothing.
 */
package unnamed;

import android.util.ArrayMap;

import com.caltevio.mobile.R;
import com.caltevio.mobile.global.NotificationClickHandler;
import com.caltevio.mobile.global.bean.NotificationInfo;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

public final class VideoCallNotifier implements VideoCallObserver {

    public final NotificationDispatcher notifier;

    public VideoCallNotifier(NotificationDispatcher notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void onVideoCallInfo(VideoCallInfo videoCallInfo) {
        ArrayMap serviceMap = CacheHolder.serviceMap;
        UserInfo loginInfo = ((IUserCore) ServiceLocator.getService(IUserCore.class)).getCacheLoginUserInfo();
        // A null cached user counts as eligible, the same as isGril returning true.
        if (loginInfo == null || loginInfo.isGril()) {
            NotificationDispatcher dispatcher1 = this.notifier;
            ShellSession session = dispatcher1.listener;
            NotificationInfo notificationInfo;
            // The assignment inside the condition reads the session's info only when a session
            // exists; otherwise a new NotificationInfo is used.
            if (session == null || (notificationInfo = session.getNotificationInfo()) == null) {
                notificationInfo = new NotificationInfo();
            }

            // The avatar is read before reset so a type 7 event can restore it. For example, the
            // avatar set by an earlier type 1 event carries over to the following type 7 notice.
            String avatar = notificationInfo.getAvatar();
            notificationInfo.reset();
            int type = videoCallInfo.getType();
            if (type == 1) {
                // The session is created lazily on the first type 1 event, with a click handler
                // tied to this dispatcher. A type 7 event never creates one.
                if (dispatcher1.listener == null) {
                    dispatcher1.listener = new ShellSession(0);
                    NotificationClickHandler clickHandler = new NotificationClickHandler(dispatcher1);
                    dispatcher1.listener.setClickHandler(clickHandler);
                }

                notificationInfo.setAvatar(videoCallInfo.getAvatar());
                notificationInfo.setUid(videoCallInfo.getMatchUid());
                notificationInfo.setAction(0);
                notificationInfo.setMessageType(1);
                notificationInfo.setIcon(R.drawable.icon_call_window);
                notificationInfo.setPriority(1);
                dispatcher1.dispatchNotification(notificationInfo);
            } else if (type == 7) {
                // Type 7 sets no priority, so the priority stays at whatever reset left.
                notificationInfo.setAvatar(avatar);
                notificationInfo.setUid(videoCallInfo.getMatchUid());
                notificationInfo.setAction(1);
                notificationInfo.setMessageType(2);
                notificationInfo.setIcon(R.drawable.icon_call_cancel_window);
                dispatcher1.dispatchNotification(notificationInfo);
            }
        }
    }
}
