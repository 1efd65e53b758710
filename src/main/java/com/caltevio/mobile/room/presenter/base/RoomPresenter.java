/*
 * Presenter for a live voice or video room screen. It sends the room's requests (taking a seat,
 * locking or muting seats, blacklists, chat mutes, kicks, room info reloads, level info, lucky
 * bags and singer checks) through RoomApiClient, OkHttpManager, IMNetEaseManager and the room
 * socket. It hands each answer back to the attached view, checking for a null view first because
 * answers can arrive after the view is gone. Static helpers read the current room from the
 * AvRoomDataManager singleton and apply the user's own seat state to RtcEngineManager. initRoom is
 * the entry sequence: it applies the user's own seat state, or puts the owner on a seat, then
 * loads activity entries and lucky bag info.
 */
package com.caltevio.mobile.room.presenter.base;

import android.util.ArrayMap;

import com.qualerix.library_utils.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.ext.AnyExtKt;
import com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo;
import com.pelridor.xchat_core.room.bean.RoomSingerMicInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.im.entity.IMReportResult;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.listener.IMProCallBack;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_framework.util.util.Json;
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.room.bean.RoomRtcInfo;
import com.pelridor.xchat_core.room.bean.im.IMRoomLevelUpBean;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Callback;
import unnamed.CacheHolder;
import unnamed.RequestResultCallback;
import unnamed.LuckyBagModel;
import unnamed.MicPositionCallback;
import unnamed.MicStateCallback;
import unnamed.IMvpBaseView;
import unnamed.ParamsFactory;
import unnamed.RoomApiClient;
import unnamed.RoomView;
import unnamed.RoomExitCallback;
import unnamed.RoomMvpCallback;
import unnamed.ServiceLocator;

public class RoomPresenter<V extends RoomView> extends BaseMvpPresenter<V> {

    /**
     * Single client for the room's HTTP requests. Each request starts from its getDefaultParams
     * map and adds its own keys. currentRoomInfo supplies the room that the room-scoped methods
     * act on; when it returns null, those methods return without sending anything.
     */
    public final RoomApiClient model = new RoomApiClient(0);

    /**
     * Created on first use by initRoom or grabLuckyBag and then reused by both, so the lucky bag
     * requests share one instance.
     */
    public LuckyBagModel luckyBagModel;
    public RoomEventViewModel roomViewModel;

    /**
     * 正在设置麦位状态
     */
    public boolean requesting = false;

    /** The room's requests (the name the screens and callbacks ask for). */
    public final RoomApiClient getRoomModel() {
        return model;
    }


    /**
     * Asks the server to move the current user onto micPosition, optionally by queueing. The
     * answer goes to a RoomMvpCallback bound to this presenter. refreshMicStatus calls this with
     * position -1 and needQueue true for an owner who has no seat.
     */
    public final void requestMicPosition(int micPosition, boolean needQueue) {
        model.operateMicroUp(micPosition, needQueue, new RoomMvpCallback(this, 3));
    }

    /**
     * 将自己的麦上状态（麦静音、关麦）应用到音视频引擎，只针对自己有效。
     */
    public static void applyMyMicStatus(RoomQueueInfo queueInfo) {
        // The room info is fetched before anything is applied. Without a room, nothing reaches the
        // engine and only a log line is written. queueInfo.mRoomMicInfo is read unguarded below,
        // so callers must pass a seat that has mic info, as refreshMicStatus does.
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        int onMicType = queueInfo.getOnMicType();
        if (roomInfo == null) {
            LogUtil.i("room_log-->IM", "setMicStatusByMyself -- roomInfo == null");
            return;
        }
        // Video rooms use engine channel 1 and all other rooms use channel 0. Every setRole,
        // setMute and mute-by-remoter call below takes this channel as its first argument.
        int channelId = roomInfo.isVideoRoom() ? 1 : 0;
        // This branch runs when the seat is muted by the room, the engine is muted locally, or
        // both.
        if (queueInfo.mRoomMicInfo.isMicMute() || RtcEngineManager.get().isMute()) {
            if (channelId == 0) {
                // Audio room: a seat mute takes precedence over the local mute. For example, if
                // the seat is muted, the role becomes (0, 2) and the engine is marked as muted by
                // a remote party. If only the local mute is set, the role stays (0, 1), the remote
                // flag is cleared and channel 0 is muted.
                if (queueInfo.mRoomMicInfo.isMicMute()) {
                    RtcEngineManager.get().setRole(0, 2);
                    RtcEngineManager.get().setBeMutedByRemoter(0, true);
                } else {
                    RtcEngineManager.get().setRole(0, 1);
                    RtcEngineManager.get().setBeMuted(false);
                    RtcEngineManager.get().setMute(0, true);
                }
            } else {
                LogUtil.d("room_log-->IM", "setMicStatusByMyself ---> setRole isVideoRoom : isMicMute : " + queueInfo.mRoomMicInfo.isMicMute() + " ; isMute : " + RtcEngineManager.get().isMute());
                // Video room: the role is always (1, 1) here. Example: if both mutes are set, the
                // engine is marked as muted and channel 1 is muted. If only the seat mute is set,
                // it is marked as muted by a remote party. If only the local mute is set, channel
                // 1 is muted.
                RtcEngineManager.get().setRole(1, 1);
                if (queueInfo.mRoomMicInfo.isMicMute() && RtcEngineManager.get().isMute()) {
                    RtcEngineManager.get().setBeMuted(true);
                    RtcEngineManager.get().setMute(1, true);
                } else if (queueInfo.mRoomMicInfo.isMicMute()) {
                    RtcEngineManager.get().setBeMutedByRemoter(1, true);
                } else if (RtcEngineManager.get().isMute()) {
                    RtcEngineManager.get().setMute(1, true);
                }
            }
        } else {
            // No mute applies, so the user gets role 1 on the room's channel before the room-type
            // handling below.
            RtcEngineManager.get().setRole(channelId, 1);

            // Video live rooms change the local camera stream instead of clearing the audio mute
            // flags.
            if (AvRoomDataManager.get().isVideoLiveRoom()) {
                // For mic type 0, the owner always sends video. Any other user's video is muted
                // while a member is on link mic.
                if (onMicType == 0) {
                    if (AvRoomDataManager.get().isRoomOwner()) {
                        LogUtil.i("room_log-->IM", "muteLocalVideoStream --> setMicStatusByMyself -- isRoomOwner : true -> muteLocalVideoStream");
                        RtcEngineManager.get().muteLocalVideoStream(false);
                    } else {
                        LogUtil.i("room_log-->IM", "muteLocalVideoStream --> setMicStatusByMyself -- isRoomOwner : false -> muteLocalVideoStream : " + AvRoomDataManager.get().hasMemberOnLinkMic());
                        RtcEngineManager.get().muteLocalVideoStream(AvRoomDataManager.get().hasMemberOnLinkMic());
                    }
                } else {
                    // For other mic types, channel 1 audio is unmuted in video rooms. Types 1 and
                    // 3 also turn the local video stream on.
                    if (channelId != 0) {
                        LogUtil.d("room_log-->IM", "setMicStatusByMyself ---> setRole isVideoRoom : isMicMute : " + queueInfo.mRoomMicInfo.isMicMute() + " ; isMute : " + RtcEngineManager.get().isMute());
                        RtcEngineManager.get().setMute(1, false);
                    }

                    if (onMicType == 1 || onMicType == 3) {
                        LogUtil.i("room_log-->IM", "muteLocalVideoStream --> setMicStatusByMyself -- isRoomOwner : true -> muteLocalVideoStream -> micType : " + onMicType);
                        RtcEngineManager.get().muteLocalVideoStream(false);
                    }
                }
            } else {
                // Outside video live rooms, the remote mute flag is cleared and the room's channel
                // is unmuted.
                RtcEngineManager.get().setBeMuted(false);
                RtcEngineManager.get().setMute(channelId, false);
            }

            // When AvRoomDataManager reports that the mic need not be opened, the flag is set back
            // to true and the seat's media type is set to 0. This happens once per time the flag
            // was false.
            if (!AvRoomDataManager.get().mIsNeedOpenMic) {
                AvRoomDataManager.get().mIsNeedOpenMic = true;
                RoomMicInfo roomAvQueueInfo = queueInfo.mRoomMicInfo;
                if (roomAvQueueInfo != null) {
                    roomAvQueueInfo.setMediaType(0);
                }
            }
        }
    }


    /**
     * Sends the seat request through model.sendGift, with micPosition and uid, a null third
     * argument, a count of 1, the current time in milliseconds and two further values of 1. The
     * answer goes to a RoomMvpCallback bound to this presenter.
     */
    public final void requestMicQueue(int micPosition, long uid) {
        long time = System.currentTimeMillis();
        model.sendGift(micPosition, uid, null, 1, time, 1L, 1L, new RoomMvpCallback(this, 1));
    }

    /**
     * Flips the engine's mute on the room's channel: 1 for video rooms, 0 otherwise. For example,
     * when isMute() is true, this calls setMute(channel, false). Without room info it does
     * nothing.
     */
    public static void toggleMute() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;

        int channelId = roomInfo.isVideoRoom() ? 1 : 0;

        RtcEngineManager.get().setMute(channelId, !RtcEngineManager.get().isMute());
    }

    /**
     * Looks up the seat in AvRoomDataManager's queue. The result is whatever that lookup returns
     * for an empty or unknown position.
     */
    public static RoomQueueInfo getQueueInfoByMicPosition(int micPosition) {
        return AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
    }

    public static boolean isCurrentUserRoomAdmin() {
        return AvRoomDataManager.get().isRoomAdmin();
    }

    public static boolean isCurrentUserRoomOwner() {
        return AvRoomDataManager.get().isRoomOwner();
    }

    /**
     * Reads the presenter's mMvpView field directly, so static code can reach a presenter's view.
     */
    public static IMvpBaseView getViewOf(RoomPresenter<?> of) {
        return of.mMvpView;
    }

    /**
     * Reads the same mMvpView field as getViewOf.
     */
    public static IMvpBaseView getViewOfCopy(RoomPresenter<?> of) {
        return of.mMvpView;
    }

    /**
     * False when no current user info is cached; otherwise it is the user's
     * isOuterTubeHighestLevel flag.
     */
    public final boolean isCurrentUserTopLevel() {
        return getCurrentUserInfo() != null && getCurrentUserInfo().isOuterTubeHighestLevel();
    }

    /** The room menu's close options are offered to top-level users and room admins. */
    public final boolean canCloseRoom() {
        return isCurrentUserTopLevel() || isCurrentUserRoomAdmin();
    }



    /**
     * isBlack selects adding or removing uid on the IM server's personal blacklist. Only after the
     * server succeeds are the NIM friend blacklist and the DemoCache record updated. A failure
     * changes neither and shows the server message.
     */
    public final void updateUserBlackList(long uid, boolean isBlack) {
        if (isBlack) {
            IMNetEaseManager.get().addUserBlackList(String.valueOf(uid), new HttpRequestCallBack<Object>() {
                @Override
                public void onFailure(int code, String msg) {
                    if (getMvpView() != null) {
                        getMvpView().toast(msg);
                    }
                }

                @Override
                public void onSuccess(String msg, Object response) {
                    if (getMvpView() != null) {
                        getMvpView().toast(getString(R.string.ad_to_personal_black_list_success));
                    }
                    NIMClient.getService(FriendService.class).addToBlackList(String.valueOf(uid));
                    DemoCache.saveBlackOrReportRoo(uid, UserInfo.TYPE_ADD_BLACK);
                }
            });
        } else {
            IMNetEaseManager.get().removeUserBlackList(String.valueOf(uid), new HttpRequestCallBack<Object>() {
                @Override
                public void onFailure(int code, String msg) {
                    if (getMvpView() != null) {
                        getMvpView().toast(msg);
                    }
                }

                @Override
                public void onSuccess(String msg, Object response) {
                    if (getMvpView() != null) {
                        getMvpView().toast(getString(R.string.removed_success));
                    }
                    NIMClient.getService(FriendService.class).removeFromBlackList(String.valueOf(uid));
                    DemoCache.saveBlackOrReportRoo(uid, UserInfo.TYPE_REMOVE_BLACK);
                }
            });
        }
    }

    /**
     * Needs the current room. Without it, nothing is sent and no feedback is given. kickedRoom and
     * kickedEnterRoom go to the server unchanged. On success, kickedRoom also picks which success
     * text is shown. On failure, the server's errmsg is shown.
     */
    public final void addToRoomBlackList(boolean kickedRoom, boolean kickedEnterRoom, long uid) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        long roomId = roomInfo.getRoomId();
        IMNetEaseManager.get().addRoomBlackList(String.valueOf(roomId), String.valueOf(uid), kickedRoom, kickedEnterRoom, new MyCallBack<IMReportResult<Object>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().toast(e.getMessage());
                }
            }

            @Override
            public void onResponse(IMReportResult<Object> response) {
                if (getMvpView() != null) {
                    if (response.isSuccess()) {
                        getMvpView().toast(getString(kickedRoom ? R.string.add_to_room_black_list_success : R.string.black_operate_success));
                    } else {
                        getMvpView().toast(response.getErrmsg());
                    }
                }
            }
        });
    }

    /**
     * Sends status unchanged for the given account to the room chat's mute marking. Transport
     * errors show the exception message.
     */
    public final void muteChatMember(int status, String account) {
        IMNetEaseManager.get().markChatRoomMute(account, status, new MyCallBack<Json>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().toast(e.getMessage());
                }
            }

            @Override
            public void onResponse(Json response) {
                // A non-zero errno is shown as a toast; errno 0 gives no feedback.
                if (getMvpView() != null && response != null && response.num("errno") != 0) {
                    getMvpView().toast(response.str("errmsg"));
                }
            }
        });
    }

    /**
     * Asks the IM manager to kick uid, passed as a string. Transport errors show the exception
     * message.
     */
    public final void kickMember(long uid) {
        IMNetEaseManager.get().kickMember(String.valueOf(uid), new MyCallBack<Json>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().toast(e.getMessage());
                }
            }

            @Override
            public void onResponse(Json response) {
                // A non-zero errno is shown as a toast; errno 0 gives no feedback.
                if (getMvpView() != null && response != null && response.num("errno") != 0) {
                    getMvpView().toast(response.str("errmsg"));
                }
            }
        });
    }

    /** Whether uid is on the room's blacklist: his member menu follows (onFollowStateChanged). */
    public final void checkRoomBlackList(long uid) {
        // Uses the model's current room. Without one, the check is skipped and the view gets no
        // callback.
        RoomInfo roomInfo = model.currentRoomInfo();
        if (roomInfo == null) return;
        Map<String, String> params = model.getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        RoomApiClient.api().fetchRoomBlackList(params).enqueue(new OnRetrofitCallback<List<IMChatRoomMember>>() {
            @Override
            public void onSuccess(List<IMChatRoomMember> members, String message) {
                if (getMvpView() == null) return;
                boolean isInBlackList = false;
                // ORs a match over every member, so the result is true if any entry has uid as its
                // account. For example, accounts [5, 9] with uid 9 give true. A null or empty list
                // gives false.
                for (int i = 0; members != null && i < members.size(); i++) {
                    isInBlackList |= members.get(i).getLongAccount() == uid;
                }
                getMvpView().onFollowStateChanged(uid, isInBlackList);
            }

            @Override
            public void onFail(int code, String message) {
                // A failure is only logged, so the view's menu is not updated.
                LogUtil.i("room_log-->IM", "getRoomBlackList -- exception");
            }
        });
    }

    /** The member uid's menu, with whether he is muted in the room's chat (on its mute list). */
    public final void fetchChatRoomMuteList(long uid, boolean refresh, ArrayList members) {
        // The room id comes from AvRoomDataManager, not from the model. Transport errors show the
        // exception text as a global toast, even when no view is attached.
        IMNetEaseManager.get().fetchChatRoomMuteList(AvRoomDataManager.get().getRoomId(), new MyCallBack<Json>() {
            @Override
            public void onError(Exception e) {
                AnyExtKt.toast(e.toString());
            }

            @Override
            public void onResponse(Json response) {
                // A response without a data array is treated as a failure and its message is
                // shown. Each data entry is read as an org.json.JSONObject.
                Object[] data = response.arr("data");
                if (data == null) {
                    AnyExtKt.toast(response.str("message"));
                } else if (getMvpView() != null) {
                    // The menu's mute entry reads "unmute" when the member is on the mute list.
                    boolean muted = false;
                    for (Object member : data) {
                        // The uid is compared as text with each entry's account. For example, uid
                        // 42 matches an account of "42", and any match sets muted.
                        muted |= String.valueOf(uid).equals(((org.json.JSONObject) member).optString("account"));
                    }
                    getMvpView().onMicUsersUpdated(members, refresh, uid, muted);
                }
            }
        });
    }

    /**
     * Locks or unlocks seat position through the lockMic endpoint. The state sent is 1 when isMute
     * is false and 0 when it is true, so position 2 with isMute true sends state "0". Room admins
     * and owners may do this. In multi-show video rooms, top-level users may too. In any multi
     * video room, anyone may.
     */
    public final void setMicPositionStateMulti(int position, boolean isMute) {
        MicPositionCallback callback = new MicPositionCallback(2, this, isMute);
        RoomInfo roomInfo = model.currentRoomInfo();
        ArrayMap coreCache = CacheHolder.cache;
        IUserCore userCore = ServiceLocator.getCore(IUserCore.class);
        // topLevel stays false when there is no user core or no cached login user.
        boolean topLevel = false;
        if (userCore != null) {
            UserInfo loginUserInfo = userCore.getCacheLoginUserInfo();
            if (loginUserInfo != null && loginUserInfo.isOuterTubeHighestLevel()) {
                topLevel = true;
            }
        }
        if (roomInfo != null && (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner()
                || AvRoomDataManager.get().isMultiShowVideoRoom() && topLevel
                || AvRoomDataManager.get().isMultiVideoRoom())) {
            Map<String, String> params = model.getDefaultParams();
            params.put("position", String.valueOf(position));
            params.put("state", String.valueOf(!isMute ? 1 : 0));
            params.put("roomUid", String.valueOf(roomInfo.getUid()));
            params.put("roomId", String.valueOf(roomInfo.getRoomId()));
            params.put("type", String.valueOf(roomInfo.getType()));
            RoomApiClient.api().lockMic(params).enqueue(callback);
            return;
        }
        // If the room is missing or the user may not act, the callback is failed at once with code
        // -1 and an empty message, without a network request.
        callback.onFail(-1, "");
    }

    public final void setMicPositionState(int position, boolean isMute) {
        // A call made while requesting is true returns at once. The flag is set before the request
        // is built, so repeated taps send at most one request from here until the flag is cleared.
        if (requesting) return;
        requesting = true;
        MicStateCallback callback = new MicStateCallback(this, 0);
        RoomInfo roomInfo = model.currentRoomInfo();
        ArrayMap coreCache = CacheHolder.cache;
        IUserCore userCore = ServiceLocator.getCore(IUserCore.class);
        // topLevel starts true and is cleared when the user core, the cached login user or its
        // top-level flag is missing.
        boolean topLevel = true;
        UserInfo loginUserInfo;
        if (userCore == null || (loginUserInfo = userCore.getCacheLoginUserInfo()) == null
                || !loginUserInfo.isOuterTubeHighestLevel()) {
            topLevel = false;
        }
        // 只有管理员、房主或最高等级用户可以设置麦位状态
        if (roomInfo != null && (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner() || topLevel)) {
            Map<String, String> params = model.getDefaultParams();
            params.put("position", String.valueOf(position));
            // Unlike setMicPositionStateMulti, this endpoint gets state 1 when isMute is true. For
            // example, position 3 with isMute true sends state "1".
            params.put("state", String.valueOf(isMute ? 1 : 0));
            params.put("roomUid", String.valueOf(roomInfo.getUid()));
            params.put("roomId", String.valueOf(roomInfo.getRoomId()));
            params.put("type", String.valueOf(roomInfo.getType()));
            RoomApiClient.api().lockMicPosition(params).enqueue((Callback) callback);
            return;
        }
        // When the room is missing or the user is not an admin, owner or top-level user, the
        // callback is failed at once with -1 and an empty message.
        callback.onFail(-1, "");
    }

    public final void exitRoom(long roomUid) {
        RequestResultCallback callback = new RequestResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onRoomClosed();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(message);
                }
            }
        };
        // Local room data is released before the socket is asked to close the room, without
        // waiting for the answer. The view is told through the wrapped callback: success dismisses
        // the dialog and closes the room screen, and failure dismisses the dialog and shows the
        // message.
        AvRoomDataManager.get().release();
        ReUsedSocketFactory.closeRoom(roomUid, new RoomExitCallback(callback));
    }

    /** The room of the owner roomUid as the server has it (room/get) becomes the current room's info. */
    public final void loadRoomInfo(long roomUid) {
        // A null shown room turns off the stale-answer check in reloadRoomInfo, so any non-null
        // answer is applied.
        reloadRoomInfo(roomUid, null);
    }

    /**
     * As loadRoomInfo; with the room shown given, the answer is taken only while that room is still
     * the current one (a late answer after a room switch is dropped). The screens hear the new info
     * as the room info update event (10); a failure's message is shown.
     */
    public final void reloadRoomInfo(long roomUid, RoomInfo roomInfo) {
        Map<String, String> params = model.getDefaultParams();
        params.put("roomUid", String.valueOf(roomUid));
        OkHttpManager.getInstance().getRequest(UriProvider.getRoomInfo(), params, new HttpRequestCallBack<RoomInfo>() {
            @Override
            public void onSuccess(String message, RoomInfo response) {
                RoomInfo current = AvRoomDataManager.get().getRoomInfo();
                // Example: if the room shown has id 100 and the current room now has id 200, or
                // there is no current room, the answer is dropped. A null answer is always
                // dropped.
                if (response == null || (roomInfo != null && (current == null || current.getRoomId() != roomInfo.getRoomId()))) {
                    return;
                }
                // The stored room info is replaced before the event is emitted, so listeners that
                // read AvRoomDataManager see the new info.
                AvRoomDataManager.get().setRoomInfo(response);
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(10).setRoomInfo(response));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /** Puts uid on the seat at position through the room socket's queue update; a refusal's message is shown. */
    public final void operateMic(int position, long uid) {
        RoomInfo roomInfo = model.currentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The update goes through the room socket, using the room's id and video channel. A reply
        // whose report data has a non-zero errno shows its errmsg. Transport errors show their
        // message.
        ReUsedSocketFactory.updateQueue(String.valueOf(roomInfo.getRoomId()), roomInfo.getVideoChannel(), position, uid, new IMProCallBack() {
            @Override
            public void onSuccessPro(IMReportBean reportBean) {
                if (reportBean.getReportData() != null && reportBean.getReportData().errno != 0 && getMvpView() != null) {
                    getMvpView().toast(reportBean.getReportData().errmsg);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getMvpView() != null) {
                    getMvpView().toast(message);
                }
            }
        });
    }

    /**
     * Requests the mic token for the room owned by userId with roomType. Without a current room,
     * videoChannel is sent as 0 and the token is always passed on.
     */
    public final void updateRoomType(int roomType, long userId) {
        RoomInfo roomInfo = model.currentRoomInfo();
        int videoChannel = 0;
        if (roomInfo != null) {
            videoChannel = roomInfo.getVideoChannel();
        }

        final RoomInfo currentRoom = roomInfo;
        OnRetrofitCallback<RoomRtcInfo> callback = new OnRetrofitCallback<RoomRtcInfo>() {
            @Override
            public void onSuccess(RoomRtcInfo roomRtcInfo, String message) {
                // The token goes out when there is no room info, or when the room has no push.
                if (roomRtcInfo != null && getMvpView() != null && (currentRoom == null || !currentRoom.isHasPush())) {
                    getMvpView().onNoticeReceived(roomRtcInfo.getToken(), roomRtcInfo.getPrivateMapKey());
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        };

        Map<String, String> params = model.getDefaultParams();
        params.put("roomUid", String.valueOf(userId));
        params.put("roomType", String.valueOf(roomType));
        params.put("videoChannel", String.valueOf(videoChannel));
        RoomApiClient.api().getRoomUpMicToken(params).enqueue(callback);
    }

    /**
     * Requests the running level info for roomId. Failures are ignored.
     */
    public final void fetchRoomDetail(long roomId) {
        OnRetrofitCallback<IMRoomLevelUpBean> callback = new OnRetrofitCallback<IMRoomLevelUpBean>() {
            @Override
            public void onSuccess(IMRoomLevelUpBean levelUpBean, String message) {
                // The level is stored before the view check, so it is updated even with no view.
                if (levelUpBean != null) {
                    AvRoomDataManager.get().updateRoomLevel(roomId, levelUpBean.roomLv);
                    if (getMvpView() != null) {
                        getMvpView().onRoomLevelUp(levelUpBean);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        };

        Map<String, String> params = model.getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        RoomApiClient.api().getLevelRunningInfo(params).enqueue(callback);
    }

    public final void fetchRoomMicInfo(int micPosition) {
        // The request is built by hand rather than from the model's defaults: the current uid and
        // ticket from the auth core, the seat position and the room id from AvRoomDataManager.
        ArrayMap params = ParamsFactory.newMap();
        ArrayMap coreCache = CacheHolder.cache;
        params.put("uid", "" + ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
        params.put("micPosition", String.valueOf(micPosition));
        params.put("roomId", "" + AvRoomDataManager.get().getRoomId());
        OkHttpManager.getInstance().doPostRequest(UriProvider.roomMicInfo(), params, new MyCallBack<ServiceResult<RoomSingerMicInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    // A transport error, a failed result or a null response each reach the view as
                    // null info for micPosition, so the view always hears about that seat while it
                    // is attached.
                    getMvpView().onSingerMicChanged(micPosition, null);
                }
            }

            @Override
            public void onResponse(ServiceResult<RoomSingerMicInfo> response) {
                if (getMvpView() != null) {
                    getMvpView().onSingerMicChanged(micPosition, response != null && response.isSuccess() ? response.getData() : null);
                }
            }
        });
    }


    /**
     * The room's activity entries (type 2), which the screen shows in its banner (onActionDialogs);
     * requested only when auto link is off.
     */
    public final void loadActivityDialogs() {
        if (!AvRoomDataManager.get().isAutoLink()) {
            // The MicStateCallback, in mode 2, is passed as a raw Callback, so its response
            // handling lives in that class.
            MicStateCallback callback = new MicStateCallback(this, 2);

            Map<String, String> params = model.getDefaultParams();
            params.put("type", String.valueOf(2));
            RoomApiClient.api().getActivityDialogs(params).enqueue((Callback) callback);
        }
    }

    public final void initRoom() {
        // The user's own seat state is applied to the engine first; an owner without a seat is
        // sent to take one. Activity entries are requested before the room check, so they are
        // loaded even without room info.
        refreshMicStatus();
        if (AvRoomDataManager.get().isAudioRoom()) {
            LogUtil.d("onEnterRoom", "refreshRoomManagerMember");
        } else {
            LogUtil.d("onEnterRoom", "roomType : " + AvRoomDataManager.get().getCurrentRoomType());
        }
        loadActivityDialogs();
        RoomInfo roomInfo = model.currentRoomInfo();
        if (roomInfo == null) return;
        // Created here if grabLuckyBag has not already done so.
        if (luckyBagModel == null) {
            luckyBagModel = new LuckyBagModel();
        }
        long roomId = roomInfo.getRoomId();
        HttpRequestCallBack<LuckyBagInfo> callback = new HttpRequestCallBack<LuckyBagInfo>() {
            @Override
            public void onSuccess(String msg, LuckyBagInfo response) {
                if (getMvpView() != null) {
                    getMvpView().onLuckyBagInfoSet(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure to load lucky bag info is only logged, and the view keeps whatever it
                // showed before.
                LogUtil.d("initRoomLuckyBag", "onFailure >> code : " + code + " ; msg : " + msg);
            }
        };
        Map<String, String> params = luckyBagModel.getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        OkHttpManager.getInstance().getRequest(UriProvider.initRoomLuckyBag(), params, callback);
    }

    public final void preCheckRoom() {
        RoomInfo roomInfo = model.currentRoomInfo();
        if (roomInfo == null) return;
        // Like fetchRoomMicInfo, the uid and ticket come straight from the auth core. This one
        // checks the model's room first and returns without sending when there is none.
        ArrayMap params = ParamsFactory.newMap();
        ArrayMap coreCache = CacheHolder.cache;
        params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
        params.put("uid", "" + ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        params.put("roomId", "" + roomInfo.getRoomId());
        OkHttpManager.getInstance().doPostRequest(UriProvider.roomPreCheck(), params, new MyCallBack<ServiceResult<ActivityRoomSingerInfo>>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(ServiceResult<ActivityRoomSingerInfo> response) {
                if (response != null && response.isSuccess() && response.getData() != null && getMvpView() != null) {
                    getMvpView().onActivitySingerUpdated(response.getData());
                }
            }
        });
    }

    public final void grabLuckyBag(LuckyBagInfo luckyBagInfo) {
        RoomInfo roomInfo = model.currentRoomInfo();
        if (roomInfo == null) return;

        if (luckyBagModel == null) {
            luckyBagModel = new LuckyBagModel();
        }
        long roomId = roomInfo.getRoomId();
        HttpRequestCallBack<Integer> callback = new HttpRequestCallBack<Integer>() {
            @Override
            public void onSuccess(String msg, Integer response) {
                if (getMvpView() != null) {
                    // A null amount is reported as 0, the same as the empty-bag failure below.
                    getMvpView().onLuckyBagOpened(response == null ? 0 : response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    // 10119: nothing left (a grab of 0); 10121: already grabbed; else the grab can
                    // be tried again.
                    if (code == 10119) {
                        getMvpView().onLuckyBagOpened(0);
                    } else if (code == 10121) {
                        getMvpView().toast(msg);
                        getMvpView().onLuckyBagGrabbed();
                    } else {
                        getMvpView().toast(msg);
                        getMvpView().onLuckyBagReceiveDismiss();
                    }
                }
            }
        };
        Map<String, String> params = luckyBagModel.getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("luckyBagsId", String.valueOf(luckyBagInfo.getLuckyBagsId()));
        // Unlike initRoom's GET, the grab is a POST through the lucky bag model, carrying the room
        // id and the bag's id.
        luckyBagModel.postRequest(UriProvider.grabRoomLuckyBag(), params, callback);
    }

    public final void requestStartSinger(long roomUid) {
        // The current room owner's uid is sent as "room", alongside the auth core's uid and
        // ticket.
        ArrayMap params = ParamsFactory.newMap();
        ArrayMap coreCache = CacheHolder.cache;
        params.put("uid", "" + ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
        params.put("room", "" + roomUid);
        OkHttpManager.getInstance().doPostRequest(UriProvider.startSingerRoom(), params, new MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                // Only a failed result gives feedback, shown as a global toast. Transport errors
                // are ignored.
                if (!response.isSuccess()) {
                    AnyExtKt.toast(response.getMessage());
                }
            }
        });
    }

    public void refreshMicStatus() {
        // Uses the user's own seat from AvRoomDataManager. Engine state is applied only when that
        // seat has mic info.
        RoomQueueInfo micInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        if (micInfo != null && micInfo.mRoomMicInfo != null) {
            applyMyMicStatus(micInfo);
        } else {
            // 自己不在麦上时，房主自动上麦
            if (isCurrentUserRoomOwner()) {
                // The owner takes a seat through requestMicPosition with position -1, queueing
                // allowed. Other users without a seat get no request.
                requestMicPosition(-1, true);
            }
        }
    }

    public final void clearModelCache() {
        // Delegates to the model's leaveRoom.
        model.leaveRoom();
    }
}

