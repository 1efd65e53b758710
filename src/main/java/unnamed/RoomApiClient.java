/*
 * Builds request parameter maps for live-room operations and sends them asynchronously through the
 * RoomApi service, which getRoomService fetches from RxNet on every call. Most methods start from
 * getDefaultParams, add string values, and enqueue the call with the caller's callback or a
 * wrapper around it. Many read the current room from AvRoomDataManager first and stop, or report
 * failure, when there is none. The static pageCounter is shared by all instances and supplies
 * increasing seq numbers for stream status reports. Mic seat changes and room exit go through
 * ReUsedSocketFactory, one mic apply list goes through getRequest, and block file uploads go
 * through IFileCore, not RoomApi.
 */
package unnamed;

import android.util.ArrayMap;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.model.EnterFailCode;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import retrofit2.Callback;

public final class RoomApiClient extends BaseMvpModel {
    /**
     * Static, so one counter serves every instance. incrementAndGet in reportStreamStatus gives 1
     * on the first report, then 2, and so on, with no races between threads.
     */
    public static final AtomicInteger pageCounter = new AtomicInteger(0);

    public RoomApiClient() {
    }

    /**
     * The int argument is not used.
     */
    public RoomApiClient(int ignored) {
    }

    public static RoomApi getRoomService() {
        // Looked up again on each call. The getClass call throws NullPointerException if RxNet
        // returns no service, before the cast.
        Object service = RxNet.get().getService(RoomApi.class);
        service.getClass();
        return (RoomApi) service;
    }

    /**
     * Sends the current room's id to the cancelPk endpoint; with no current room it returns
     * without calling the callback.
     */
    public final void requestRoomDetail(OnRetrofitCallback onRetrofitCallback) {
        RoomInfo roomInfo = currentRoomInfo();
        if (roomInfo == null) return;
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        getRoomService()
                .cancelPk(params)
                .enqueue(onRetrofitCallback);
    }

    /**
     * Unlike requestRoomDetail, a missing room is reported to the callback as failure -1 with the
     * return_data_error string.
     */
    public final void queryRoomInfo(OnRetrofitCallback onRetrofitCallback) {
        RoomInfo roomInfo = currentRoomInfo();
        if (roomInfo == null) {
            onRetrofitCallback.onFail(-1, BasicConfig.INSTANCE
                    .getAppContext()
                    .getResources()
                    .getString(R.string.return_data_error));
            return;
        }
        Map<String, String> params = getDefaultParams();
        params.put("roomType", String.valueOf(roomInfo.getType()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        // The request goes to getConnectMicList with the room's type, id and owner uid.
        getRoomService()
                .getConnectMicList(params)
                .enqueue(onRetrofitCallback);
    }

    /**
     * Pages through getMultiMicApplyList for the current room; with no room there is no request
     * and no callback.
     */
    public final void loadRoomPage(final int pageNum, int pageSize, OnRetrofitCallback onRetrofitCallback) {
        RoomInfo roomInfo = currentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = getDefaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("roomType", String.valueOf(roomInfo.getType()));
        getRoomService()
                .getMultiMicApplyList(params)
                .enqueue(onRetrofitCallback);
    }

    /**
     * Takes the room as an argument instead of reading the current one; roomInfo must not be null,
     * or the getUid call throws.
     */
    public final void loadRoomListPage(RoomInfo roomInfo, int pageNum, int pageSize, OnRetrofitCallback onRetrofitCallback) {
        Map<String, String> params = getDefaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("roomType", String.valueOf(roomInfo.getType()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        getRoomService()
                .getRoomEnterRecord(params)
                .enqueue(onRetrofitCallback);
    }

    public final void enterRoom(long roomId, long roomUid, int roomType, final int enterRoomType, final OnRetrofitCallback onRetrofitCallback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("roomUid", String.valueOf(roomUid));
        params.put("roomType", String.valueOf(roomType));
        // enterRoomType is put only when positive; zero or a negative value leaves the key out of
        // the map.
        if (enterRoomType > 0) {
            params.put("enterRoomType", String.valueOf(enterRoomType));
        }
        getRoomService()
                .getRoomEntryExtra(params)
                .enqueue(onRetrofitCallback);
    }

    public final void forbidUser(long roomId, int duration, long targetUid, String reason, final OnRetrofitCallback onRetrofitCallback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        // The duration argument is sent as timeType, and the reason string is put as given.
        params.put("timeType", String.valueOf(duration));
        params.put("targetUid", String.valueOf(targetUid));
        params.put("reason", reason);
        getRoomService()
                .blockUser(params)
                .enqueue(onRetrofitCallback);
    }

    /**
     * Builds its map from ParamsFactory.newMap rather than getDefaultParams and fills in the
     * reporter's details itself. These are the cached login user's phone number (an empty string
     * when none is cached), the current uid, and the value of IAuthCore.getTicket. The roomId
     * argument is sent as uid, type is fixed at 1, and the caller's type goes in reportType. The
     * result passes through ResultCallbackWrapper(1, ...).
     */
    public static void reportUser(long roomId, int type, final HttpRequestCallBack httpRequestCallBack) {
        Map<String, String> params = ParamsFactory.newMap();
        params.put("reportType", type + "");
        params.put("type", "1");
        ArrayMap cache = CacheHolder.cache;
        UserInfo cacheLoginUserInfo = ServiceLocator.getService(IUserCore.class).getCacheLoginUserInfo();
        params.put("phoneNo", cacheLoginUserInfo != null ? cacheLoginUserInfo.getPhone() : "");
        params.put("reportUid", ServiceLocator.getService(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", ServiceLocator.getService(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(roomId));
        getRoomService().saveUserReport(params).enqueue(new ResultCallbackWrapper(1, httpRequestCallBack));
    }

    public static void leaveRoom() {
        // For the owner of a multi-video room, detail income is flagged hidden before the room
        // data is released.
        if (AvRoomDataManager.get().isMultiVideoRoom() && AvRoomDataManager.get().isRoomOwner()) {
            AvRoomDataManager.get().setHideDetailIncome(true);
        }

        // The room is read before release() runs, so exitRoom uses the room held on entry. With no
        // room, release still runs but no exit is sent.
        RoomInfo info = currentRoomInfo();
        // FU render resources are released only for a non-owner in auto-link mode.
        if (AvRoomDataManager.get().isAutoLink() && !AvRoomDataManager.get().isRoomOwner()) {
            RtcEngineClient.INSTANCE.releaseAllFURender();
        }
        AvRoomDataManager.get().release();

        if (info == null) return;

        ReUsedSocketFactory.exitRoom(info.getRoomId(), new RoomExitCallback(0));
    }

    public static RoomInfo currentRoomInfo() {
        return AvRoomDataManager.get().getRoomInfo();
    }

    // The other names callers give currentRoomInfo and getRoomService.

    public static RoomInfo getCurrentRoomInfo() {
        return currentRoomInfo();
    }

    public static RoomInfo getRoomInfo() {
        return currentRoomInfo();
    }

    public static RoomInfo getCurrentRoom() {
        return currentRoomInfo();
    }

    public static RoomApi getService() {
        return getRoomService();
    }

    public static RoomApi roomService() {
        return getRoomService();
    }

    public static RoomApi getApi() {
        return getRoomService();
    }

    public static RoomApi api() {
        return getRoomService();
    }

    public static RoomApi getInstance() {
        return getRoomService();
    }

    public static RoomApi getRoomApi() {
        return getRoomService();
    }

    public static RoomApi getApiService() {
        return getRoomService();
    }

    /**
     * failType carries failureCode.getCode(), so failureCode must not be null. There is no caller
     * callback; the request is enqueued with SilentCallback(0).
     */
    public final void reportEnterFailure(long userId, int type, EnterFailCode failureCode, String reason) {
        Map<String, String> params = getDefaultParams();
        EnterFailCode failCode = failureCode;
        params.put("roomUid", String.valueOf(userId));
        params.put("roomType", String.valueOf(type));
        params.put("failType", String.valueOf(failCode.getCode()));
        params.put("failDesc", reason);
        getRoomService().reportEnterFail(params).enqueue(new SilentCallback(0));
    }

    /**
     * Gift to a moment: momentId is the targetUserId argument and targetUid is the roomId
     * argument. type is fixed at 6, and combo count and frequency are both 1. roomUid is added
     * only when the data manager reports a positive room uid, and the link-mode room id comes from
     * putMsRoomIdForLinkMode.
     */
    public final void sendMomentGift(final int giftId, long roomId, final int giftCount, final long uniqueKey, long targetUserId, RoomMvpCallback callback) {
        Map<String, String> params = getDefaultParams();
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);

        params.put("giftId", String.valueOf(giftId));
        params.put("giftNum", String.valueOf(giftCount));
        params.put("momentId", String.valueOf(targetUserId));
        if (AvRoomDataManager.get().getRoomUid() > 0) {
            params.put("roomUid", String.valueOf(AvRoomDataManager.get().getRoomUid()));
        }
        params.put("targetUid", String.valueOf(roomId));
        params.put("type", String.valueOf(6));
        params.put("comboId", String.valueOf(uniqueKey));
        params.put("comboCount", String.valueOf(1L));
        params.put("comboFrequencyCount", String.valueOf(1L));

        getRoomService().sendGift(params).enqueue((Callback) new MvpResultCallback(2, callback));
    }

    /**
     * When the IM layer has no default parameters, the method returns without calling back.
     * Otherwise it sends start as the given offset with a fixed limit of 20.
     */
    public static void loadChatRoomMembers(int offset, RequestResultCallback callback) {
        Map<String, String> params = IMNetEaseManager.get().getImDefaultParamsMap();
        if (params == null) {
            return;
        }
        params.put("start", String.valueOf(offset));
        params.put("limit", String.valueOf(20));
        getRoomService().fetchRoomMembersWithVip(params).enqueue((Callback) new MvpResultCallback(0, callback));
    }

    public final void sendGift(final int giftId, final long roomId, final List<Long> list, final int giftCount, final long uniqueKey,
                               final long targetUserId, final long sendCount, final RequestResultCallback callback) {
        RoomInfo info = currentRoomInfo();
        // Needs a current room and either a positive roomId or a non-empty receiver list;
        // otherwise the callback gets -1 with the send_gift_error string.
        if (info != null && (roomId > 0 || !CollectionUtils.isEmpty(list))) {
            Map<String, String> params = getDefaultParams();
            AvRoomDataManager.get().putMsRoomIdForLinkMode(params);

            params.put("giftId", String.valueOf(giftId));
            params.put("roomUid", String.valueOf(info.getUid()));
            params.put("roomId", String.valueOf(info.getRoomId()));
            params.put("giftNum", String.valueOf(giftCount));
            params.put("roomType", String.valueOf(currentRoomInfo().getType()));
            // several receivers go to the whole-mic endpoint, a single receiver to the normal one
            boolean isWholeMicroGift;
            if (CollectionUtils.isNotEmpty(list)) {
                // For several receivers the ids are joined with commas and the trailing comma is
                // removed, so [11, 22, 33] becomes "11,22,33".
                if (list.size() != 1) {
                    StringBuilder builder = new StringBuilder();
                    for (Long id : list) {
                        builder.append(id.longValue()).append(",");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    params.put("targetUids", builder.toString());
                    isWholeMicroGift = true;
                } else {
                    //发给个人
                    long uid = list.get(0);
                    params.put("targetUid", String.valueOf(uid));
                    // type is 1 when the receiver is the room's owner uid and 3 otherwise; for
                    // example, uid 7 in a room whose uid is 7 gives 1.
                    params.put("type", uid == info.getUid() ? "1" : "3");
                    isWholeMicroGift = false;
                }
            } else {
                // With no list, the roomId argument is the single receiver.
                params.put("targetUid", String.valueOf(roomId));
                params.put("type", roomId == info.getUid() ? "1" : "3");
                isWholeMicroGift = false;
            }
            params.put("comboId", String.valueOf(uniqueKey));
            // comboCount takes the targetUserId argument, and comboFrequencyCount takes the
            // sendCount argument.
            params.put("comboCount", String.valueOf(targetUserId));
            params.put("comboFrequencyCount", String.valueOf(sendCount));

            // One wrapper of kind 1 serves both endpoints.
            MvpResultCallback resultCallback = new MvpResultCallback(1, callback);
            if (isWholeMicroGift) {
                getRoomService().sendWholeMicGift(params).enqueue((Callback) resultCallback);
            } else {
                getRoomService().sendGift(params).enqueue((Callback) resultCallback);
            }
            return;
        }
        callback.onFail(-1, BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.send_gift_error));
    }

    /**
     * Sends roomId to the deleteRoomAttentions endpoint.
     */
    public final void getRoomOnlineInfo(long roomId, OnRetrofitCallback onRetrofitCallback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        getRoomService()
                .deleteRoomAttentions(params)
                .enqueue(onRetrofitCallback);
    }

    /**
     * The first argument always goes out as day; only when it is 0 is the second argument added as
     * hour. So (0, 6) sends day 0 and hour 6, while (3, 6) sends day 3 with no hour. The userId
     * argument is sent as roomId.
     */
    public final void punishRoomUser(int hours, int type, long userId, String reason, final OnRetrofitCallback onRetrofitCallback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(userId));
        params.put("reason", reason);
        if (hours == 0) {
            params.put("hour", String.valueOf(type));
        }
        params.put("day", String.valueOf(hours));

        getRoomService().blockAnchor(params).enqueue(onRetrofitCallback);
    }

    /**
     * Sends uid as roomId to updateRoomAttentions.
     */
    public final void queryRoomMembers(long uid, OnRetrofitCallback onRetrofitCallback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(uid));
        getRoomService()
                .updateRoomAttentions(params)
                .enqueue(onRetrofitCallback);
    }

    /**
     * Sends the current room id to the startPk endpoint; with no room there is no request and no
     * callback.
     */
    public final void queryRoomAttributes(final OnRetrofitCallback onRetrofitCallback) {
        RoomInfo roomInfo = currentRoomInfo();
        if (roomInfo == null) return;
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        getRoomService()
                .startPk(params)
                .enqueue(onRetrofitCallback);
    }

    public final void reportDeviceScore(long uid, final OnRetrofitCallback onRetrofitCallback) {
        Map<String, String> params = getDefaultParams();
        params.put("uid", String.valueOf(uid));
        // The score is read from RtcEngineManager at call time and sent to checkLivePrepare with
        // uid.
        params.put("deviceScore", String.valueOf(RtcEngineManager.get().queryDeviceScore()));
        getRoomService().checkLivePrepare(params).enqueue(onRetrofitCallback);
    }

    public final void queryUserRoomState(long uid, final HttpRequestCallBack httpRequestCallBack) {
        Map<String, String> params = getDefaultParams();
        // The uid is sent as tgUid to checkBlacklistBothSides, and the result passes through
        // ResultCallbackWrapper(0, ...).
        params.put("tgUid", String.valueOf(uid));
        getRoomService()
                .checkBlacklistBothSides(params)
                .enqueue((Callback) new ResultCallbackWrapper(0, httpRequestCallBack));
    }

    public final void reportStreamStatus(int status, final OnRetrofitCallback onRetrofitCallback) {
        RoomInfo roomInfo = currentRoomInfo();
        if (roomInfo == null) {
            // With no room the callback fails at once with -1, and no seq number is used.
            onRetrofitCallback.onFail(-1, "roomInfo is null");
            return;
        }
        Map<String, String> params = getDefaultParams();
        params.put("uid", String.valueOf(roomInfo.getUid()));
        params.put("roomType", String.valueOf(roomInfo.getType()));
        params.put("status", String.valueOf(status));
        // seq comes from the shared counter, so later reports carry larger numbers. The log line
        // reads it back from the map, so it matches what is sent.
        params.put("seq", String.valueOf(pageCounter.incrementAndGet()));
        LogUtil.d("room_log-->IM", "reportStreamStatus --> uid=" + roomInfo.getUid()
                + " roomType=" + roomInfo.getType()
                + " status=" + status
                + " seq=" + params.get("seq"));
        // StreamStatusCallback receives the status as well as the caller's callback.
        getRoomService().reportStream(params).enqueue(new StreamStatusCallback(status, onRetrofitCallback));
    }

    public final void closeRoomWithReason(long roomId, String reason, final OnRetrofitCallback onRetrofitCallback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("reason", reason);
        // Sends roomId and reason to warnOfficialApp.
        getRoomService().warnOfficialApp(params).enqueue(onRetrofitCallback);
    }

    public final void reportBackgroundStatus(boolean isOn, int micPosition, OnRetrofitCallback roomMvpCallback) {
        RoomInfo info = currentRoomInfo();
        if (info == null)
            return;
        Map<String, String> params = getDefaultParams();
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        // position is put only for values above -2, so -1 is included while -2 leaves it out.
        if (micPosition > -2) {
            params.put("position", String.valueOf(micPosition));
        }
        params.put("roomId", String.valueOf(info.getRoomId()));
        // The flag is inverted on the wire: isOn true sends 0, false sends 1.
        params.put("backgroundStatus", String.valueOf(isOn ? 0 : 1));
        getRoomService().changeMicBackgroundStatus(params).enqueue(roomMvpCallback);
    }

    public final void getMicApplyList(int pageSize, int pageNum, HttpRequestCallBack httpRequestCallBack) {
        // With no current room there is no request and no callback.
        if (currentRoomInfo() == null) return;

        Map<String, String> params = getDefaultParams();
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);

        params.put("pageNum", String.valueOf(pageSize));
        params.put("pageSize", String.valueOf(pageNum));
        RoomInfo info = currentRoomInfo();
        // Room id and type are looked up again; if the room is gone by then, String.valueOf on
        // null puts the text "null".
        params.put("roomId", String.valueOf(info != null ? Long.valueOf(info.getRoomId()) : null));
        info = currentRoomInfo();
        params.put("roomType", String.valueOf(info != null ? Integer.valueOf(info.getType()) : null));

        // Sent through getRequest with a URL from UriProvider instead of through RoomApi.
        getRequest(UriProvider.multiShowConnectMicroApplyList(), params, httpRequestCallBack);
    }

    public final void reportRoom(final long roomId, String reason, final OnRetrofitCallback onRetrofitCallback) {
        Map<String, String> params = getDefaultParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("reason", reason);
        // Sends roomId and reason to kickAnchor.
        getRoomService().kickAnchor(params).enqueue(onRetrofitCallback);
    }

    public final void operateMicroUp(int micPosition, boolean isInviteUpMic, RequestResultCallback roomMvpCallback) {
        RoomInfo roomInfo = currentRoomInfo();
        LogUtil.i("room_log-->IM", "operateUpMicro : roomType : " + (roomInfo != null ? roomInfo.getType() : 0) + " ; roomId : " + (roomInfo != null ? roomInfo.getRoomId() : 0L) + " ; micPosition : " + micPosition + " ; isInviteUpMic : " + isInviteUpMic);

        // The seat is looked up by micPosition; a position with no queue entry or no mic info does
        // nothing and calls nothing back.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getMicQueueMemberMap().get(micPosition);
        IMChatRoomMember chatRoomMember = roomQueueInfo == null ? null : roomQueueInfo.mChatRoomMember;

        if ((roomQueueInfo == null ? null : roomQueueInfo.mRoomMicInfo) != null) {
            IMChatRoomMember currentChatRoomMember = chatRoomMember;
            String account = String.valueOf(getCurrentUserId());
            // Stops without calling back in four cases. These are position -1 for a user who is
            // not the owner, a seat that already has a member, a locked seat when the current user
            // is neither owner nor admin and was not invited, or no current room.
            if ((micPosition == -1 && !AvRoomDataManager.get().isRoomOwner()) ||
                    (currentChatRoomMember != null) ||
                    (roomQueueInfo.mRoomMicInfo.isMicLock() && !AvRoomDataManager.get().isRoomOwner(account) && !AvRoomDataManager.get().isRoomAdmin(account) && !isInviteUpMic) ||
                    (roomInfo == null)) {
                return;
            }
            // mIsNeedOpenMic becomes true for a seat the user asked for and false for an invited
            // one, before the queue update is sent.
            AvRoomDataManager.get().mIsNeedOpenMic = !isInviteUpMic;
            // UpMicroCallback receives the room and the caller's callback.
            ReUsedSocketFactory.updateQueue(String.valueOf(roomInfo.getRoomId()), roomInfo.getVideoChannel(), micPosition, getCurrentUserId(), new UpMicroCallback(roomInfo, roomMvpCallback));
        }
    }

    public final void uploadBlockFile(Object memberInfo, String str) {
        int blockId = -1;
        if (memberInfo != null) {
            // memberInfo is turned into JSON with Gson and blockId is read from it; a missing or
            // non-integer field leaves -1.
            JSONObject jSONObject = SafeJsonObject.parse(JsonConverter.gson.toJson(memberInfo));
            try {
                blockId = jSONObject.getInt("blockId");
            } catch (Exception e) {
                //ignore e
            }
        }
        // Only a positive blockId and an existing file lead to an upload; otherwise the method
        // does nothing.
        if (blockId > 0) {
            File file = new File(str);
            if (file.exists()) {
                ArrayMap cache = CacheHolder.cache;
                // MemberDataCallback receives the file, this client and the blockId.
                ServiceLocator.getService(IFileCore.class).upload(file, new MemberDataCallback(file, this, blockId));
            }
        }
    }
}
