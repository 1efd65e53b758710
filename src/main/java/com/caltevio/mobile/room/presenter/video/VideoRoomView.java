package com.caltevio.mobile.room.presenter.video;

import com.pelridor.xchat_core.bean.goddess.GoddessMilestone;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;

import java.util.List;

import unnamed.DialogView;
import unnamed.RoomEventListener2;

/**
 * The view of {@link VideoRoomPresenter}: the room's events that RoomPresenter reports
 * (RoomEventListener2) and the video room's answers (DialogView, the type the presenter's request
 * callbacks cast its view to). As in DialogView, each answer of the presenter has an empty default,
 * so a screen overrides only the answers it shows.
 */
public interface VideoRoomView extends RoomEventListener2, DialogView {

    /** Both parents carry onRoomClosed; the room events' one is meant. */
    @Override
    default void onRoomClosed() {
        RoomEventListener2.super.onRoomClosed();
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
}
