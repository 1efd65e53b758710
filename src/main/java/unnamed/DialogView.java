/*
 * Declares the callbacks a room dialog view receives, extending IMvpBaseView: room state and lock,
 * mic applications and singer mics, gifts, tickets, rankings, socket loss and reconnection, and
 * list refreshes. Every method has an empty default body, so an implementer overrides only the
 * events it handles, and a call to any other method does nothing. Arguments are beans from the
 * xchat_core packages, plain lists or primitives. The interface holds no state and requires no
 * call order.
 */
package unnamed;

import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftMenuConfigBean;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.home.LiveAndMsgPermissionInfo;
import com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo;
import com.pelridor.xchat_core.room.bean.AnchorRankInfo;
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo;
import com.pelridor.xchat_core.room.bean.LiveRoomFinishInfo;
import com.pelridor.xchat_core.room.bean.MicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomAllocationMsInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomSingerMicInfo;
import com.pelridor.xchat_core.room.bean.RoomTicketInfo;

import java.util.List;

public interface DialogView extends IMvpBaseView {
   default void onAnchorRankUpdated(AnchorRankInfo info) {}

   default void onBackgroundChanged(String background) {}

   default void onGiftMenuGot(GiftMenuConfigBean bean) {}

   default void onGiftPanelShow() {}

   /**
    * This and the other List parameters are raw types, so element types go unchecked at compile
    * time; only showApplyList, showPrepareList and showList declare a type argument.
    */
   default void onAdminListGot(List list) {}

   default void onAllocationGot(RoomAllocationMsInfo info) {}

   default void onAnnouncementGot(String announcement) {}

   default void onApply(RoomMicroApplyInfo info) {}

   default void onApplyCanceled(RoomMicroApplyInfo info) {}

   default void onApplyListGot(List list, MicroApplyInfo info) {}

   /**
    * A boxed Long, so a caller may pass null and the empty default accepts it.
    */
   default void onCoinGot(Long coin) {}

   default void onContributorListGot(List list) {}

   default void onHomeRoomInfoGot(HomeRoom room) {}

   default void onLianMicroStatus(LianMicroStatusInfo info) {}

   default void onLoading() {}

   default void onLoadingFinish() {}

   default void onMemberListGot(List list) {}

   default void onMessageSent(String message) {}

   default void onNotice(String notice) {}

   /**
    * open is a boxed Boolean and may likewise be null.
    */
   default void onOpenAnimEnterRoom(Boolean open, String anim) {}

   default void onOpenGift(long id, GiftInfo info) {}

   default void onPermissionInfo(LiveAndMsgPermissionInfo info) {}

   default void onPrepare() {}

   default void onPublicText(String text) {}

   default void onRankGot(List list) {}

   default void onRoomClosed() {}

   /**
    * Separate from onRoomClosed; neither default calls the other, so an implementer must override
    * each one it needs.
    */
   default void onRoomClosed2() {}

   default void onRoomCountChanged() {}

   default void onRoomInfoUpdated() {}

   default void onRoomLeak(LiveRoomFinishInfo info, int reason) {}

   default void onRoomLockType(int type) {}

   default void onRoomLockVerify(String password, boolean locked) {}

   default void onRoomOnline(List list) {}

   default void onRoomShow() {}

   default void onRoomTitle(String title) {}

   default void onSeatUpdateEvent(List list) {}

   default void onSelectTab(int tab) {}

   default void onSingerInfoUpdateEvent(ActivityRoomSingerInfo info) {}

   default void onSingerMicListGot(List list) {}

   /**
    * The empty default makes it optional for implementers of this interface.
    */
   default void onSingerMicUpdate(int position, RoomSingerMicInfo info) {}

   default void onSocketLost() {}

   default void onSocketReconnected() {}

   default void onStopLianmic() {}

   default void onStopLive() {}

   default void onTicketGot(RoomTicketInfo info) {}

   default void onUserInCome(long uid, String nick) {}

   /** The mic apply list's page and the user's own apply (null when not applied). */
   default void showApplyList(List<MicroApplyInfo> list, MicroApplyInfo selfApplyInfo) {}

   /** The apply at this list position is gone (agreed, rejected or cancelled). */
   default void onApplyRemoved(int position) {}

   default void onRefreshList() {}

   default void onReload() {}

   default void updateAllocation(RoomAllocationMsInfo info) {}

   default void onJoinResult(String message, boolean success) {}

   default void showTicketInfo(RoomTicketInfo info) {}

   /**
    * Takes a wildcard list, so any element type is accepted, but an implementation can read
    * elements only as Object.
    */
   default void showPrepareList(List<?> list) {}

   default void showList(List<?> list) {}
}
