package com.caltevio.mobile.room.presenter.video;

import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.bean.goddess.GoddessMilestone;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

import unnamed.DialogView;
import unnamed.RoomView;

/**
 * The view of {@link VideoRoomPresenter}: the room's events that RoomPresenter reports
 * (RoomView) and the video room's answers (DialogView, the type the presenter's request
 * callbacks cast its view to). As in DialogView, each answer of the presenter has an empty default,
 * so a screen overrides only the answers it shows.
 */
public interface VideoRoomView extends RoomView, DialogView {

    /** Both parents carry onRoomClosed; the room events' one is meant. */
    @Override
    default void onRoomClosed() {
        RoomView.super.onRoomClosed();
    }

    /** The raw list of the mic configuration; null when the request failed. */
    default void onListLoaded(List list) {}

    default void onMicroApplyUpdated(RoomMicroApplyInfo info) {}

    /** An application at this row of the list was agreed or rejected: the row goes. */
    default void removeApplyItem(int position) {}

    /** The mic applications' count, from the page of applications or a room event. */
    default void refreshApplyCount(RoomMicroApplyInfo info) {}

    /** The link-mic mode request's outcome: success, or the failure's message. */
    default void onMsModeResult(String message, boolean success) {}

    /** The hot-anchor activity banners (requestHotAnchorActive's answer, HotAnchorActiveInfo items). */
    default void onHotAnchorBanners(List list) {}

    /** The goddess match's reward milestones (requestGoddessMilestones), given only when there are any. */
    default void showGoddessMilestones(List<GoddessMilestone> milestones) {}

    /** The owner went offline and the server says the live has ended (checkLiveEnd's answer). */
    default void onAdminOffline() {}

    /** Entering or re-entering the room failed; the server's message. */
    default void onRoomError(String errorMsg) {}

    /** The room of this uid is to be entered again, with its password, a moment later. */
    default void onEnterRoomDelayed(long uid, String roomPwd) {}

    /** The linked room's video came back. */
    default void onVideoResumed() {}

    /** Linking with the other room failed; the message. */
    default void onLinkError(String errorMsg) {}

    /** The link-mic queue of the linked rooms changed. */
    default void onMicQueueUpdated(List<RoomQueueInfo> queueMemberList) {}

    /** This user was kicked out of the room; the server's message. */
    default void onKickedWithMessage(String message) {}

    /** This user's mic was muted (true) or let speak, with the message to show. */
    default void onMuteStateChanged(Boolean mute, String message) {}

    /** The link-mic mode's queue (the answer of the mode request). */
    default void showMsModeQueue(List<RoomQueueInfo> queueList) {}

    /** The link-mic mode's queue could not be had; the message. */
    default void onMsModeQueueFail(String message) {}

    /** A request's text answer (null when the answer was null). */
    default void onTextResult(String text) {}

    /** This user's mic application was sent. */
    default void onApplyMicroSuccess() {}

    /** The room to go to (a PK invitation's or the enter request's room). */
    default void showRoom(HomeRoom homeRoom) {}

    /** Whether uid is on a blacklist with this user (checkBlacklistForRoom's answer in a video room). */
    default void onRoomBlacklistChecked(long uid, boolean inBlacklist) {}

    /** The same answer in other rooms, with the user's info. */
    default void onUserBlacklistChecked(long uid, boolean inBlacklist, UserInfo userInfo) {}
}
