/*
 * Screen presenter for a live audio/video room: each public method sends one request through
 * RoomApi, LuckyBagApi, IMNetEaseManager or OkHttpManager, and its asynchronous callback passes
 * the outcome to the attached view, nearly always after checking that getMvpView() is still
 * non-null. Room, mic-queue and audio-engine state is not kept here; it is read from and written
 * to the AvRoomDataManager and RtcEngineManager singletons. onEnterRoom chains several of these
 * calls: refreshMicQueue either applies the user's own mic slot to the audio engine or opens a mic
 * as owner, then action dialogs and the room lucky bag are loaded. The requesting flag guards only
 * setMicLock against overlapping requests; every other request can be issued again while one is
 * still in flight.
 */
package com.caltevio.mobile.room.presenter.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.ait.AitBlock;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.bean.UserExperienceUpdateInfo;
import com.pelridor.xchat_core.ext.AnyExtKt;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.home.RecommendRoomInfo;
import com.pelridor.xchat_core.initial.RoomLuckyPoundInitInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo;
import com.pelridor.xchat_core.room.bean.GameRewardBannerInfo;
import com.pelridor.xchat_core.room.bean.IMChatMembers;
import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomRtcInfo;
import com.pelridor.xchat_core.room.bean.RoomSingerMicInfo;
import com.pelridor.xchat_core.room.bean.barrage.BarrageCountInfo;
import com.pelridor.xchat_core.room.bean.im.IMRoomLevelUpBean;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import unnamed.ServiceLocator;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.entity.IMReportResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.Json;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.List;
import java.util.Map;

import mutelist.ChatMuteMember;

import giftsend.GiftSendCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import room.RoomApi;

import luckybag.LuckyBagApi;

import roomview.RoomDetailView;

import callback.ResultCallback;

/**
 * Generic over the view type so a subclass can bind a narrower RoomDetailView. Views are reached
 * through getMvpView(), or through the mMvpView field in upgradeRoomLevel, and callbacks that find
 * no view skip their view updates.
 */
public class BaseRoomDetailPresenter<V extends RoomDetailView> extends BaseMvpPresenter<V> {
    /**
     * True while a lockMic request is pending. setMicLock ignores new calls until it is cleared,
     * and both callback branches clear it, so a failed lock never blocks later ones.
     */
    private boolean requesting = false;
    /**
     * Created eagerly and shared by most requests. It is also the source of the room info and room
     * id returned by getRoomInfo2 and getCurrentRoomId.
     */
    protected RoomApi roomApi = new RoomApi();
    /**
     * Read only through getLuckyBagApi, which creates it on first use.
     */
    private LuckyBagApi luckyBagApi;
    /**
     * Created on demand by getRoomEventViewModel. It is protected, so a subclass may set it before
     * that first call.
     */
    protected RoomEventViewModel roomEventViewModel;

    /**
     * isRoomInfo is passed through unchanged to the request. On success the view gets the follow
     * state first, then three views of the same RoomExtraInfo, and the game box info is cached. A
     * null result or a detached view skips all of this, including the cache write.
     */
    public void loadRoomExtraInfo(long uid, long roomId, int roomType, int isRoomInfo) {
        roomApi.getRoomExtraInfo(uid, roomId, roomType, isRoomInfo, new OnRetrofitCallback<RoomExtraInfo>() {
            @Override
            public void onSuccess(@Nullable RoomExtraInfo result, @NotNull String msg) {
                if (result != null && getMvpView() != null) {
                    getMvpView().updateFollowState(result.isFollow());
                    getMvpView().onRoomExtraInfo(result);
                    getMvpView().updateRoomExtraViews(result);
                    getMvpView().applyRoomExtraInfo(result);
                    // The cache write sits inside the view check, so it does not happen while no
                    // view is attached.
                    DemoCache.saveGameBoxInfo(result.getBox());
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                if (getMvpView() != null) {
                    // Failure code 10095 is shown as followed before the message toast, the same
                    // handling notifyRoomStatus uses on failure.
                    if (code == 10095) {
                        getMvpView().updateFollowState(Boolean.TRUE);
                    }
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * The new level is stored in AvRoomDataManager before the view is checked, so the stored level
     * changes even after the view is gone. A null result changes nothing.
     */
    public void upgradeRoomLevel(long uid) {
        roomApi.getRoomLevelUp(uid, new OnRetrofitCallback<IMRoomLevelUpBean>() {
            @Override
            public void onSuccess(@Nullable IMRoomLevelUpBean result, @NotNull String msg) {
                if (result != null) {
                    AvRoomDataManager.get().updateRoomLevel(uid, result.roomLv);
                    if (mMvpView != null) {
                        mMvpView.onRoomLevelUp(result);
                    }
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
            }
        });
    }

    /**
     * Creates the API object on the first call and returns the same instance afterwards. The check
     * is not synchronized.
     */
    public LuckyBagApi getLuckyBagApi() {
        if (luckyBagApi == null) {
            luckyBagApi = new LuckyBagApi();
        }
        return luckyBagApi;
    }

    /**
     * The result goes to the view even when it is null. Failures are dropped, so the view hears
     * nothing in that case.
     */
    public void loadLuckyPoundInit(long startId, long microphone, int pageItem) {
        roomApi.getLuckyPoundInit(startId, microphone, pageItem, new OnRetrofitCallback<RoomLuckyPoundInitInfo>() {
            @Override
            public void onSuccess(@Nullable RoomLuckyPoundInitInfo result, @NotNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().onLuckyPoundInit(result);
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {

            }
        });
    }

    /**
     * The first request argument is fixed at 0, and only the page number comes from the caller.
     */
    public void loadRoomMembers(int page) {
        roomApi.getRoomMembers(0, page, new ResultCallback<IMChatMembers>() {
            @Override
            public void onSuccess(IMChatMembers result) {
                if (getMvpView() != null) {
                    getMvpView().onRoomMembers(result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed page leaves the member list as it was.
            }
        });
    }

    /**
     * Posts a form built from the common default params plus the current uid, ticket, the mic
     * position and the room id held by AvRoomDataManager. Each outcome ends in one onMicInfo call
     * for the same position while a view is attached. The data is null on a network error, a null
     * response or an unsuccessful one.
     */
    public void loadMicInfo(int micPosition) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // Appending "" turns the numeric uid into its decimal string, as is done for roomId below.
        params.put("uid", ServiceLocator.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
        params.put("micPosition", String.valueOf(micPosition));
        params.put("roomId", AvRoomDataManager.get().getRoomId() + "");
        OkHttpManager.getInstance().doPostRequest(UriProvider.roomMicInfo(), params, new MyCallBack<ServiceResult<RoomSingerMicInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onMicInfo(micPosition, null);
                }
            }

            @Override
            public void onResponse(ServiceResult<RoomSingerMicInfo> response) {
                if (getMvpView() != null) {
                    getMvpView().onMicInfo(micPosition, response != null && response.isSuccess() ? response.getData() : null);
                }
            }
        });
    }

    public IMChatRoomMember getRoomOwnerMember() {
        return AvRoomDataManager.get().getRoomOwnerDefaultMemberInfo();
    }

    /**
     * Returns the user's own queue entry only when it carries mic info. An entry without
     * mRoomMicInfo counts as not on a mic. applyMicStatus relies on this, because it reads
     * mRoomMicInfo without a null check.
     */
    protected RoomQueueInfo getMyQueueInfoOnMic() {
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
        if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null) {
            return roomQueueInfo;
        }
        return null;
    }

    /**
     * The room info is read once, before the request, and the callback uses that copy. Its video
     * channel is sent, or 0 when there is no room info. The token reaches the view when there was
     * no room info or the room reports isHasPush() false. Rooms with push enabled get no token
     * from this call.
     */
    public void loadRtcInfo(long roomId, int payRoomType) {
        RoomInfo roomInfo = getRoomInfo2();
        roomApi.getRtcInfo(roomId, payRoomType, roomInfo != null ? roomInfo.getVideoChannel() : 0, new OnRetrofitCallback<RoomRtcInfo>() {
            @Override
            public void onSuccess(@Nullable RoomRtcInfo result, @NotNull String msg) {
                if (result != null && getMvpView() != null) {
                    if (roomInfo == null) {
                        getMvpView().onRtcToken(result.getToken(), result.getPrivateMapKey());
                    } else if (!roomInfo.isHasPush()) {
                        getMvpView().onRtcToken(result.getToken(), result.getPrivateMapKey());
                    }
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {

            }
        });
    }

    /**
     * Does nothing when roomApi has no current room. On success the server's Integer goes straight
     * to the view.
     */
    public void grabLuckyBag(LuckyBagInfo luckyBagInfo) {
        RoomInfo roomInfo = getRoomInfo2();
        if (roomInfo == null) return;
        getLuckyBagApi().grabLuckyBag(roomInfo.getRoomId(), luckyBagInfo, new HttpRequestCallBack<Integer>() {
            @Override
            public void onSuccess(String msg, Integer response) {
                if (getMvpView() != null) {
                    getMvpView().onGrabRoomLuckyBagResult(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    // Failure codes are split three ways: 10119 is reported as a result of 0 with
                    // no toast, 10121 toasts and marks the bag as already received, and any other
                    // code toasts and asks the view to reset the bag.
                    if (code == 10119) {
                        getMvpView().onGrabRoomLuckyBagResult(0);
                    } else if (code == 10121) {
                        getMvpView().toast(msg);
                        getMvpView().onGrabRoomLuckyBagAlreadyReceived();
                    } else {
                        getMvpView().toast(msg);
                        getMvpView().onGrabRoomLuckyBagReset();
                    }
                }
            }
        });
    }

    /**
     * Needs a current room from roomApi. A failure is only logged, so the view receives no init
     * callback.
     */
    public void initRoomLuckyBag() {
        RoomInfo roomInfo = getRoomInfo2();
        if (roomInfo == null) return;
        getLuckyBagApi().initLuckyBag(roomInfo.getRoomId(), new HttpRequestCallBack<LuckyBagInfo>() {
            @Override
            public void onSuccess(String msg, LuckyBagInfo response) {
                if (getMvpView() != null) {
                    getMvpView().onInitRoomLuckyBagResult(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("initRoomLuckyBag", "onFailure >> code : " + code + " ; msg : " + msg);
            }
        });
    }

    public boolean isAudienceRole2() {
        return RtcEngineManager.get().isAudienceRole();
    }

    /**
     * Looks up the account as a numeric uid, while the admin and owner checks below pass the uid
     * as its decimal string.
     */
    public boolean isUserOnMic(long account) {
        return AvRoomDataManager.get().isOnMic(account);
    }

    public boolean isSelfOnMic() {
        return AvRoomDataManager.get().isOnMic(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * A missing current user counts as not being the highest level.
     */
    public boolean isCurrentUserHighestLevel() {
        return this.getCurrentUserInfo() != null && this.getCurrentUserInfo().isOuterTubeHighestLevel();
    }

    public boolean isRemoteMuted() {
        return RtcEngineManager.get().isRemoteMute();
    }

    public boolean isUserRoomAdmin(long uid) {
        return AvRoomDataManager.get().isRoomAdmin(String.valueOf(uid));
    }

    public boolean isCurrentRoomAdmin() {
        return AvRoomDataManager.get().isRoomAdmin();
    }

    public boolean isUserRoomOwner(long uid) {
        return AvRoomDataManager.get().isRoomOwner(String.valueOf(uid));
    }

    public boolean isCurrentRoomOwner() {
        return AvRoomDataManager.get().isRoomOwner();
    }

    /**
     * The audio engine is addressed by room type: 1 for video rooms and 0 otherwise. toggleMute
     * and applyMicStatus use the same mapping. This method always mutes; without room info it does
     * nothing.
     */
    public void muteSelfByRoomType() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;
        RtcEngineManager.get().setMute(roomInfo.isVideoRoom() ? 1 : 0, true);
    }

    /**
     * The mic queue is refreshed first so the local mic state matches the queue before anything
     * else runs. The room-type branch only writes a log. Action dialogs are skipped when the room
     * manager reports auto-link. The lucky bag is loaded last in both cases.
     */
    public void onEnterRoom() {
        refreshMicQueue();
        if (AvRoomDataManager.get().isAudioRoom()) {
            LogUtil.d("onEnterRoom", "refreshRoomManagerMember");
        } else {
            LogUtil.d("onEnterRoom", "roomType : " + AvRoomDataManager.get().getCurrentRoomType());
        }
        if (!AvRoomDataManager.get().isAutoLink()) {
            loadActionDialogs();
        }
        initRoomLuckyBag();
    }

    /**
     * Wraps requestGiftReceive so the view gets the account back with either the result or the
     * failure, and can tell which user the reply belongs to.
     */
    public void loadGiftReceive(long account) {
        requestGiftReceive(account, new ResultCallback<GiftReceiveInfo>() {
            @Override
            public void onSuccess(GiftReceiveInfo result) {
                if (getMvpView() != null) {
                    getMvpView().onGiftReceiveInfo(account, result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().onGiftReceiveInfoFail(account);
                }
            }
        });
    }

    /**
     * The uid is passed as a string and no callback is given, so the result never reaches the
     * view.
     */
    public void setRoomManager(boolean markRole, long uid) {
        IMNetEaseManager.get().markManager(String.valueOf(uid), markRole, null);
    }

    /**
     * Only a response whose errno is non-zero produces a toast, showing errmsg. errno 0 finishes
     * silently. A transport error toasts the exception message.
     */
    public void kickMember2(long uid) {
        IMNetEaseManager.get().kickMember(String.valueOf(uid), new MyCallBack<Json>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().toast(e.getMessage());
                }
            }

            @Override
            public void onResponse(Json response) {
                if (getMvpView() != null && response != null && response.num("errno") != 0) {
                    getMvpView().toast(response.str("errmsg"));
                }
            }
        });
    }

    /**
     * Same errno handling as kickMember2, but an error toasts the whole exception string instead
     * of only its message.
     */
    public void muteChatRoomMember(String account, int status) {
        IMNetEaseManager.get().markChatRoomMute(account, status, new MyCallBack<Json>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().toast(e.toString());
                }
            }

            @Override
            public void onResponse(Json response) {
                if (getMvpView() != null && response != null && response.num("errno") != 0) {
                    getMvpView().toast(response.str("errmsg"));
                }
            }
        });
    }

    /**
     * Drops the call while another lock request is pending. The server result is not passed to the
     * view in either case.
     */
    public void setMicLock(int micPosition, boolean isLocked) {
        if (requesting) {
            return;
        }
        requesting = true;
        roomApi.lockMic(micPosition, isLocked, new OnRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                requesting = false;
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                requesting = false;
            }
        });
    }

    /**
     * The view learns the requested mute value only after the server accepts it. A failure toasts
     * the message and leaves the view's state unchanged.
     */
    public void setMicMuted(int position, final boolean mute) {
        roomApi.muteMic(position, mute, new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(@Nullable Object result, @NotNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().onMicMuteChanged(mute);
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * Uses the room id from AvRoomDataManager, and returns without a request when there is no room
     * info. The success toast text depends on isAdd. An unsuccessful response toasts the server
     * errmsg.
     */
    public void addRoomBlacklist(long uid, boolean isAdd, boolean isVideoRoom) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;
        long roomId = roomInfo.getRoomId();
        IMNetEaseManager.get().addRoomBlackList(String.valueOf(roomId), String.valueOf(uid), isAdd, isVideoRoom, new MyCallBack<IMReportResult<Object>>() {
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
                        if (isAdd) {
                            getMvpView().toast(getString(R.string.add_to_room_black_list_success));
                        } else {
                            getMvpView().toast(getString(R.string.black_operate_success));
                        }
                    } else {
                        getMvpView().toast(response.getErrmsg());
                    }
                }
            }
        });
    }

    /**
     * Uses the on-mic check from getMyQueueInfoOnMic, so a queue entry without mic info counts as
     * not queued. An owner in that case opens the mic with position -1 and open set to true.
     */
    public void refreshMicQueue() {
        RoomQueueInfo selfRoomQueueInfo = getMyQueueInfoOnMic();
        //如果我在队列内
        if (selfRoomQueueInfo != null) {
            applyMicStatus(selfRoomQueueInfo);
        } else if (isCurrentRoomOwner()) {//如果我是房主
            openMicPosition(-1, true);
        }
    }

    /**
     * Success is silent. On failure any dialog is dismissed first. Code 2103 goes to
     * onMicBlackList with 10, while sendGift maps the same code to 3. Every other code toasts the
     * message.
     */
    public void openMicPosition(int micPosition, boolean isOpen) {
        roomApi.openMic(micPosition, isOpen, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    if (errorCode == 2103) {
                        getMvpView().onMicBlackList(10);
                    } else {
                        getMvpView().toast(msg);
                    }
                }
            }
        });
    }

    /**
     * The list passed in goes back to the view unchanged. The server data only decides hasMute,
     * which is true when the returned array has at least one entry. A response without a data
     * array toasts its message instead. These toasts use AnyExtKt, so they do not depend on the
     * view.
     */
    public void loadMuteList(final long roomId, final List<ChatMuteMember> muteMemberList, final boolean isVideoRoom) {
        IMNetEaseManager.get().fetchChatRoomMuteList(roomId, new MyCallBack<Json>() {
            @Override
            public void onError(Exception e) {
                AnyExtKt.toast(e.toString());
            }

            @Override
            public void onResponse(Json response) {
                Object[] data = response.arr("data");
                if (data == null) {
                    AnyExtKt.toast(response.str("message"));
                } else {
                    boolean hasMute = data.length > 0;
                    if (getMvpView() != null) {
                        getMvpView().onMuteList(muteMemberList, roomId, isVideoRoom, hasMute);
                    }
                }
            }
        });
    }

    /**
     * On success the NIM friend blacklist and the local cache are updated too, whether or not the
     * view is attached.
     */
    public void setUserBlacklisted(boolean add, long uid) {
        // Both branches follow the same pattern and differ only in the server call, the toast
        // text, the NIM FriendService method and the cache type constant.
        if (add) {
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
                    // The NIM friend blacklist is changed only after the server has confirmed, so
                    // the two lists do not drift apart when the request fails.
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
                        getMvpView().toast(getString(R.string.remove_to_personal_black_list));
                    }
                    NIMClient.getService(FriendService.class).removeFromBlackList(String.valueOf(uid));
                    DemoCache.saveBlackOrReportRoo(uid, UserInfo.TYPE_REMOVE_BLACK);
                }
            });
        }
    }

    /**
     * Fetches the whole room blacklist and scans it for a matching long account, stopping at the
     * first match. For example, a list holding uids 7 and 9 gives true for 9 and false for 8, and
     * a null list gives false. A failure is only logged and the view gets no callback.
     */
    public void checkInRoomBlacklist(long uid) {
        roomApi.getRoomBlackList(new OnRetrofitCallback<List<IMChatRoomMember>>() {
            @Override
            public void onSuccess(@Nullable List<IMChatRoomMember> result, @NotNull String msg) {
                if (getMvpView() != null) {
                    boolean isBlack = false;
                    if (result != null) {
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).getLongAccount() == uid) {
                                isBlack = true;
                                break;
                            }
                        }
                    }
                    getMvpView().onRoomBlacklistChecked(uid, isBlack);
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                if (getMvpView() != null) {
                    LogUtil.i("room_log-->IM", "getRoomBlackList -- exception");
                }
            }
        });
    }

    /**
     * Uses roomApi's room, read before the request, and does nothing without one. On success the
     * follow state is set only when fromFocus is true. Tip message 22 is then sent to the room uid
     * whether or not a view is attached. Failure handling matches loadRoomExtraInfo.
     */
    public void notifyRoomStatus(boolean fromFocus) {
        RoomInfo roomInfo = getRoomInfo2();
        if (roomInfo == null) return;
        roomApi.reportRoomStatus(roomInfo.getRoomId(), new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(@Nullable Object result, @NotNull String msg) {
                if (fromFocus) {
                    if (getMvpView() != null) {
                        getMvpView().updateFollowState(Boolean.TRUE);
                    }
                }
                IMNetEaseManager.get().sendTipMsg(roomInfo.getUid(), 22);
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                if (getMvpView() != null) {
                    if (code == 10095) {
                        getMvpView().updateFollowState(Boolean.TRUE);
                    }
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * Reads the inBlacklist boolean from the JSON reply. A failure toasts the code and the message
     * joined by a space.
     */
    public void checkUserBlacklisted(long userID) {
        roomApi.checkUserBlacklist(userID, new HttpRequestCallBack<Json>() {

            @Override
            public void onSuccess(String msg, Json response) {
                if (getMvpView() != null) {
                    boolean inBlacklist = response.boo("inBlacklist");
                    getMvpView().onRoomBlacklistChecked(userID, inBlacklist);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(code + " " + msg);
                }
            }
        });
    }

    /**
     * Without a current room nothing is sent. Only a successful response with non-null data
     * reaches the view. Errors and unsuccessful replies are dropped silently.
     */
    public void checkRoomPreCondition() {
        RoomInfo roomInfo = getRoomInfo2();
        if (roomInfo != null) {
            Map<String, String> params = CommonParamUtil.getDefaultParam();
            params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
            params.put("uid", ServiceLocator.getCore(IAuthCore.class).getCurrentUid() + "");
            params.put("roomId", roomInfo.getRoomId() + "");
            OkHttpManager.getInstance().doPostRequest(UriProvider.roomPreCheck(), params, new MyCallBack<ServiceResult<ActivityRoomSingerInfo>>() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onResponse(ServiceResult<ActivityRoomSingerInfo> response) {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        if (getMvpView() != null) {
                            getMvpView().onRoomPreCheck(response.getData());
                        }
                    }
                }
            });
        }
    }

    /**
     * roomInfo must be non-null. Video rooms report through onRoomBlacklistChecked. Other rooms
     * report through onUserBlacklistChecked, which also needs userInfo, so a null userInfo means
     * no callback for a non-video room.
     */
    public void checkBlacklistForRoom(long userID, UserInfo userInfo, @NonNull RoomInfo roomInfo) {
        roomApi.checkUserBlacklist(userID, new HttpRequestCallBack<Json>() {

            @Override
            public void onSuccess(String msg, Json response) {
                if (getMvpView() != null) {
                    boolean inBlacklist = response.boo("inBlacklist");
                    if (roomInfo.isVideoRoom()) {
                        getMvpView().onRoomBlacklistChecked(userID, inBlacklist);
                    } else {
                        if (userInfo != null) {
                            getMvpView().onUserBlacklistChecked(userID, inBlacklist, userInfo);
                        }
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(code + " " + msg);
                }
            }
        });
    }

    public void setMinimized(boolean minimized) {
        AvRoomDataManager.get().setMinimize(minimized);
    }

    /**
     * Both outcomes dismiss the view's dialog. Only success calls onRoomClosed; a failure toasts
     * the message.
     */
    public void closeRoom(long roomId) {
        roomApi.closeRoom(roomId, new HttpRequestCallBack<Json>() {
            @Override
            public void onSuccess(String msg, Json response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onRoomClosed();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * Checks run in this order: missing room or empty text returns silently, a detached view
     * returns silently, a closed public chat toasts, and text longer than 40 characters toasts
     * with its length. For example, 40 characters pass and 41 are rejected with 41 in the message.
     */
    public void sendBarrage(String text) {
        RoomInfo roomInfo = getRoomInfo2();
        if (roomInfo == null || TextUtils.isEmpty(text)) return;
        if (getMvpView() == null) return;
        if (roomInfo.isClosedPublicChatSwitch()) {
            getMvpView().toast(getString(R.string.owner_forbid_send_msg));
            return;
        }
        if (text.length() > 40) {
            getMvpView().toast(getString(R.string.barrage_more_than_max, text.length()));
            return;
        }
        String data = ServiceLocator.getCore(VersionsCore.class).getSensitiveWordData();
        if (StringUtils.isNotEmpty(data)) {
            // String.matches needs the whole text to match the pattern from getSensitiveWordData.
            // Whether a sensitive word inside longer text is caught therefore depends on the
            // pattern itself.
            if (text.matches(data)) {
                getMvpView().toast(R.string.sensitive_word_data);
                return;
            }
        }

        // A non-null result is reported as code 200 with the server's barrage count. A null result
        // is reported as code 0 with the server message and a count of 0. A failure is only
        // logged.
        roomApi.sendBarrage(roomInfo.getRoomId(), text, new OnRetrofitCallback<BarrageCountInfo>() {
            @Override
            public void onSuccess(@Nullable BarrageCountInfo result, @NotNull String msg) {
                if (getMvpView() != null) {
                    if (result != null) {
                        getMvpView().onBarrageResult(200, "", result.getBarrageNum());
                    } else {
                        getMvpView().onBarrageResult(0, msg, 0);
                    }
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                LogUtil.d("sendBarrage onFailure: " + code + msg);
            }
        });
    }

    /**
     * The success toast text is read from the application context's resources rather than through
     * getString.
     */
    public void reportUser(int type, long roomId, int reportType) {
        roomApi.report(type, roomId, reportType, new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccess(String msg, Object response) {
                if (getMvpView() != null) {
                    getMvpView().toast(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.report_success_tip));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * Calls roomApi.sendGift with micPosition in the gift-id slot, no target list, type 1, the
     * current time as the batch tag, and 1 for both item index and combo number. Code 2103 maps to
     * onMicUpBlackList with 3 and 8018 to onRequestRejected. Any other code toasts, and every
     * failure dismisses the dialog first.
     */
    public void requestMicUp(int micPosition, long userId) {
        roomApi.sendGift(micPosition, userId, null, 1, System.currentTimeMillis(), 1L, 1L, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().onMicUpSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, final String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    if (errorCode == 2103) {
                        getMvpView().onMicUpBlackList(3);
                    } else if (errorCode == 8018) {
                        getMvpView().onRequestRejected();
                    } else {
                        getMvpView().toast(msg);
                    }
                }
            }
        });
    }

    /**
     * Goes through the lucky-bag API and needs a current room from roomApi. The dialog is
     * dismissed on both outcomes, and a failure also toasts.
     */
    public void sendRoomNotice(String content, String link, boolean isActionRoomNotice) {
        RoomInfo roomInfo = getRoomInfo2();
        if (roomInfo == null) return;
        getLuckyBagApi().sendNotice(roomInfo.getRoomId(), content, link, isActionRoomNotice, new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccess(String msg, Object response) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    getMvpView().toast(msg);
                }
            }
        });
    }

    /**
     * The id inside giftInfo takes priority over the giftId argument. For example, giftId 5 with a
     * giftInfo whose id is 12 sends 12, and a null giftInfo sends 5.
     */
    public void sendGift(int giftId, GiftInfo giftInfo, long targetUid, List<Long> targetUids, int giftType, long batchTag, long itemIndex, long comboNum, GiftSendCallback giftSendCallback) {
        int finalGiftId;
        if (giftInfo != null) {
            finalGiftId = giftInfo.getGiftId();
        } else {
            finalGiftId = giftId;
        }
        roomApi.sendGift(finalGiftId, targetUid, targetUids, giftType, batchTag, itemIndex, comboNum, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result != null && result) {
                    getMvpView();
                }
                // The caller's callback hears of success whatever the Boolean result is, and it is
                // given the original giftInfo, which may be null.
                if (giftSendCallback != null) {
                    giftSendCallback.onSendSuccess(giftInfo, giftType);
                }
            }

            @Override
            public void onFail(int errorCode, final String msg) {
                // Error codes map as in requestMicUp except that 2103 goes to onMicBlackList
                // rather than onMicUpBlackList. onSendFail is then called even when no view is
                // attached.
                if (getMvpView() != null) {
                    if (errorCode == 2103) {
                        getMvpView().onMicBlackList(3);
                    } else if (errorCode == 8018) {
                        getMvpView().onRequestRejected();
                    } else {
                        getMvpView().toast(msg);
                    }
                }
                if (giftSendCallback != null) {
                    giftSendCallback.onSendFail(errorCode, msg);
                }
            }
        });
    }

    /**
     * Sends a plain room notice: the link is an empty string and the action flag is false.
     */
    public void sendMessage2(String content) {
        sendRoomNotice(content, "", false);
    }

    /**
     * The request uses fixed arguments (0, type 1, the current time, then 1 and 1) around the uid.
     * The caller's callback receives the raw outcome.
     */
    public void requestGiftReceive(long uid, ResultCallback<GiftReceiveInfo> callback) {
        roomApi.requestGiftReceive(0, uid, 1, System.currentTimeMillis(), 1L, 1L, callback);
    }

    /**
     * On success the view is told the room is no longer followed. The failure toast joins the code
     * and message with no separator, so 500 and "error" show as "500error".
     */
    public void unfollowRoom(long targetId) {
        roomApi.unfollowRoom(targetId, new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(@Nullable Object result, @NotNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().updateFollowState(Boolean.FALSE);
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(code + msg);
                }
            }
        });
    }

    /**
     * Runs the same validation chain as sendBarrage but with a 500-character limit. The toast then
     * shows both the length and the limit, for example 501 and 500.
     */
    public void sendTextMessage(String content, final AitBlock block, long type) {
        RoomInfo roomInfo = getRoomInfo2();
        if (roomInfo == null || TextUtils.isEmpty(content)) return;
        if (getMvpView() == null) return;
        if (roomInfo.isClosedPublicChatSwitch()) {
            getMvpView().toast(getString(R.string.owner_forbid_send_msg));
            return;
        }
        if (content.length() > 500) {
            getMvpView().toast(getString(R.string.text_more_than_max, content.length(), 500));
            return;
        }
        String data = ServiceLocator.getCore(VersionsCore.class).getSensitiveWordData();
        if (StringUtils.isNotEmpty(data)) {
            if (content.matches(data)) {
                getMvpView().toast(R.string.sensitive_word_data);
                return;
            }
        }

        // The analytics event fires before the view check, so it is logged even with no view. The
        // reply string is parsed as an IMReportBean. errno 100406 shows the muted message, 100407
        // shows the server's errmsg, and any other non-zero errno is silent.
        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onFail(int errorCode, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                FirebaseStatisticManager.onFirebaseEvent("room_send_gift");
                if (getMvpView() == null) {
                    return;
                }
                IMReportBean imReportBean = new IMReportBean(result);
                if (imReportBean.getReportData() != null) {
                    if (imReportBean.getReportData().errno != 0) {
                        int errno = imReportBean.getReportData().errno;
                        if (errno == 100406) {
                            getMvpView().toast(getString(R.string.you_have_been_muted));
                        } else if (errno == 100407) {
                            getMvpView().toast(imReportBean.getReportData().errmsg);
                        }
                    }
                }
            }
        };
        // A null block, or one that isIncompleteness reports for this content, sends plain text.
        // Otherwise the mention's account, text and match index go with the message.
        if (block != null) {
            if (block.isIncompleteness(content)) {
                IMNetEaseManager.get().sendTextMsg(roomInfo.getRoomId(), content, type, callback);
            } else {
                IMNetEaseManager.get().sendTextMsg(roomInfo.getRoomId(), content, block.getAccount(), block.getText(), block.getMatchIndex(), type, callback);
            }
        } else {
            IMNetEaseManager.get().sendTextMsg(roomInfo.getRoomId(), content, type, callback);
        }
    }

    /**
     * The slot is freed through the IM SDK with no callback, so the view is not told the result.
     */
    public void kickFromMic(int position) {
        IMNetEaseManager.get().downMicroPhoneBySdk(position, null);
    }

    /**
     * Copies the video-room, experience and charm levels and their pictures onto the stored owner
     * member and writes it back through setOwnerMember. The owner member must exist, because it is
     * dereferenced without a check.
     */
    public void updateOwnerExperience(UserExperienceUpdateInfo info) {
        IMChatRoomMember imChatRoomMember = getOwnerMember2();
        imChatRoomMember.setVideo_room_exper_level(info.getVideoRoomLevelSeq());
        imChatRoomMember.setVideo_room_exper_level_pic(info.getVideoRoomLevelPic());
        imChatRoomMember.setExper_level(info.getExperienceLevelSeq());
        imChatRoomMember.setExper_level_pic(info.getExperienceLevelPic());
        imChatRoomMember.setCharm_level(info.getCharmLevelSeq());
        imChatRoomMember.setCharm_level_pic(info.getCharmLevelPic());
        AvRoomDataManager.get().setOwnerMember(imChatRoomMember);
    }

    /**
     * Reads the room from getCurrentRoomInfo, not from roomApi. Every path with an attached view
     * dismisses the dialog, including the early return when there is no room.
     */
    public void loadLuckyPoundGift() {
        RoomInfo current = AvRoomDataManager.get().getCurrentRoomInfo();
        if (current == null) {
            if (getMvpView() != null) {
                getMvpView().dismissDialog();
            }
            return;
        }
        roomApi.getLuckyPoundGift(current, new OnRetrofitCallback<LuckyPoundGiftInfo>() {
            @Override
            public void onSuccess(@Nullable LuckyPoundGiftInfo result, @NotNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                    if (result == null) {
                        getMvpView().toast(msg);
                    } else {
                        getMvpView().onLuckyPoundGift(result);
                    }
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();

                    // Code 182 is turned into LuckyPoundGiftInfo.createError() and passed to the
                    // view instead of showing a toast.
                    if (code == 182) {
                        getMvpView().onLuckyPoundGift(LuckyPoundGiftInfo.createError());
                    } else {
                        getMvpView().toast(msg);
                    }
                }
            }
        });
    }

    /**
     * mRoomMicInfo must be non-null, which getMyQueueInfoOnMic guarantees when refreshMicQueue
     * calls this. rtcRoomType is 1 for video rooms and 0 otherwise. The first branch runs when
     * either the server-side mic mute or the local engine mute is set. The else branch runs only
     * when neither is set.
     */
    protected void applyMicStatus(@NonNull RoomQueueInfo roomQueueInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        int micType = roomQueueInfo.getOnMicType();
        if (roomInfo == null) {
            LogUtil.i("room_log-->IM", "setMicStatusByMyself -- roomInfo == null");
            return;
        }
        int rtcRoomType = roomInfo.isVideoRoom() ? 1 : 0;
        if (roomQueueInfo.mRoomMicInfo.isMicMute() || RtcEngineManager.get().isMute()) {
            // In a video room the role is set with 1. Then: both mutes set gives beMuted plus a
            // local mute, only the server mute gives a remote mute, and only the local mute gives
            // a local mute.
            if (rtcRoomType != 0) {
                LogUtil.d("room_log-->IM", "setMicStatusByMyself ---> setRole isVideoRoom : isMicMute : " + roomQueueInfo.mRoomMicInfo.isMicMute() + " ; isMute : " + RtcEngineManager.get().isMute());
                RtcEngineManager.get().setRole(rtcRoomType, 1);
                if (roomQueueInfo.mRoomMicInfo.isMicMute() && RtcEngineManager.get().isMute()) {
                    RtcEngineManager.get().setBeMuted(true);
                    RtcEngineManager.get().setMute(rtcRoomType, true);
                } else if (roomQueueInfo.mRoomMicInfo.isMicMute()) {
                    RtcEngineManager.get().setBeMutedByRemoter(rtcRoomType, true);
                } else if (RtcEngineManager.get().isMute()) {
                    RtcEngineManager.get().setMute(rtcRoomType, true);
                }
            } else if (roomQueueInfo.mRoomMicInfo.isMicMute()) {
                RtcEngineManager.get().setRole(0, 2);
                RtcEngineManager.get().setBeMutedByRemoter(0, true);
            } else {
                RtcEngineManager.get().setRole(0, 1);
                RtcEngineManager.get().setBeMuted(false);
                RtcEngineManager.get().setMute(0, true);
            }
        } else {
            RtcEngineManager.get().setRole(rtcRoomType, 1);
            // In video-live rooms, micType 0 decides the local video by ownership: the owner sends
            // video, and anyone else sends video only while no member is on link mic. Other mic
            // types turn the audio back on in video rooms, and types 1 and 3 also turn on the
            // local video.
            if (AvRoomDataManager.get().isVideoLiveRoom()) {
                if (micType == 0) {
                    if (AvRoomDataManager.get().isRoomOwner()) {
                        LogUtil.i("room_log-->IM", "muteLocalVideoStream --> setMicStatusByMyself -- isRoomOwner : true -> muteLocalVideoStream");
                        RtcEngineManager.get().muteLocalVideoStream(false);
                    } else {
                        LogUtil.i("room_log-->IM", "muteLocalVideoStream --> setMicStatusByMyself -- isRoomOwner : false -> muteLocalVideoStream : " + AvRoomDataManager.get().hasMemberOnLinkMic());
                        RtcEngineManager.get().muteLocalVideoStream(AvRoomDataManager.get().hasMemberOnLinkMic());
                    }
                } else {
                    if (rtcRoomType != 0) {
                        LogUtil.d("room_log-->IM", "setMicStatusByMyself ---> setRole isVideoRoom : isMicMute : " + roomQueueInfo.mRoomMicInfo.isMicMute() + " ; isMute : " + RtcEngineManager.get().isMute());
                        RtcEngineManager.get().setMute(rtcRoomType, false);
                    }
                    if (micType == 1 || micType == 3) {
                        LogUtil.i("room_log-->IM", "muteLocalVideoStream --> setMicStatusByMyself -- isRoomOwner : true -> muteLocalVideoStream -> micType : " + micType);
                        RtcEngineManager.get().muteLocalVideoStream(false);
                    }
                }
            } else {
                // Rooms that are not video-live just clear beMuted and turn the local audio back
                // on.
                RtcEngineManager.get().setBeMuted(false);
                RtcEngineManager.get().setMute(rtcRoomType, false);
            }

            // Runs once while mIsNeedOpenMic is false: it sets the flag and resets the slot's
            // media type to 0. Later calls skip this until something else clears the flag.
            if (!AvRoomDataManager.get().mIsNeedOpenMic) {
                AvRoomDataManager.get().mIsNeedOpenMic = true;
                if (roomQueueInfo.mRoomMicInfo != null) {
                    roomQueueInfo.mRoomMicInfo.setMediaType(0);
                }
            }
        }
    }

    /**
     * Passes the caller's callback straight to the request, so the raw string result is handled by
     * the caller.
     */
    public void fetchRoomDetail(long roomId, ResultCallback<String> resultCallback) {
        roomApi.requestRoomDetail(roomId, resultCallback);
    }

    /**
     * The room id is sent under the key "room", unlike the "roomId" key used elsewhere. Network
     * errors are ignored, and only an unsuccessful response toasts its message.
     */
    public void startSingerRoom(long room) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", ServiceLocator.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
        params.put("room", room + "");
        OkHttpManager.getInstance().doPostRequest(UriProvider.startSingerRoom(), params, new MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (!response.isSuccess()) {
                    AnyExtKt.toast(response.getMessage());
                }
            }
        });
    }

    public void fetchCurrentRoom(ResultCallback<String> resultCallback) {
        roomApi.requestCurrentRoom(resultCallback);
    }

    /**
     * Flips the engine's current mute state, so a muted user becomes unmuted and the reverse,
     * using the same room-type mapping as muteSelfByRoomType.
     */
    public void toggleMute() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;
        RtcEngineManager.get().setMute(roomInfo.isVideoRoom() ? 1 : 0, !RtcEngineManager.get().isMute());
    }

    /**
     * Requests action dialogs with the fixed argument 2. The view gets null on failure and the
     * server list on success, which may itself be null.
     */
    public void loadActionDialogs() {
        roomApi.getActionDialogs(2, new OnRetrofitCallback<List<ActionDialogInfo>>() {
            @Override
            public void onFail(int code, @NotNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().onActionDialogs(null);
                }
            }

            @Override
            public void onSuccess(@Nullable List<ActionDialogInfo> result, @NotNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().onActionDialogs(result);
                }
            }
        });
    }

    /**
     * Room info held by roomApi. Several methods here read AvRoomDataManager's room info instead,
     * so the two sources are used side by side.
     */
    public RoomInfo getRoomInfo2() {
        return roomApi.getRoomInfo();
    }

    /**
     * Only a non-null result reaches the view. Failures and empty replies are not reported.
     */
    public void loadRecommendRooms(long uid, long roomId, int page, String mutualRoomIds) {
        roomApi.getRecommendRooms(uid, roomId, page, mutualRoomIds, new OnRetrofitCallback<RecommendRoomInfo>() {
            @Override
            public void onSuccess(@Nullable RecommendRoomInfo result, @NotNull String msg) {
                if (getMvpView() == null) return;
                if (result != null) {
                    getMvpView().onRecommendRooms(result);
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                getMvpView();
            }
        });
    }

    /**
     * The view gets the server list on success and null on failure.
     */
    public void loadRewardBanners() {
        roomApi.getRewardBanners(new OnRetrofitCallback<List<GameRewardBannerInfo>>() {
            @Override
            public void onSuccess(@Nullable List<GameRewardBannerInfo> result, @NonNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().onRewardBanners(result);
                }
            }

            @Override
            public void onFail(int code, @NonNull String msg) {
                if (getMvpView() != null) {
                    getMvpView().onRewardBanners(null);
                }
            }
        });
    }

    public long getCurrentRoomId() {
        return roomApi.getRoomId();
    }

    public RoomQueueInfo getQueueInfoByPosition(int position) {
        return AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
    }

    public RoomQueueInfo getMyQueueInfo() {
        return AvRoomDataManager.get().getRoomQueueMemberInfoMyself();
    }

    public IMChatRoomMember getOwnerMember2() {
        return AvRoomDataManager.get().getOwnerMember();
    }

    /**
     * Creates the view model on first access and returns the same one afterwards, unless a
     * subclass has already set the field.
     */
    public RoomEventViewModel getRoomEventViewModel() {
        if (roomEventViewModel == null) {
            roomEventViewModel = new RoomEventViewModel();
        }
        return roomEventViewModel;
    }
}
