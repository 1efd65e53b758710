package unnamed;

import com.pelridor.xchat_core.home.HomeRoom;

/**
 * What the video master room (VideoRoomMasterDetailFragment) does as the host of a PK and of the
 * link-MS mode: the PK connect countdown's dialog, the PK match, a sent PK invitation, the link-MS
 * apply list and the MS mode's pending timeout.
 */
public interface MasterRoomListener {
    /** Shows the PK connect dialog counting down from countdownArg seconds (60 when not a number). */
    void showPrepareConnectDialog(String countdownArg);

    /** Closes the PK connect dialog and its wait view. */
    void dismissPrepareConnectDialog();

    /** Starts looking for a PK opponent, unless the room is busy with a link mic, tickets or MS. */
    void startPkMatch();

    /** A PK invitation went out to room. */
    void onPkInviteSent(HomeRoom room);

    /** Opens the link-MS apply list. */
    void onLinkMsApplyClick();

    /** Drops the MS mode's pending timeout. */
    void cancelDelayedTask();
}
