/*
 * Turns recent-contact changes into a notification shown on the attached NotificationView. The
 * event handler fills a NotificationInfo, reusing the one the view currently shows when there is
 * one. It passes that info to dispatchNotification, which forwards it to the view only when its
 * priority is at least 1 or forceNotify is set.
 */
package unnamed;

import android.util.ArrayMap;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.caltevio.mobile.global.bean.NotificationInfo;
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment;
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NotificationDispatcher {
   public boolean forceNotify;
   public OpenRoomNotiAttachment openRoomAttachment;
   public NotificationView listener;
   public NotificationStore store;
   public static final Lazy sharedLazy = kotlin.a.b(new com.caltevio.mobile.global.NotificationDispatcherInitializer());

   public void dispatchNotification(NotificationInfo info) {
      boolean shouldNotify;
      // Example: priority 0 with forceNotify false is dropped, while priority 0 with forceNotify
      // true is shown.
      if (!this.forceNotify && info.getPriority() < 1) {
         shouldNotify = false;
      } else {
         shouldNotify = true;
      }

      if (shouldNotify) {
         NotificationView view = this.listener;
         // With no listener attached, the notification is discarded silently.
         if (view != null) {
            view.bindNotification(info);
         }

      }
   }

   @CoreClientEvent(
      coreClientClass = IIMMessageCoreClient.class
   )
   public void onReceiveRecentContactChanged(List<? extends RecentContact> contacts) {
      ArrayMap clients = CoreClientRegistry.clients;
      UserInfo loginUserInfo = ((IUserCore)ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
      // Only a cached login user whose isGril() is false stops here; with no cached user the
      // handler carries on.
      if (loginUserInfo != null && !loginUserInfo.isGril()) {
         return;
      }

      if (contacts != null) {
         RecentContact contact = (RecentContact)CollectionsKt.I(contacts);
         if (contact != null) {
            com.netease.nimlib.sdk.uinfo.model.UserInfo nimUserInfo = NIMClient.getService(UserService.class)
                  .getUserInfo(contact.getFromAccount());
            NotificationView view = this.listener;
            NotificationInfo info;
            if (view == null || (info = view.getCurrentNotification()) == null) {
               info = new NotificationInfo();
            }

            // An info that already holds message type 2 is left untouched and nothing is
            // dispatched.
            if (info.getMessageType() != 2) {
               info.reset();
               info.setAction(1);
               info.setMessageType(3);
               info.setAvatar(nimUserInfo != null ? nimUserInfo.getAvatar() : null);
               // Long.parseLong throws NumberFormatException if the sender account is not a
               // decimal number.
               info.setUid(Long.parseLong(contact.getFromAccount()));
               info.setMsg("");
               this.dispatchNotification(info);
            }
         }
      }
   }
}
