/*
 * Handles clicks from the room bottom toolbar in one of two modes chosen by type. With type 0 the
 * host is a BottomBarView, and each click is forwarded to its wrapper listener, some after an
 * analytics event is logged. With any other type the host is a BaseRoomDetailFragment, and the
 * click acts on the room directly through that fragment, the room data manager and the RTC engine.
 * Every method casts host according to type, so a host of the wrong class fails with a
 * ClassCastException on the first click.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.Objects;

public final class RoomToolbarActionHandler extends BottomBarClickListener {
    /**
     * 0 means forward to the BottomBarView's wrapper; every other value means act on the fragment.
     */
    public final int type;
    /**
     * Held as Object and cast in every method. It must be a BottomBarView for type 0 and a
     * BaseRoomDetailFragment for any other type.
     */
    public final Object host;

    public RoomToolbarActionHandler(Object host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void onMenuClick() {
        switch (this.type) {
            case 0: {
                // The wrapper may be null, and then the click is dropped silently. The same null
                // check guards every forwarding branch below.
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onMenuClick();
                }
                return;
            }
            default:
                ((BaseRoomDetailFragment) this.host).reloadRoomState();
                return;
        }
    }

    @Override
    public void onToolClick() {
        switch (this.type) {
            case 0: {
                // The event is logged before the wrapper check, so it is recorded even when no
                // wrapper is set. The same holds for the message, game, gift and share events.
                FirebaseStatisticManager.onFirebaseEvent("room_click_tool");
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onToolClick();
                }
                return;
            }
            default:
                BaseRoomDetailFragment fragment = (BaseRoomDetailFragment) this.host;
                // The game view is hidden before initViews runs.
                fragment.hideGameView();
                fragment.initViews();
                return;
        }
    }

    @Override
    public void onOpenMicClick() {
        switch (this.type) {
            case 0: {
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onOpenMicClick();
                }
                return;
            }
            default:
                BaseRoomDetailFragment fragment = (BaseRoomDetailFragment) this.host;
                // When the socket reports a disconnect, the user only sees a network toast and the
                // mute state is left unchanged.
                if (ReUsedSocketFactory.isDisConnect()) {
                    ToastUtils.showToast(0, fragment.getString(R.string.network_bad));
                } else {
                    RoomQueueInfo roomQueueMemberInfoMyself = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
                    if (roomQueueMemberInfoMyself != null) {
                        RoomMicInfo mRoomMicInfo = roomQueueMemberInfoMyself.mRoomMicInfo;
                        // Toggling requires all four: the user's own queue entry, its mic info, a
                        // mic info that is not muted, and a non-audience RTC role. If any is
                        // missing, the click does nothing. After toggling, the mic button is
                        // refreshed with the tag onOpenMicBtnClick.
                        if (mRoomMicInfo != null && !mRoomMicInfo.isMicMute()
                                && !RtcEngineManager.get().isAudienceRole()) {
                            LogUtil.i("room_log-->IM", "switchMicroMuteStatus -- ");
                            RoomPresenter.toggleMute();
                            fragment.refreshMicBtnStatus("onOpenMicBtnClick");
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onRemoteMuteClick() {
        switch (this.type) {
            case 0: {
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onRemoteMuteClick();
                }
                return;
            }
            default:
                // Flips the current remote mute state, so muted true becomes false, then refreshes
                // the fragment's indicator.
                RtcEngineManager.get().setRemoteMute(!RtcEngineManager.get().isRemoteMute());
                ((BaseRoomDetailFragment) this.host).refreshRemoteMuteState();
                return;
        }
    }

    @Override
    public void onVideoMuteClick() {
        switch (this.type) {
            case 0: {
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onVideoMuteClick();
                }
                return;
            }
            default:
                // The same flip for the local video stream; nothing in the fragment is refreshed
                // here.
                RtcEngineManager.get().muteLocalVideoStream(!RtcEngineManager.get().isLocalVideoMute());
                return;
        }
    }

    @Override
    public void onExitClick() {
        switch (this.type) {
            case 0: {
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onExitClick();
                }
                return;
            }
            default:
                ((BaseRoomDetailFragment) this.host).exitRoomDialog();
                return;
        }
    }

    @Override
    public void onTreasureClick() {
        switch (this.type) {
            case 0: {
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onTreasureClick();
                }
                return;
            }
            default:
                ((BaseRoomDetailFragment) this.host).showGameTreasureDialog();
                return;
        }
    }

    @Override
    public void onMessageClick() {
        switch (this.type) {
            case 0: {
                FirebaseStatisticManager.onFirebaseEvent("room_click_message");
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onMessageClick();
                }
                return;
            }
            default:
                BaseRoomDetailFragment baseRoomDetailFragment = (BaseRoomDetailFragment) this.host;
                baseRoomDetailFragment.showPublicInput();
                return;
        }
    }

    @Override
    public void onLeaveExtraClick() {
        switch (this.type) {
            case 0: {
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onLeaveExtraClick();
                }
                return;
            }
            default:
                ((BaseRoomDetailFragment) this.host).onRoomLeaveExtra();
                return;
        }
    }

    @Override
    public void onGameClick() {
        switch (this.type) {
            case 0: {
                FirebaseStatisticManager.onFirebaseEvent("room_click_game");
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onGameClick();
                }
                return;
            }
            default:
                BaseRoomDetailFragment fragment = (BaseRoomDetailFragment) this.host;
                // microphoneHelper holds the game dialog. It is created once, wired to the
                // fragment's miniGiftListener, and cleared on dismiss, so the next click after a
                // dismiss builds a new one.
                if (fragment.microphoneHelper == null) {
                    RoomGameDialog roomGameDialog = new RoomGameDialog(fragment.mContext);
                    fragment.microphoneHelper = roomGameDialog;
                    roomGameDialog.setGameSelectListener(fragment.miniGiftListener);
                    roomGameDialog.setOnDismissListener(d -> fragment.microphoneHelper = null);
                }
                // A second click while the dialog is showing neither shows it again nor calls
                // onGameViewHidden.
                if (!fragment.microphoneHelper.isShowing()) {
                    fragment.microphoneHelper.show();
                    fragment.onGameViewHidden();
                }
                return;
        }
    }

    @Override
    public void onShareRoomClick() {
        switch (this.type) {
            case 0: {
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onShareRoomClick();
                }
                return;
            }
            default:
                // Opens the same dialog as onShareClick in fragment mode; only onShareClick logs
                // an event when forwarding.
                BaseRoomDetailFragment baseRoomDetailFragment = (BaseRoomDetailFragment) this.host;
                baseRoomDetailFragment.showShareRoomDialog();
                return;
        }
    }

    @Override
    public void onSwitchCameraClick() {
        switch (this.type) {
            case 0: {
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onSwitchCameraClick();
                }
                return;
            }
            default:
                // Switches the camera facing on the RTC engine directly, without going through the
                // fragment.
                RtcEngineManager.get().switchCameraFacing();
                return;
        }
    }

    @Override
    public void onMicFeatureClick() {
        switch (this.type) {
            case 0: {
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onMicFeatureClick();
                }
                return;
            }
            default:
                BaseRoomDetailFragment fragment = (BaseRoomDetailFragment) this.host;
                // Sound settings open only for a user who is on a mic or who owns the room; anyone
                // else gets a toast.
                long currentUid = ((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid();
                if (!AvRoomDataManager.get().isOnMic(currentUid) && !AvRoomDataManager.get().isRoomOwner()) {
                    ToastUtils.showToast(0, fragment.getString(R.string.speak_must_on_mic_tip));
                } else {
                    // The mic holder's sound sheet (music and voice volumes) is created once and kept until it is dismissed.
                    if (fragment.tempDialog == null) {
                        VoiceSeekDialog dialog = new VoiceSeekDialog(Objects.requireNonNull(fragment.mContext));
                        fragment.tempDialog = dialog;
                        dialog.setOnDismissListener(d -> fragment.tempDialog = null);
                    }
                    // The isShowing check stops repeated taps from showing the same sheet twice.
                    if (!fragment.tempDialog.isShowing()) {
                        fragment.tempDialog.show();
                    }
                }
                return;
        }
    }

    @Override
    public void onGiftClick() {
        switch (this.type) {
            case 0: {
                FirebaseStatisticManager.onFirebaseEvent("room_click_gift");
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onGiftClick();
                }
                return;
            }
            default:
                BaseRoomDetailFragment fragment = (BaseRoomDetailFragment) this.host;
                // Hides the game view first, then calls sendRoomOwnerToast with the source manual
                // and false.
                fragment.hideGameView();
                fragment.sendRoomOwnerToast("manual", false);
                return;
        }
    }

    @Override
    public void onShareClick() {
        switch (this.type) {
            case 0: {
                FirebaseStatisticManager.onFirebaseEvent("room_click_share");
                BottomBarClickListener wrapper = ((BottomBarView) this.host).getWrapper();
                if (wrapper != null) {
                    wrapper.onShareClick();
                }
                return;
            }
            default:
                BaseRoomDetailFragment baseRoomDetailFragment = (BaseRoomDetailFragment) this.host;
                baseRoomDetailFragment.showShareRoomDialog();
                return;
        }
    }
}
