/*
 * Presenter for a video room that turns view actions into server calls and hands the answers back
 * to the VideoRoomView. Most request methods follow one path: start from model.getDefaultParams(),
 * add the current room's id from RoomApiClient.getCurrentRoomInfo(), and for link-mode calls add
 * the ms room id through AvRoomDataManager. The request is then sent through a RoomApiClient
 * Retrofit call, model.postRequest/getRequest, or OkHttpManager. Callbacks fetch the view again
 * with getMvpView() when the answer arrives and skip it when it is null, because the answer can
 * come after the view has detached. Shared state is the AvRoomDataManager singleton plus two
 * fields, lianMicroStatusInfo and linkHost, which are written only from asynchronous answers.
 * penaltyAnswer and msModeAnswer build the callbacks shared by the penalty calls and the link-mode
 * mic calls.
 */
package com.caltevio.mobile.room.presenter.video;

import android.util.ArrayMap;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.job.BackgroupWorker;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.room.bean.RoomSingerMicInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.GiftMenuConfigBean;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.AnchorRankInfo;
import com.pelridor.xchat_core.room.bean.HotAnchorActiveInfo;
import com.pelridor.xchat_core.bean.goddess.GoddessMilestone;
import com.pelridor.xchat_core.bean.goddess.GoddessMilestonesInfo;
import com.pelridor.xchat_core.service.GoddessMatchService;
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo;
import com.pelridor.xchat_core.room.bean.MicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomTicketInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.List;
import java.util.Map;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo;
import com.pelridor.xchat_core.room.bean.MultiShowConfigInfo;
import com.pelridor.xchat_core.room.bean.RoomAllocationMsInfo;
import com.pelridor.xchat_core.room.bean.RoomMatchUpdateInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.Json;

import java.io.File;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import retrofit2.Callback;
import unnamed.CacheHolder;
import unnamed.MicPositionCallback;
import unnamed.ParamsFactory;
import unnamed.JsonObjectWrapper;
import unnamed.RoomApi;
import unnamed.RoomApiClient;
import unnamed.ExtensionsKt;
import unnamed.ServiceLocator;
import unnamed.SilentCallback;
import unnamed.RequestResultCallback;

/**
 * model and getMvpView() come from RoomPresenter. Every callback reads getMvpView() at answer time
 * instead of capturing the view when the request starts, so a detached view is skipped rather than
 * touched.
 */
public class VideoRoomPresenter extends RoomPresenter<VideoRoomView> {
    /**
     * Last link-mic status stored by requestRoomAction's success. It is written whether or not
     * that call's finish flag is set, stays null until the first successful answer, and a failed
     * request leaves the previous value in place.
     */
    public LianMicroStatusInfo lianMicroStatusInfo;

    /**
     * Static and stateless here: the flag goes straight into the AvRoomDataManager singleton, so
     * it holds for whatever reads that manager, not only this presenter.
     */
    public static void setLianMicroApply(boolean apply) {
        AvRoomDataManager.get().setApplyLianMicro(apply);
    }

    /**
     * Static read of the stored value under the given key, with Boolean.FALSE passed alongside it.
     * Callers can check it without a presenter instance.
     */
    public static boolean isLianMicroUsed() {
        return ExtensionsKt.get(Boolean.FALSE, "room_is_lian_micro_used");
    }

    /** The user leaves the room from its menu: the room data manager's exit (socket, RTC channel, room). */
    public final void requestExitRoom() {
        AvRoomDataManager.get().exitRoom();
    }

    /** The user's own mic button: the engine's mute on the room's channel flips. */
    public final void switchMyselfMic() {
        toggleMute();
    }

    /**
     * Sends model.reportRoom with the uid and action. Success and failure are handled the same
     * way: the progress dialog closes and the server's message is toasted, so the user always sees
     * the server's wording.
     */
    public final void requestRoomStatus(long uid, String action) {
        OnRetrofitCallback<Object> callback = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }
        };
        // The model owns the request building for this call; only the callback is made here.
        model.reportRoom(uid, action, callback);
    }

    /**
     * Same answer handling as requestRoomStatus, but the request is model.closeRoomWithReason with
     * uid and action passed unchanged.
     */
    public final void submitRoomAction(long uid, String action) {
        OnRetrofitCallback<Object> callback = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }
        };
        model.closeRoomWithReason(uid, action, callback);
    }

    /**
     * Asks getMicInfo for one target's mic data in a room. The answer is not given to the view:
     * the raw result string is parsed and passed to IMNetEaseManager's queue-change notice, and
     * that path updates the mic queue.
     */
    public final void requestRoomTarget(long roomId, long targetUid) {
        OnRetrofitCallback<String> callback = new OnRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, String message) {
                // The queue notice goes out only while a view is attached. If the screen has
                // already gone, the parsed queue change is dropped.
                if (getMvpView() != null) IMNetEaseManager.get().chatRoomQueueChangeNotice(JsonObjectWrapper.parse(result));
            }

            @Override
            public void onFail(int code, String message) {
                // The view keeps what it shows.
            }
        };
        BaseMvpModel model = this.model;
        // The default params form the base map, and this call only adds roomId and tgUid. For
        // example, roomId 100 and targetUid 7 add roomId=100 and tgUid=7.
        Map<String, String> params = model.getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("tgUid", String.valueOf(targetUid));
        RoomApiClient.getApi().getMicInfo(params).enqueue(callback);
    }

    /**
     * Posts to the room pre-check address with an ArrayMap from ParamsFactory instead of the
     * model's default params. Ticket, uid and roomId are filled in by hand from IAuthCore.
     */
    public final void preCheckRoom(long roomId) {
        ArrayMap params = ParamsFactory.create();
        ArrayMap cache = CacheHolder.cache;
        params.put("ticket", ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getTicket());
        // The uid is made a string by concatenation with an empty string, since the map holds
        // strings.
        params.put("uid", "" + ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid());
        params.put("roomId", "" + roomId);
        // The room's singer activity, as RoomPresenter.preCheckRoom reads it for the current room.
        OkHttpManager.getInstance()
                .doPostRequest(UriProvider.roomPreCheck(), params, new MyCallBack<ServiceResult<ActivityRoomSingerInfo>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<ActivityRoomSingerInfo> response) {
                        // Nothing reaches the view unless all four checks pass: a response exists,
                        // it reports success, it carries data, and a view is attached. A network
                        // error is swallowed by the empty onError.
                        if (response != null && response.isSuccess() && response.getData() != null && getMvpView() != null) {
                            getMvpView().onActivitySingerUpdated(response.getData());
                        }
                    }
                });
    }

    /**
     * Fetches the activity rank for uid through getActRank. Success hands the result to
     * onAnchorRankUpdated without a null check, so a null body reaches the view as null.
     */
    public final void requestUserStatus(long uid) {
        OnRetrofitCallback<AnchorRankInfo> callback = new OnRetrofitCallback<AnchorRankInfo>() {
            @Override
            public void onSuccess(AnchorRankInfo result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.onAnchorRankUpdated(result);
            }

            @Override
            public void onFail(int code, String message) {
                // The view keeps what it shows.
            }
        };
        BaseMvpModel model = this.model;
        Map<String, String> params = model.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        RoomApiClient.getApi().getActRank(params).enqueue(callback);
    }

    /**
     * Fetches the interaction gift menu for a room by roomUid and roomType. The result goes to
     * onGiftMenuGot unchecked, like the rank above.
     */
    public final void requestRoomUserType(int roomType, long roomUid) {
        OnRetrofitCallback<GiftMenuConfigBean> callback = new OnRetrofitCallback<GiftMenuConfigBean>() {
            @Override
            public void onSuccess(GiftMenuConfigBean result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.onGiftMenuGot(result);
            }

            @Override
            public void onFail(int code, String message) {
                // The view keeps what it shows.
            }
        };
        BaseMvpModel model = this.model;
        Map<String, String> params = model.getDefaultParams();
        params.put("roomUid", String.valueOf(roomUid));
        params.put("roomType", String.valueOf(roomType));
        RoomApiClient.getApi().getInteractionGiftConfig(params).enqueue(callback);
    }

    /**
     * The local micro type in AvRoomDataManager is set before the server is asked. It stays set
     * even when the request fails or no room is current, because neither failure path restores it.
     */
    public final void switchMicroType(int microType) {
        AvRoomDataManager.get().setMicroType(microType);
        OnRetrofitCallback<Object> callback = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.dismissDialog();
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }
        };
        BaseMvpModel model = this.model;
        // With a current room the call is sent and the method returns. Otherwise the same callback
        // is failed by hand so the view still closes its dialog.
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        if (info != null) {
            Map<String, String> params = model.getDefaultParams();
            params.put("roomId", String.valueOf(info.getRoomId()));
            params.put("type", String.valueOf(microType));
            RoomApiClient.getApi().changeMicroType(params).enqueue(callback);
            return;
        }
        // A failure with no room uses code -1 and the localized return_data_error text. For
        // example, a call with no room open toasts that string after the dialog closes.
        String error = BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.return_data_error);
        callback.onFail(-1, error);
    }

    /**
     * The action argument is given to penaltyAnswer as the screenshot path, and the rest go to
     * model.punishRoomUser in the order res, minute, roomUid, str.
     */
    public final void sendMicroRequest(long roomUid, int res, String str, String action, int minute) {
        OnRetrofitCallback<Object> callback = penaltyAnswer(action);
        model.punishRoomUser(res, minute, roomUid, str, callback);
    }

    /**
     * Same pattern as sendMicroRequest, but through model.forbidUser, which also takes the target
     * user's id. action again becomes the screenshot path.
     */
    public final void sendMicroRequestWithTarget(int minute, long roomUid, String str, String action, long targetUid) {
        OnRetrofitCallback<Object> callback = penaltyAnswer(action);
        model.forbidUser(roomUid, minute, targetUid, str, callback);
    }

    /**
     * Without a current room this returns silently: no dialog is closed and no message is shown,
     * unlike switchMicroType.
     */
    public final void setSeatsFreeMic(int seats, boolean freeMic) {
        OnRetrofitCallback<Object> callback = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.dismissDialog();
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }
        };
        BaseMvpModel model = this.model;
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        if (info == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        params.put("seats", String.valueOf(seats));
        // The boolean is sent as 1 or 0. For example, seats 8 with freeMic true gives seats=8 and
        // freeMic=1, plus the room's uid, id and type.
        params.put("freeMic", String.valueOf(freeMic ? 1 : 0));
        params.put("roomUid", String.valueOf(info.getUid()));
        params.put("roomId", String.valueOf(info.getRoomId()));
        params.put("type", String.valueOf(info.getType()));
        // the room owner and managers use different endpoints
        if (AvRoomDataManager.get().isRoomOwner()) {
            RoomApiClient.getApi().updateRoom(params).enqueue(callback);
            return;
        }
        RoomApiClient.getApi().updateRoomByAdmin(params).enqueue(callback);
    }

    /**
     * A video that fails to render is no longer sent: false stops publishing the local stream,
     * true sends it again.
     */
    public final void setVideoRendering(boolean rendering) {
        RtcEngineManager.get().muteLocalVideoStream(!rendering);
    }

    /**
     * Switches media on one mic position of the current room. If no room is current it returns
     * without calling back.
     */
    public final void switchMicroMedia(int position, boolean media) {
        OnRetrofitCallback<Object> callback = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.dismissDialog();
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }
        };
        BaseMvpModel model = this.model;
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        if (info == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        // The link-mode ms room id is added to the same map before media, position and roomId are
        // put.
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        // Media is encoded as "1" or "0", so true at position 3 sends media=1 and position=3.
        params.put("media", media ? "1" : "0");
        params.put("position", String.valueOf(position));
        params.put("roomId", String.valueOf(info.getRoomId()));
        RoomApiClient.getApi().changeMicMedia(params).enqueue(callback);
    }

    /**
     * The room comes from the caller, not from RoomApiClient. info must be non-null, because
     * getUid is called on it unguarded.
     */
    public final void sendGiftChange(boolean free, int giftId, RoomInfo info) {
        OnRetrofitCallback<Object> callback = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.dismissDialog();
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }
        };
        BaseMvpModel model = this.model;
        Map<String, String> params = model.getDefaultParams();
        // Free is sent as changeType 1 and paid as 0. The gift id and the room's uid, type and id
        // go in the same request.
        params.put("changeType", free ? "1" : "0");
        params.put("giftId", String.valueOf(giftId));
        params.put("roomUid", String.valueOf(info.getUid()));
        params.put("roomType", String.valueOf(info.getType()));
        params.put("roomId", String.valueOf(info.getRoomId()));
        RoomApiClient.getApi().changeFeeStatus(params).enqueue(callback);
    }

    /**
     * Loads one page of ms room allocations with a fixed page size of 20. A failure reports null
     * to the view, as its comment says.
     */
    public final void requestMsRoomInfo(int pageNum, long roomId, long msRoomId) {
        HttpRequestCallBack<RoomAllocationMsInfo> callback = new HttpRequestCallBack<RoomAllocationMsInfo>() {
            @Override
            public void onSuccess(String message, RoomAllocationMsInfo response) {
                VideoRoomView view = getMvpView();
                if (view != null) view.onAllocationGot(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                // No allocation: the list shows that no link room is open.
                VideoRoomView view = getMvpView();
                if (view != null) view.onAllocationGot(null);
            }
        };
        BaseMvpModel model = this.model;
        Map<String, String> params = model.getDefaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(20));
        params.put("roomId", String.valueOf(roomId));
        // msRoomId is sent only when positive. For example, pageNum 2, roomId 100 and msRoomId 0
        // send pageNum=2, pageSize=20 and roomId=100 with no msRoomId.
        if (msRoomId > 0L) {
            params.put("msRoomId", String.valueOf(msRoomId));
        }
        model.postRequest(UriProvider.getAllocationMsRoomInfo(), params, callback);
    }

    /**
     * 获得主播活动的配置信息
     */
    public final void requestHotAnchorActive() {
        // Sent as a GET with only the default params.
        HttpRequestCallBack<List<HotAnchorActiveInfo>> callback = new HttpRequestCallBack<List<HotAnchorActiveInfo>>() {
            @Override
            public void onSuccess(String message, List<HotAnchorActiveInfo> response) {
                VideoRoomView view = getMvpView();
                // A null list is not forwarded, but an empty list is, so the view gets to decide
                // what an empty list means.
                if (view != null && response != null) view.onHotAnchorBanners(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Without an answer the banner stays hidden.
            }
        };
        BaseMvpModel model = this.model;
        Map<String, String> params = model.getDefaultParams();
        model.getRequest(UriProvider.hotAnchorActive(), params, callback);
    }

    /**
     * The signed-in user's goddess match reward milestones: the view shows them when there are any;
     * a failure is only logged.
     */
    public final void requestGoddessMilestones() {
        OnRetrofitCallback<GoddessMilestonesInfo> callback = new OnRetrofitCallback<GoddessMilestonesInfo>() {
            @Override
            public void onSuccess(GoddessMilestonesInfo result, String message) {
                VideoRoomView view = getMvpView();
                // The list is reached only through a non-null result. A null result or an empty
                // list shows nothing, and only a non-empty list reaches the view.
                List<GoddessMilestone> milestones = result != null ? result.getMilestones() : null;
                if (view != null && milestones != null && !milestones.isEmpty()) view.showGoddessMilestones(milestones);
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.i("room_log-->IM", "goddess milestones fail: " + code + " " + message);
            }
        };
        Map<String, String> params = model.getDefaultParams();
        // Unlike the other calls, this one goes through RxNet's GoddessMatchService rather than
        // RoomApiClient.
        RxNet.get().getService(GoddessMatchService.class).getGoddessMilestones(params).enqueue(callback);
    }

    /**
     * Fetches this user's mic status in the current room. finish decides whether the view hears
     * about it. With finish false the call only refreshes lianMicroStatusInfo quietly, and
     * failures are not shown.
     */
    public final void requestRoomAction(boolean finish) {
        OnRetrofitCallback<LianMicroStatusInfo> callback = new OnRetrofitCallback<LianMicroStatusInfo>() {
            @Override
            public void onSuccess(LianMicroStatusInfo result, String message) {
                // Stored before the finish check, so a silent refresh still updates the field that
                // other code can read.
                lianMicroStatusInfo = result;
                // The link-mic dialog shows the new status only while it is open.
                VideoRoomView view = getMvpView();
                if (finish && view != null && result != null) view.onLianMicroStatus(result);
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                // A failure is toasted only when finish is set. The no-room path below also lands
                // here, so with finish false it is silent.
                if (finish && view != null) view.toast(message);
            }
        };
        BaseMvpModel model = this.model;
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        if (info != null) {
            Map<String, String> params = model.getDefaultParams();
            params.put("roomId", String.valueOf(info.getRoomId()));
            RoomApiClient.getApi().getMyMicStatus(params).enqueue(callback);
            return;
        }
        // With no current room the callback is failed directly with -1 and the return_data_error
        // text, as in switchMicroType.
        String error = BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.return_data_error);
        callback.onFail(-1, error);
    }

    /**
     * Loads the multi-show configuration into AvRoomDataManager, where it is shared state rather
     * than view state.
     */
    public final void requestMultiShowConfig() {
        HttpRequestCallBack<MultiShowConfigInfo> callback = new HttpRequestCallBack<MultiShowConfigInfo>() {
            @Override
            public void onSuccess(String message, MultiShowConfigInfo response) {
                // The multi-show rooms read the boss seat price and the heartbeat interval from it.
                if (response != null) AvRoomDataManager.get().setMultiShowConfigInfo(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.i("room_log-->IM", "multi show config fail: " + code + " " + msg);
            }
        };
        BaseMvpModel model = this.model;
        Map<String, String> params = model.getDefaultParams();
        // Fetched as a GET with only the default params.
        model.getRequest(UriProvider.getMultiShowConfigInfo(), params, callback);
    }

    /**
     * Loads the mic list through getMicList. A failure calls onListLoaded with null, so the view
     * has to treat null as a failed load rather than an empty list.
     */
    public final void requestMicroConfig() {
        OnRetrofitCallback<List> callback = new OnRetrofitCallback<List>() {
            @Override
            public void onSuccess(List result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.onListLoaded(result);
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.onListLoaded(null);
            }
        };
        BaseMvpModel model = this.model;
        RoomApi api = RoomApiClient.getApi();
        Map<String, String> params = model.getDefaultParams();
        // The raw Callback cast skips the compile-time match between the call's and the callback's
        // type arguments.
        api.getMicList(params).enqueue((Callback) callback);
    }

    /**
     * The ticket data comes from model.loadRoomListPage with the room passed in and the fixed
     * arguments 1 and 3. A null result is not forwarded, and failures are ignored.
     */
    public final void requestRoomInfoUpdate(RoomInfo roomInfo) {
        OnRetrofitCallback<RoomTicketInfo> callback = new OnRetrofitCallback<RoomTicketInfo>() {
            @Override
            public void onSuccess(RoomTicketInfo result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null && result != null) view.onTicketGot(result);
            }

            @Override
            public void onFail(int code, String message) {
                // The view keeps what it shows.
            }
        };
        model.loadRoomListPage(roomInfo, 1, 3, callback);
    }

    /**
     * Asks the model's queryRoomInfo for mic apply data. A non-null result updates the view, and a
     * failure is toasted.
     */
    public final void loadRoomData() {
        OnRetrofitCallback<RoomMicroApplyInfo> callback = new OnRetrofitCallback<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(RoomMicroApplyInfo result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null && result != null) view.onMicroApplyUpdated(result);
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.toast(message);
            }
        };
        model.queryRoomInfo(callback);
    }

    /**
     * Uses the same getMicInfo call as requestRoomTarget, but the target goes under targetUid and
     * only when positive. The answer is reported like msModeAnswer's: an empty message with true,
     * or the failure message with false.
     */
    public final void setUserRole(long roomId, long targetUid) {
        OnRetrofitCallback<Object> callback = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.onMsModeResult("", true);
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.onMsModeResult(message, false);
            }
        };
        BaseMvpModel model = this.model;
        Map<String, String> params = model.getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        if (targetUid > 0L) {
            params.put("targetUid", String.valueOf(targetUid));
        }
        RoomApiClient.getApi().getMicInfo(params).enqueue((Callback) callback);
    }

    /**
     * Ends the live show of the current room, and returns silently when there is none.
     */
    public final void finishRoom(boolean live) {
        OnRetrofitCallback<Object> callback = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.dismissDialog();
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }
        };
        BaseMvpModel model = this.model;
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        if (info == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        // The flag is inverted into the code: live true sends finishType=0 and false sends
        // finishType=1.
        params.put("finishType", live ? "0" : "1");
        params.put("roomId", String.valueOf(info.getRoomId()));
        // The raw cast passes the Object callback to endLive's call, as in requestMicroConfig.
        RoomApiClient.getApi().endLive(params).enqueue((Callback) callback);
    }

    /**
     * The answer of a penalty (anchor punished, user blocked), as AudioRoomDetailPresenter's reports:
     * once it went through, the screenshot is uploaded and its URL linked to the block; the view
     * closes its dialog and shows the server's message either way.
     */
    private OnRetrofitCallback<Object> penaltyAnswer(String screenshot) {
        return new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                VideoRoomView view = getMvpView();
                // A detached view stops everything here, including the screenshot upload, not only
                // the dialog and toast.
                if (view == null) return;
                // A null path or a path to a missing file skips the upload, and the dialog and
                // toast still follow.
                File uploadFile = screenshot == null ? null : new File(screenshot);
                if (uploadFile != null && uploadFile.exists()) {
                    // The upload runs asynchronously. The dialog and toast below run right after
                    // it starts, without waiting for it.
                    ServiceLocator.getCore(IFileCore.class).upload(uploadFile, new RequestResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // The local screenshot is deleted only after a successful upload. A
                            // failed upload leaves the file and only logs.
                            uploadFile.delete();
                            // The URL is linked only when the penalty answer's data is a Json. It
                            // is linked to that data's blockId, and any other data type leaves the
                            // upload unlinked.
                            if (data instanceof Json) {
                                new com.caltevio.mobile.room.model.RoomApi().submitBlockFileUrl(((Json) data).num("blockId"), (String) result);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            LogUtil.i("room_log-->IM", "upload file failed: " + code + " " + msg);
                        }
                    });
                }
                view.dismissDialog();
                view.toast(message);
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }
        };
    }

    /**
     * The answer of a link-mic (MS) mode request (seats, voice applications, invitations): the view
     * hears that it went through, or the failure's message, as for setUserRole.
     */
    private HttpRequestCallBack<Object> msModeAnswer() {
        // A new callback is built per request, so separate mic calls share no state through it.
        return new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                VideoRoomView view = getMvpView();
                if (view != null) view.onMsModeResult("", true);
            }

            @Override
            public void onFailure(int code, String msg) {
                VideoRoomView view = getMvpView();
                if (view != null) view.onMsModeResult(msg, false);
            }
        };
    }

    /**
     * Bans the current user's own mic in link mode. tgUid is the signed-in uid from IAuthCore, so
     * the user is their own target.
     */
    public final void banMyMic() {
        HttpRequestCallBack<Object> callback = msModeAnswer();
        BaseMvpModel model = this.model;
        if (RoomApiClient.getCurrentRoomInfo() == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        // Link-mode requests add the ms room id through the data manager before their own keys are
        // put.
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        ArrayMap cache = CacheHolder.cache;
        params.put("tgUid", String.valueOf(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid()));
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        // The room is read a second time here. The guard at the top of the method makes the
        // non-null branch the expected one, and roomId goes out as its decimal text.
        params.put("roomId", String.valueOf(info != null ? Long.valueOf(info.getRoomId()) : null));
        model.postRequest(UriProvider.msBanMyMic(), params, callback);
    }

    /**
     * Accepts a mic invitation by its code. Only inviteCode and roomId are added, with no ms room
     * id, unlike banMyMic.
     */
    public final void agreeMicInvite(String inviteCode) {
        HttpRequestCallBack<Object> callback = msModeAnswer();
        BaseMvpModel model = this.model;
        if (RoomApiClient.getCurrentRoomInfo() == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        params.put("inviteCode", inviteCode);
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        params.put("roomId", String.valueOf(info != null ? Long.valueOf(info.getRoomId()) : null));
        model.postRequest(UriProvider.msMicInviteAgree(), params, callback);
    }

    /**
     * Approves uid's voice mic application in the current room. rejectVoiceMic sends the same
     * tgUid and roomId to the reject address.
     */
    public final void agreeVoiceMic(long uid) {
        HttpRequestCallBack<Object> callback = msModeAnswer();
        BaseMvpModel model = this.model;
        if (RoomApiClient.getCurrentRoomInfo() == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        params.put("tgUid", String.valueOf(uid));
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        params.put("roomId", String.valueOf(info != null ? Long.valueOf(info.getRoomId()) : null));
        model.postRequest(UriProvider.msMicVoiceAgree(), params, callback);
    }

    /**
     * Updates the room's match settings. condition is sent twice, under autoIdal and under match.
     * avtar becomes avatar and name becomes title.
     */
    public final void requestMatchRoom(int type, String avtar, String name, String condition, String gender) {
        OnRetrofitCallback<RoomMatchUpdateInfo> callback = new OnRetrofitCallback<RoomMatchUpdateInfo>() {
            @Override
            public void onSuccess(RoomMatchUpdateInfo result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.dismissDialog();
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) {
                    view.dismissDialog();
                    view.toast(message);
                }
            }
        };
        BaseMvpModel model = this.model;
        Map<String, String> params = model.getDefaultParams();
        params.put("avatar", avtar);
        params.put("autoIdal", condition);
        params.put("match", condition);
        // advMatch is added only for a non-null gender, so a null gender leaves it out of the
        // request entirely.
        if (gender != null) {
            params.put("advMatch", gender);
        }
        params.put("roomType", String.valueOf(type));
        params.put("title", name);
        RoomApiClient.getApi().updateRoomMatch(params).enqueue(callback);
    }

    /**
     * Applies for a voice mic in the current link-mode room. Only the ms room id and roomId are
     * added to the default params.
     */
    public final void applyVoiceMic() {
        HttpRequestCallBack<Object> callback = msModeAnswer();
        BaseMvpModel model = this.model;
        if (RoomApiClient.getCurrentRoomInfo() == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        params.put("roomId", String.valueOf(info != null ? Long.valueOf(info.getRoomId()) : null));
        model.postRequest(UriProvider.msMicVoiceApply(), params, callback);
    }

    /**
     * Same keys as agreeVoiceMic: tgUid and roomId go to the reject address, and the answer goes
     * through msModeAnswer.
     */
    public final void rejectVoiceMic(long uid) {
        HttpRequestCallBack<Object> callback = msModeAnswer();
        BaseMvpModel model = this.model;
        if (RoomApiClient.getCurrentRoomInfo() == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        params.put("tgUid", String.valueOf(uid));
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        params.put("roomId", String.valueOf(info != null ? Long.valueOf(info.getRoomId()) : null));
        model.postRequest(UriProvider.msMicVoiceReject(), params, callback);
    }

    /**
     * Takes a boss mic seat. micSwitch is always 1 and cameraSwitch is passed through. For
     * example, position 2 with cameraSwitch 0 sends micPosition=2, micSwitch=1 and cameraSwitch=0.
     */
    public final void upBossMic(int position, int cameraSwitch) {
        HttpRequestCallBack<Object> callback = msModeAnswer();
        BaseMvpModel model = this.model;
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        if (info == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        params.put("roomId", String.valueOf(info.getRoomId()));
        params.put("micPosition", String.valueOf(position));
        params.put("micSwitch", String.valueOf(1));
        params.put("cameraSwitch", String.valueOf(cameraSwitch));
        model.postRequest(UriProvider.msUpBossMicro(), params, callback);
    }

    /**
     * Takes a host mic seat. Unlike the other mic calls, it also does nothing when the model is
     * null, and it adds no ms room id.
     */
    public final void upHostMic(int position) {
        BaseMvpModel model = this.model;
        if (model != null) {
            HttpRequestCallBack<Object> callback = msModeAnswer();
            if (RoomApiClient.getCurrentRoomInfo() != null) {
                Map<String, String> params = model.getDefaultParams();
                RoomInfo info = RoomApiClient.getCurrentRoomInfo();
                // After the room check above, roomId is the room id's text. The empty string
                // covers only a room that has vanished since then.
                String roomId = info == null ? "" : Long.valueOf(info.getRoomId()).toString();
                params.put("roomId", roomId);
                params.put("micPosition", String.valueOf(position));
                model.postRequest(UriProvider.msUpHostMicro(), params, callback);
            }
        }
    }

    /**
     * Branches on background. true reports the background state to the server through the model
     * with a SilentCallback. false schedules a one-time BackgroupWorker.
     */
    public final void handleLianMicroState(int rId, boolean background) {
        if (background) {
            SilentCallback callback = new SilentCallback(6);
            model.reportBackgroundStatus(true, rId, callback);
            return;
        }
        WorkRequest backRequest = new OneTimeWorkRequest.Builder(BackgroupWorker.class).build();
        // WorkManager is given the application context and a work request with no input data. The
        // work runs outside this presenter's lifetime.
        WorkManager.getInstance(BasicConfig.INSTANCE.getAppContext()).enqueue(backRequest);
    }

    public final void cancelMic(int position, Long msRoomId) {
        // Unboxing happens first, so a null msRoomId throws a NullPointerException before any
        // request is built.
        long msRoomIdValue = msRoomId;
        HttpRequestCallBack<Object> callback = msModeAnswer();
        BaseMvpModel model = this.model;
        if (RoomApiClient.getCurrentRoomInfo() == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        // msRoomId is sent only when positive. For example, 0 sends just the default params and
        // roomId.
        if (msRoomIdValue > 0L) {
            params.put("msRoomId", String.valueOf(msRoomIdValue));
        }
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        params.put("roomId", String.valueOf(info != null ? Long.valueOf(info.getRoomId()) : null));
        model.postRequest(UriProvider.msCancelMic(), params, callback);
    }

    /**
     * Takes uid off the mic in the current link-mode room. The answer goes through msModeAnswer.
     */
    public final void downMic(int position, long uid) {
        HttpRequestCallBack<Object> callback = msModeAnswer();
        BaseMvpModel model = this.model;
        if (RoomApiClient.getCurrentRoomInfo() == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        params.put("roomId", String.valueOf(info.getRoomId()));
        params.put("tgUid", String.valueOf(uid));
        // A negative position leaves micPosition out. For example, -1 sends only roomId, tgUid and
        // the ms room id, and 0 or more adds micPosition.
        if (position > -1) {
            params.put("micPosition", String.valueOf(position));
        }
        model.postRequest(UriProvider.msDownMic(), params, callback);
    }

    /**
     * Loads a page of mic applications from model.loadRoomPage, starting at start, with 20 as its
     * second argument. The view gets the apply list and the user's own entry.
     */
    public final void requestMicroList(int start) {
        OnRetrofitCallback<RoomMicroApplyInfo> callback = new OnRetrofitCallback<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(RoomMicroApplyInfo result, String message) {
                VideoRoomView view = getMvpView();
                if (view != null && result != null) view.onApplyListGot(result.getApplyList(), result.getMine());
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.toast(message);
            }
        };
        model.loadRoomPage(start, 20, callback);
    }

    /** A page of the multi-show room's mic applications, shown as the other apply lists are. */
    public final void requestMicroApplyList(int pageNum, int pageSize) {
        HttpRequestCallBack<RoomMicroApplyInfo> callback = new HttpRequestCallBack<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(String message, RoomMicroApplyInfo response) {
                VideoRoomView view = getMvpView();
                if (view != null && response != null) view.onApplyListGot(response.getApplyList(), response.getMine());
            }

            @Override
            public void onFailure(int code, String msg) {
                VideoRoomView view = getMvpView();
                if (view != null) view.toast(msg);
            }
        };
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        if (info == null) {
            return;
        }
        // roomId and the paging values are put before the ms room id is added from the data
        // manager.
        Map<String, String> params = model.getDefaultParams();
        params.put("roomId", String.valueOf(info.getRoomId()));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        model.postRequest(UriProvider.multiShowConnectMicroApplyList(), params, callback);
    }

    /**
     * Asks loadRoomPage for page 1 with 0 as its second argument. A failure is only logged, so the
     * count shown stays as it was.
     */
    public final void requestMicroListDefault() {
        OnRetrofitCallback<RoomMicroApplyInfo> callback = new OnRetrofitCallback<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(RoomMicroApplyInfo result, String message) {
                // Only the count of applications is wanted here.
                VideoRoomView view = getMvpView();
                if (view != null && result != null) view.refreshApplyCount(result);
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.i("room_log-->IM", "micro apply count fail: " + code + " " + message);
            }
        };
        model.loadRoomPage(1, 0, callback);
    }

    public final void checkLiveEnd() {
        HttpRequestCallBack<Boolean> callback = new HttpRequestCallBack<Boolean>() {
            @Override
            public void onSuccess(String message, Boolean ended) {
                // The owner went offline and did not come back: the live has ended.
                VideoRoomView view = getMvpView();
                // Only an explicit true ends the live. A null or false answer changes nothing.
                if (view != null && Boolean.TRUE.equals(ended)) view.onAdminOffline();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.i("room_log-->IM", "live end check fail: " + code + " " + msg);
            }
        };
        BaseMvpModel model = this.model;
        if (RoomApiClient.getCurrentRoomInfo() == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        // liveRecordId and roomId are each read from a fresh lookup of the current room, after the
        // same guard.
        params.put("liveRecordId", String.valueOf(info != null ? info.getLiveRecordId() : null));
        RoomInfo currentInfo = RoomApiClient.getCurrentRoomInfo();
        params.put("roomId", String.valueOf(currentInfo != null ? Long.valueOf(currentInfo.getRoomId()) : null));
        model.postRequest(UriProvider.msLiveIsEnd(), params, callback);
    }

    /**
     * Agrees to or rejects applyInfo's connect-mic request. applyInfo must be non-null. Without a
     * current room it returns silently.
     */
    public final void handleMicroApply(MicroApplyInfo applyInfo, int position, boolean agree) {
        OnRetrofitCallback<Object> callback = new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                VideoRoomView view = getMvpView();
                // On success the item at position is removed. position has to still be the
                // applicant's index in the view's list when the answer arrives.
                if (view != null) view.removeApplyItem(position);
            }

            @Override
            public void onFail(int code, String message) {
                VideoRoomView view = getMvpView();
                if (view != null) view.toast(message);
            }
        };
        BaseMvpModel model = this.model;
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        if (info == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        params.put("roomId", String.valueOf(info.getRoomId()));
        params.put("tgUid", String.valueOf(applyInfo.getUid()));
        // agree picks agreeConnectMic and false picks rejectConnectMic. Both get the same roomId
        // and tgUid map.
        if (agree) {
            RoomApiClient.getApi().agreeConnectMic(params).enqueue((Callback) callback);
            return;
        }
        RoomApiClient.getApi().rejectConnectMic(params).enqueue((Callback) callback);
    }

    /**
     * Sends a multi-show heartbeat with a SilentCallback, so the view never hears the outcome.
     */
    public final void updateMicroRoomInfo() {
        SilentCallback callback = new SilentCallback(8);
        BaseMvpModel model = this.model;
        Map<String, String> params = model.getDefaultParams();
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        // There is no early return without a room. In that case the ternary gives null, and
        // String.valueOf sends roomId as the text "null".
        params.put("roomId", String.valueOf(info != null ? Long.valueOf(info.getRoomId()) : null));
        RoomApiClient.getApi().sendMultiShowHeartbeat(params).enqueue(callback);
    }

    /** Whether this user holds the multi-show room's host permission (requestHostPermission's last answer). */
    private boolean linkHost;

    /**
     * Returns the last known answer. It is false until requestHostPermission succeeds with msHost
     * set, and a failed check keeps the previous value.
     */
    public final boolean isLinkHost() {
        return linkHost;
    }

    /**
     * Asks the server for this user's own seat (room/mic/info) and keeps its host permission
     * (msHost); off the mic there is no seat and no host permission.
     */
    public final void requestHostPermission() {
        RoomQueueInfo myself = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        // Off the mic there is nothing to ask, so the permission is cleared at once and no request
        // is made.
        if (myself == null || myself.mRoomMicInfo == null) {
            linkHost = false;
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        // The current user's mic position and the data manager's room id identify the seat to ask
        // about.
        params.put("micPosition", String.valueOf(myself.mRoomMicInfo.getPosition()));
        params.put("roomId", String.valueOf(AvRoomDataManager.get().getRoomId()));
        OkHttpManager.getInstance().doPostRequest(UriProvider.roomMicInfo(), params, new HttpRequestCallBack<RoomSingerMicInfo>() {
            @Override
            public void onSuccess(String message, RoomSingerMicInfo info) {
                // Set asynchronously, so isLinkHost called right after requestHostPermission still
                // returns the previous value. A null answer counts as no permission.
                linkHost = info != null && info.getMsHost();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.i("room_log-->IM", "host permission check fail: " + code + " " + msg);
            }
        });
    }

    /**
     * Whether uid is on a blacklist with this user (the room model's check): a video room hears it
     * through onRoomBlacklistChecked, the others through onUserBlacklistChecked, and only with the
     * user's info.
     */
    public final void checkBlacklistForRoom(long uid, UserInfo userInfo, RoomInfo roomInfo) {
        new com.caltevio.mobile.room.model.RoomApi().checkBlacklist(uid, new HttpRequestCallBack<Json>() {
            @Override
            public void onSuccess(String message, Json response) {
                VideoRoomView view = getMvpView();
                if (view == null) {
                    return;
                }
                // A missing body counts as not blacklisted.
                boolean inBlacklist = response != null && response.boo("inBlacklist");
                // roomInfo is dereferenced here without a check, so callers must pass a non-null
                // room.
                if (roomInfo.isVideoRoom()) {
                    view.onRoomBlacklistChecked(uid, inBlacklist);
                } else if (userInfo != null) {
                    view.onUserBlacklistChecked(uid, inBlacklist, userInfo);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    // A failure toasts the code and the message joined by a space. For example,
                    // code 500 with "busy" shows "500 busy".
                    getMvpView().toast(code + " " + msg);
                }
            }
        });
    }

    /**
     * The link-mode (MS) rooms' mic queue, synced when the link screen opens and after its relay
     * starts: the view's onMicQueueUpdated hears it, onMsModeQueueFail a failure's message.
     */
    public final void syncRoomState() {
        RoomInfo info = RoomApiClient.getCurrentRoomInfo();
        if (info == null) {
            return;
        }
        Map<String, String> params = model.getDefaultParams();
        params.put("roomId", String.valueOf(info.getRoomId()));
        // roomId is put before the ms room id is added, so both go with the queue request.
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        RoomApiClient.getApi().getMultiShowQueue(params).enqueue(new OnRetrofitCallback<List<RoomQueueInfo>>() {
            @Override
            public void onSuccess(List<RoomQueueInfo> queue, String message) {
                if (getMvpView() != null) {
                    // The queue list goes to the view as received, with no null check, so a null
                    // body arrives as null.
                    getMvpView().onMicQueueUpdated(queue);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getMvpView() != null) {
                    getMvpView().onMsModeQueueFail(message);
                }
            }
        });
    }
}
