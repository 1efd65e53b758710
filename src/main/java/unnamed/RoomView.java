/*
 * Callbacks from the room to its screen. Implementers must supply toast and dismissDialog, while
 * every other method has an empty default, so a screen overrides only the room events it shows.
 * Adding a new event here with a default body leaves existing implementers compiling unchanged.
 */
package unnamed;

import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.home.RecommendRoomInfo;
import com.pelridor.xchat_core.initial.RoomLuckyPoundInitInfo;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo;
import com.pelridor.xchat_core.room.bean.IMChatMembers;
import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.room.bean.RoomSingerMicInfo;
import com.pelridor.xchat_core.room.bean.im.IMRoomLevelUpBean;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

/**
 * 房间事件监听器。
 * <p>
 * 房间相关事件的回调接口，所有方法默认为空实现。
 * </p>
 */
public interface RoomView extends BaseRoomListener {
    /** What the room's requests report to the screen (the room fragments have them from BaseFragment). */
    void toast(String message);

    /**
     * Has no default, so every implementer must say how its open dialog is closed.
     */
    void dismissDialog();

    /** The room's activity dialogs (null when they could not be had). */
    default void onActionDialogs(List<ActionDialogInfo> actionDialogs) {
    }

    default void onActivitySingerUpdated(ActivityRoomSingerInfo activityRoomSingerInfo) {
    }

    /**
     * The list is raw, so only the caller fixes the element type, and implementers must cast each
     * entry.
     */
    default void onBlackListUpdated(List list) {
    }

    default void onChatMembersUpdated(IMChatMembers chatMembers) {
    }

    default void onCountUpdated(int count) {
    }

    default void onFollowStateChanged(long uid, boolean followed) {
    }

    default void onGiftReceived(long uid, GiftReceiveInfo info) {
    }

    /**
     * A boxed Boolean, so null can arrive as well as true and false and must be handled before
     * unboxing.
     */
    default void onLockStateChanged(Boolean locked) {
    }

    /** The room's lucky bag: its info, a grab's gold (0: none left), a bag already grabbed, a grab to retry. */
    default void onLuckyBagInfoSet(LuckyBagInfo luckyBagInfo) {
    }

    default void onLuckyBagOpened(int goldCount) {
    }

    default void onLuckyBagGrabbed() {
    }

    default void onLuckyBagReceiveDismiss() {
    }

    default void onLuckyPoundGift(LuckyPoundGiftInfo luckyPoundGiftInfo) {
    }

    default void onLuckyPoundInit(RoomLuckyPoundInitInfo roomLuckyPoundInitInfo) {
    }

    default void onMicCountChanged(int count) {
    }

    /**
     * Raw list, as in onBlackListUpdated; entries need a cast.
     */
    default void onMicListUpdated(List roomQueueInfos) {
    }

    default void onMicUsersUpdated(List list, boolean replaceAll, long userId, boolean fromEnableMic) {
    }

    /**
     * Boxed like the flag in onLockStateChanged, so null is possible here too.
     */
    default void onMuteStateChanged(Boolean muted) {
    }

    default void onNoticeReceived(String userId, String notice) {
    }

    /**
     * Raw list as well; entries need a cast.
     */
    default void onOnlineUsersUpdated(List list) {
    }

    default void onRankChanged(int type, int rank, String userId) {
    }

    default void onRecommendRoom(RecommendRoomInfo recommendRoomInfo) {
    }

    default void onRoomClosed() {
    }

    /**
     * Three separate hooks take the same RoomExtraInfo type, and each has its own empty default,
     * so overriding one leaves the other two silent.
     */
    default void onRoomExtraChanged(RoomExtraInfo roomExtraInfo) {
    }

    default void onRoomExtraUpdated(RoomExtraInfo roomExtraInfo) {
    }

    default void onRoomInfoRefreshed(RoomExtraInfo roomExtraInfo) {
    }

    default void onRoomJoined() {
    }

    default void onRoomLeft() {
    }

    default void onRoomLevelUp(IMRoomLevelUpBean iMRoomLevelUpBean) {
    }

    default void onSingerMicChanged(int micPosition, RoomSingerMicInfo roomSingerMicInfo) {
    }

    default void onUserKicked(long uid) {
    }

    default void onUserRoleChanged(long uid, boolean add, UserInfo userInfo) {
    }
}
