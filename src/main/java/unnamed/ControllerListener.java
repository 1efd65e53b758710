/*
 * Routes a video room's mic-seat and member events to one of three fragment types, chosen by the
 * fragmentType code fixed at construction: 0 for the hot video master show, 1 for the master multi
 * detail, and any other value for the slave multi detail. Each callback casts the stored fragment
 * to the type for its code, so a fragment that does not match the code fails with
 * ClassCastException at the first event. Room-wide state comes from the AvRoomDataManager
 * singleton and RoomInfoStore, read fresh on every event. In the slave room, seat taps depend on
 * the user's admin role, the room's free-mic state and whether the owner is on the mic, and some
 * end in a call-permission request through GuildMatchHelper.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomMasterMultiShowFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterMultiDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public final class ControllerListener implements RoomMicListener {
    /**
     * The code and the fragment must be passed as a matching pair; nothing here checks them.
     */
    public ControllerListener(VideoRoomDetailFragment fragment, int i) {
        this.fragmentType = i;
        this.fragment = fragment;
    }
    public final int fragmentType;
    public final VideoRoomDetailFragment fragment;

    @Override
    public final void onMicPositionChanged(int position) {
        // Case 0 opens the lock menu for the seat whatever the user's role.
        switch (fragmentType) {
            case 0:
                ((HotVideoRoomMasterMultiShowFragment) fragment).showMicLockMenu(position);
                return;
            case 1:
                ((VideoRoomMasterMultiDetailFragment) fragment).handleMicClick(position, false);
                return;
            default:
                // In the slave room only an admin gets the seat menu; anyone else sees a toast
                // whose text depends on whether the room owner is on the mic.
                boolean isRoomAdmin = AvRoomDataManager.get().isRoomAdmin();
                VideoRoomSlaveMultiDetailFragment slave = (VideoRoomSlaveMultiDetailFragment) fragment;
                if (isRoomAdmin) {
                    slave.showMicMenu(position);
                    return;
                } else {
                    ToastUtils.showToast(0, slave.getString(AvRoomDataManager.get().isOwnerOnMic() ? R.string.can_not_up_lock_mic : R.string.mic_has_locked));
                    return;
                }
        }
    }

    @Override
    public final void onMemberClick(IMChatRoomMember member) {
        switch (fragmentType) {
            case 0:
                ((HotVideoRoomMasterMultiShowFragment) fragment).showContributeList(member);
                return;
            case 1:
                ((VideoRoomMasterMultiDetailFragment) fragment).showContributeList(member);
                return;
            default:
                ((VideoRoomSlaveMultiDetailFragment) fragment).showContributeList(member);
                return;
        }
    }

    @Override
    public final void onMicSeatClick(int micPosition) {
        switch (fragmentType) {
            case 0:
                ((HotVideoRoomMasterMultiShowFragment) fragment).showMicLockMenu(micPosition);
                return;
            case 1:
                ((VideoRoomMasterMultiDetailFragment) fragment).handleMicClick(micPosition, true);
                return;
            default:
                // The checks run in a fixed order: admin first, then free-mic state, then owner on
                // mic. So in a free-mic room a non-admin never sees the owner-on-mic toast.
                boolean isRoomAdmin = AvRoomDataManager.get().isRoomAdmin();
                final VideoRoomSlaveMultiDetailFragment slave = (VideoRoomSlaveMultiDetailFragment) fragment;
                if (isRoomAdmin) {
                    slave.showMicMenu(micPosition);
                    return;
                }
                RoomInfo roomInfo = RoomInfoStore.getCurrentRoomInfo();
                // With no current room, the state counts as not free-mic.
                if ((roomInfo != null ? roomInfo.isFreeMicroState() : false)) {
                    // The callback keeps this listener, the tapped seat and the code 2, and is
                    // passed to the call-permission request.
                    PendingMicAction callback = new PendingMicAction(this, micPosition, 2);
                    CollectionUtils.getSharedMatchFragment();
                    GuildMatchHelper.requestCallPermissions(callback);
                    return;
                }
                if (AvRoomDataManager.get().isOwnerOnMic()) {
                    ToastUtils.showToast(0, slave.getString(R.string.non_free_can_not_move_mic));
                    return;
                }
                // Unlike the free-mic callback, this one keeps no seat position, only this
                // listener and the code 15.
                PendingAction callback2 = new PendingAction(this, 15);
                CollectionUtils.getSharedMatchFragment();
                GuildMatchHelper.requestCallPermissions(callback2);
                return;
        }
    }

    @Override
    public final void onMicMemberChanged(IMChatRoomMember imChatRoomMember, int position) {
        RoomInfo current;
        switch (fragmentType) {
            case 0:
                HotVideoRoomMasterMultiShowFragment frag = (HotVideoRoomMasterMultiShowFragment) fragment;
                current = RoomInfoStore.getCurrentRoomInfo();
                // Both checks come before the queue lookup, so with no current room or no
                // presenter nothing else is read or shown.
                if (current == null || frag.getMvpPresenter() == null) {
                    return;
                }
                RoomQueueInfo queueInfo = RoomPresenter.getQueueInfoByMicPosition(position);
                RoomMicInfo roomMicInfo = queueInfo.mRoomMicInfo;
                // At position -1 a null member is replaced by the room owner's default member
                // info, marked as default, so the later checks see a member.
                if (imChatRoomMember == null && position == -1) {
                    IMChatRoomMember defaultMember = AvRoomDataManager.get().getRoomOwnerDefaultMemberInfo();
                    imChatRoomMember = defaultMember;
                    defaultMember.setDefaultInfo(true);
                }
                // Either a missing member or a seat with no mic info ends the event without a
                // menu.
                if (imChatRoomMember == null || roomMicInfo == null) {
                    return;
                } else {
                    // The presenter's isMyself on the member's account picks between the user's
                    // own menu and the menu for another member at this position.
                    if (frag.getMvpPresenter().isMyself(imChatRoomMember.getAccount())) {
                        frag.showSelfMenu();
                        return;
                    } else {
                        frag.showMemberMenu(imChatRoomMember, position);
                        return;
                    }
                }
            case 1:
                // Same steps as case 0, against the master multi detail fragment.
                VideoRoomMasterMultiDetailFragment frag2 = (VideoRoomMasterMultiDetailFragment) fragment;
                current = RoomInfoStore.getCurrentRoomInfo();
                if (current == null || frag2.getMvpPresenter() == null) {
                    return;
                }
                RoomMicInfo micInfo = RoomPresenter.getQueueInfoByMicPosition(position).mRoomMicInfo;
                if (imChatRoomMember == null && position == -1) {
                    imChatRoomMember = AvRoomDataManager.get().getRoomOwnerDefaultMemberInfo();
                    imChatRoomMember.setDefaultInfo(true);
                }
                if (imChatRoomMember == null || micInfo == null) {
                    return;
                } else {
                    if (frag2.getMvpPresenter().isMyself(imChatRoomMember.getAccount())) {
                        frag2.showSelfMenu();
                        return;
                    } else {
                        frag2.showMemberMenu(imChatRoomMember, position);
                        return;
                    }
                }
            default:
                // Same steps again for the slave fragment; admin rights are not consulted on this
                // path.
                VideoRoomSlaveMultiDetailFragment frag3 = (VideoRoomSlaveMultiDetailFragment) fragment;
                current = RoomInfoStore.getCurrentRoomInfo();
                if (current == null || frag3.getMvpPresenter() == null) {
                    return;
                }
                RoomMicInfo micInfo2 = RoomPresenter.getQueueInfoByMicPosition(position).mRoomMicInfo;
                if (imChatRoomMember == null && position == -1) {
                    imChatRoomMember = AvRoomDataManager.get().getRoomOwnerDefaultMemberInfo();
                    imChatRoomMember.setDefaultInfo(true);
                }
                if (imChatRoomMember == null || micInfo2 == null) {
                    return;
                } else {
                    if (frag3.getMvpPresenter().isMyself(imChatRoomMember.getAccount())) {
                        frag3.showSelfMenu();
                        return;
                    } else {
                        frag3.showMemberMenu(imChatRoomMember, position);
                        return;
                    }
                }
        }
    }
}
