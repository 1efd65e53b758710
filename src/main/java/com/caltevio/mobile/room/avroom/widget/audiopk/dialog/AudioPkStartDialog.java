package com.caltevio.mobile.room.avroom.widget.audiopk.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.audiopk.AudioPkCountdownManager;
import com.pelridor.xchat_core.liveroom.im.AudioPKStatus;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import unnamed.BasePopupDialog;
import unnamed.RoomApiClient;
import unnamed.ToastUtils;

/**
 * The audio room's PK start dialog (the room's PK entry while no match runs; AudioRoomDetailFragment
 * onRoomLeaveExtra). Random PK asks the server to start matching the room (room/pk/start, through
 * RoomApiClient); its answer is the match countdown in seconds, which starts the shared countdown and
 * the matching dialog. Friends opens the invite list, unless a PK is already starting.
 */
public final class AudioPkStartDialog extends BasePopupDialog {
    public final FragmentActivity activity;

    public AudioPkStartDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_audio_pk_start;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_pk_random).setOnClickListener(v -> startMatch());
        findViewById(R.id.tv_pk_friends).setOnClickListener(v -> inviteFriends());
    }

    public final void startMatch() {
        new RoomApiClient().queryRoomAttributes(new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object response, String msg) {
                int countdown = 0;
                if (response instanceof Number) {
                    countdown = ((Number) response).intValue();
                } else if (response instanceof String) {
                    try {
                        countdown = Integer.parseInt((String) response);
                    } catch (NumberFormatException ignored) {
                    }
                }
                // No countdown means the server did not start a match.
                if (countdown <= 0) {
                    ToastUtils.showToast(0, msg == null || msg.isEmpty()
                            ? getContext().getString(R.string.network_error_please_change_net) : msg);
                } else {
                    AvRoomDataManager.get().setAudioPkStatus(AudioPKStatus.MATCHING);
                    AudioPkCountdownManager.startCountdown(countdown);
                    onMatchStarted();
                    dismiss();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(0, msg);
            }
        });
    }

    /** The match runs in AudioPkCountdownManager; the matching dialog follows it. */
    public final void onMatchStarted() {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.findFragmentByTag("AudioPKMatchingDialog") == null) {
            new AudioPKMatchingDialog().show(manager, "AudioPKMatchingDialog");
        }
    }

    public final void inviteFriends() {
        // While an audio PK is starting, only a toast is shown and no invite dialog opens.
        if (AvRoomDataManager.get().getAudioPkStatus() == AudioPKStatus.STARTING) {
            ToastUtils.showToast(0, getContext().getString(R.string.pk_starting));
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // The tag check stops a second invite dialog when the action fires twice.
        if (manager.findFragmentByTag("HousePkInviteFriendDialog") == null) {
            new HousePkInviteFriendDialog().show(manager, "HousePkInviteFriendDialog");
        }
    }
}
