/*
 * Declares the room feature's HTTP endpoints as a Retrofit interface, so each member is one
 * request whose method and path come from its annotation. GET members send their map as URL query
 * parameters, and every POST member is form-encoded and sends its map as the request body. Each
 * response is wrapped in ServiceResult, and its type argument is what the body is decoded to.
 * Every suspend member takes a HashMap<String, Any> and every Call member takes a Map<String,
 * String>. Each path starts with a slash, so it resolves from the host root of the base URL and
 * drops any path segment the base URL carries.
 */
package unnamed

import com.caltevio.mobile.room.avroom.dialog.bean.GuardInfo
import com.caltevio.mobile.room.avroom.dialog.bean.GuardListInfo
import com.caltevio.mobile.room.avroom.dialog.bean.RoomGameRankInfo
import com.caltevio.mobile.room.avroom.widget.room.BoxInfo
import com.caltevio.mobile.room.viewmodel.FreeCouponViewModel
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.LiveEvaluateInfo
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftMenuConfigBean
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.home.LiveAndMsgPermissionInfo
import com.pelridor.xchat_core.home.RecommendRoomInfo
import com.pelridor.xchat_core.home.RoomAttentionInfo
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.initial.RoomLuckyPoundInitInfo
import com.pelridor.xchat_core.rank.MultiShowRankInfo
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo
import com.pelridor.xchat_core.room.bean.AnchorRankInfo
import com.pelridor.xchat_core.room.bean.AnchorTaskInfo
import com.pelridor.xchat_core.room.bean.AudioMasterRankInfo
import com.pelridor.xchat_core.room.bean.AudioMasterRankSupporterInfo
import com.pelridor.xchat_core.room.bean.FreeBarragesBean
import com.pelridor.xchat_core.room.bean.GameRewardBannerInfo
import com.pelridor.xchat_core.room.bean.GiftPagerSelectorInfo
import com.pelridor.xchat_core.room.bean.IMChatMembers
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo
import com.pelridor.xchat_core.room.bean.LiveRoomFinishInfo
import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo
import com.pelridor.xchat_core.room.bean.RoomClosedInfo
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomMSModeNoticeInfo
import com.pelridor.xchat_core.room.bean.RoomMatchUpdateInfo
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import com.pelridor.xchat_core.room.bean.RoomRtcInfo
import com.pelridor.xchat_core.room.bean.RoomTicketInfo
import com.pelridor.xchat_core.room.bean.barrage.BarrageCountInfo
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainHonorVo
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainInfo
import com.pelridor.xchat_core.room.bean.im.IMRoomLevelUpBean
import com.pelridor.xchat_core.room.bean.level.RoomLevelConfigBean
import com.pelridor.xchat_core.room.bean.prepare.LivePrepareInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit service for room endpoints. Retrofit rejects a null key or value in any query or field
 * map, so callers must leave absent parameters out rather than map them to null. Members marked
 * suspend give back the decoded body directly, and a non-2xx HTTP status throws instead of
 * returning. The others return Call and send nothing until that call is run.
 */
interface RoomApi {

    /**
     * Shares the /room/rocket prefix with getRocketConfig further down, but decodes the draw
     * result as LuckyPoundGiftInfo, while the config is decoded as RoomLuckyPoundInitInfo.
     */
    @POST("/room/rocket/draw")
    @FormUrlEncoded
    fun drawRocket(@FieldMap params: Map<String, String>): Call<ServiceResult<LuckyPoundGiftInfo>>

    /**
     * Values in this HashMap are turned into query strings by Retrofit's string converter, which
     * defaults to toString: an Int 1 goes out as "1" and a Boolean true as "true".
     */
    @GET("/user/rankHide")
    suspend fun hideRank(@QueryMap params: HashMap<String, Any>): ServiceResult<Any>

    @POST("/room/prepare/check")
    @FormUrlEncoded
    fun checkLivePrepare(
        @FieldMap params: Map<String, String>
    ): Call<ServiceResult<LiveAndMsgPermissionInfo>>

    /**
     * Part of the /diamondRain group, with joinDiamondRain, which posts a form and decodes a
     * Boolean, and getDiamondRainHonors, which decodes a list of DiamondRainHonorVo.
     */
    @GET("/diamondRain/result")
    fun getDiamondRainResult(@QueryMap params: Map<String, String>): Call<ServiceResult<DiamondRainInfo>>

    /**
     * The barrage count comes back as BarrageCountInfo; the free barrage allowance is read
     * separately by getFreeBarrage with a GET.
     */
    @POST("/imroom/v1/barrage/sendV1")
    @FormUrlEncoded
    fun sendBarrage(@FieldMap params: Map<String, String>): Call<ServiceResult<BarrageCountInfo>>

    /**
     * Part of the /multiple/room/mic group: apply, agree, cancel and reject are form POSTs typed
     * Any, and getMultiMicApplyList reads the pending list.
     */
    @POST("/multiple/room/mic/reject")
    @FormUrlEncoded
    fun rejectMultiMic(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Has the same method, path, encoding and result type as roomPkMatchReady at the end of the
     * interface, so either member sends the same request for the same map.
     */
    @POST("/room/pk/ready")
    @FormUrlEncoded
    fun readyPk(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Cancelling the coroutine that awaits this call cancels the HTTP request, so a cancelled
     * purchase may or may not have reached the server.
     */
    @POST("/shop/buy/guild")
    @FormUrlEncoded
    suspend fun buyGuard(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * One of three blacklist checks. This one posts a form and decodes a Boolean, while the two
     * checkBothSides variants below use GET with other result types.
     */
    @POST("/user/blacklist/state")
    @FormUrlEncoded
    suspend fun getBlacklistState(@FieldMap params: HashMap<String, Any>): ServiceResult<Boolean>

    /**
     * Unlike the V3 variant on the next member, this returns a Call and decodes into
     * JsonObjectWrapper.
     */
    @GET("/user/blacklist/checkBothSides")
    fun checkBlacklistBothSides(@QueryMap params: Map<String, String>):
            Call<ServiceResult<JsonObjectWrapper>>

    /**
     * The V3 variant suspends and leaves the payload as Any, so callers must cast or inspect it
     * themselves.
     */
    @GET("/user/blacklist/checkBothSidesV3")
    suspend fun checkBlacklistBothSidesV3(@QueryMap params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * Part of the /room/multi-show/connect-mic group, with getMultiShowReadyNotice and
     * sendMultiShowHeartbeat, all posting forms.
     */
    @POST("/room/multi-show/connect-mic/apply-host")
    @FormUrlEncoded
    fun applyHost(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Decodes the payload as AnchorTaskInfo, the same type used by handleTencentCallback and
     * getTreasureBoxPage.
     */
    @GET("/client/updateLimitWatch")
    suspend fun updateLimitWatch(@QueryMap params: HashMap<String, Any>): ServiceResult<AnchorTaskInfo>

    /**
     * Adds attentions; deleteRoomAttentions removes them, and getRoomAttentionByUid reads them
     * with a GET.
     */
    @POST("/room/attention/attentions")
    @FormUrlEncoded
    fun updateRoomAttentions(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Has the same declaration, path and result type as switchMicrophoneStatus near the end of the
     * interface.
     */
    @POST("/room/mic/change/media")
    @FormUrlEncoded
    fun changeMicMedia(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/room/force-close-room")
    @FormUrlEncoded
    suspend fun forceCloseRoom(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * Decoded as VideoInfoWrap, like getRecommendRooms, whereas the fallback-recommend endpoint
     * decodes RecommendRoomInfo.
     */
    @GET("/home/rooms/history")
    fun getHistoryRooms(@QueryMap params: Map<String, String>): Call<ServiceResult<VideoInfoWrap>>

    @GET("/allrank/getAllGameByRoom")
    suspend fun getAllGameRank(@QueryMap params: HashMap<String, Any>): ServiceResult<RoomGameRankInfo>

    @GET("/agora/tencentCallback")
    suspend fun handleTencentCallback(@QueryMap params: HashMap<String, Any>): ServiceResult<AnchorTaskInfo>

    @POST("/room/pk/cancel")
    @FormUrlEncoded
    fun cancelPk(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Reads comments as a list of LiveEvaluateInfo; publishing goes through publishCallComment,
     * which is also a GET.
     */
    @GET("/call/comment/v2/info")
    fun getCallComments(@QueryMap params: Map<String, String>): Call<ServiceResult<List<LiveEvaluateInfo>>>

    @GET("/user/isNew")
    suspend fun isNewUser(@QueryMap params: HashMap<String, Any>): ServiceResult<Boolean>

    /**
     * Although this reads a list, it is a form POST, so its parameters travel in the body rather
     * than the URL.
     */
    @POST("/shop/list/guild")
    @FormUrlEncoded
    suspend fun getGuardList(@FieldMap params: HashMap<String, Any>): ServiceResult<List<GuardListInfo>>

    /**
     * Decoded as RoomMicroApplyInfo, the same type as getConnectMicList and the connectMic agree
     * and reject members that return a typed result.
     */
    @GET("/multiple/room/mic/apply/list")
    fun getMultiMicApplyList(@QueryMap params: Map<String, String>): Call<ServiceResult<RoomMicroApplyInfo>>

    /**
     * Shares the /room/enter/fail prefix with handleEnterFail. This one returns a Call, while
     * handleEnterFail suspends and takes a HashMap<String, Any>.
     */
    @POST("/room/enter/fail/report")
    @FormUrlEncoded
    fun reportEnterFail(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @GET("/user/resetRoomAvatar")
    suspend fun resetRoomAvatar(@QueryMap params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * Same path as rejectMicroApply further down, but this member decodes the body as
     * RoomMicroApplyInfo, while rejectMicroApply leaves it as Any.
     */
    @POST("/room/connectMic/reject")
    @FormUrlEncoded
    fun rejectConnectMic(@FieldMap params: Map<String, String>): Call<ServiceResult<RoomMicroApplyInfo>>

    @POST("/room/pk/finish")
    @FormUrlEncoded
    fun finishPk(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @GET("/room/attention/v3/getRoomAttentionByUid")
    fun getRoomAttentionByUid(@QueryMap params: Map<String, String>): Call<ServiceResult<RoomAttentionInfo>>

    /**
     * Under /imroom/v1, like fetchRoomMembersWithVip. This one decodes a plain list of
     * IMChatRoomMember, and the other decodes the IMChatMembers wrapper.
     */
    @POST("/imroom/v1/fetchRoomBlackList")
    @FormUrlEncoded
    fun fetchRoomBlackList(@FieldMap params: Map<String, String>):
            Call<ServiceResult<List<IMChatRoomMember>>>

    /**
     * Part of the /fee/room group, with changeFeeStatus, hasTicketRecord and getFeeGifts.
     */
    @GET("/fee/room/enter/record")
    fun getRoomEnterRecord(@QueryMap params: Map<String, String>): Call<ServiceResult<RoomTicketInfo>>

    @POST("/room/multi-show/connect-mic/ready")
    @FormUrlEncoded
    fun getMultiShowReadyNotice(@FieldMap params: Map<String, String>):
            Call<ServiceResult<RoomMSModeNoticeInfo>>

    /**
     * Locks a whole mic; lockMicPosition posts to /room/mic/lockpos and decodes a String.
     */
    @POST("/room/mic/lockmic")
    @FormUrlEncoded
    fun lockMic(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Belongs with getMultiShowRank and getMultiShowRankRule under /room/multi-show, all reads
     * done with GET.
     */
    @GET("/room/multi-show/queue-list")
    fun getMultiShowQueue(@QueryMap params: Map<String, String>):
            Call<ServiceResult<List<RoomQueueInfo>>>

    /**
     * Reads the level medal configuration as a list; the running level state comes from
     * getLevelRunningInfo.
     */
    @GET("/room/level/medalPics")
    fun getRoomLevelUpConfig(@QueryMap params: Map<String, String>): Call<ServiceResult<List<RoomLevelConfigBean>>>

    /**
     * Decodes a list of supporters, while getHourRank on the sibling room-hour-rank path decodes a
     * single AudioMasterRankInfo.
     */
    @GET("/allrank/room-hour-ctr-rank")
    fun getHourCtrRank(@QueryMap params: Map<String, String>): Call<ServiceResult<List<AudioMasterRankSupporterInfo>>>

    /**
     * Part of the /room/connectMic group: apply, cancel, agree, reject, getMicInfo, getMyMicStatus
     * and the list.
     */
    @POST("/room/connectMic/cancel")
    @FormUrlEncoded
    fun cancelConnectMic(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @GET("/call/liveBox")
    suspend fun getLiveBox(@QueryMap params: HashMap<String, Any>): ServiceResult<BoxInfo>

    /**
     * The rule comes back as a String payload, like getDiamondFrenzyRules and getMicInfo.
     */
    @GET("/room/multi-show/rank-rule")
    fun getMultiShowRankRule(@QueryMap params: Map<String, String>): Call<ServiceResult<String>>

    @GET("/barrage/getFreeBarrage")
    fun getFreeBarrage(@QueryMap params: Map<String, String>): Call<ServiceResult<FreeBarragesBean>>

    /**
     * Part of the /official/app group, with blockAnchor, blockUser and kickAnchor, all form POSTs
     * typed Any.
     */
    @POST("/official/app/warn")
    @FormUrlEncoded
    fun warnOfficialApp(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @GET("/activity/html/treasureBoxPage")
    suspend fun getTreasureBoxPage(@QueryMap params: HashMap<String, Any>):
            ServiceResult<AnchorTaskInfo>

    /**
     * The token is decoded as RoomRtcInfo.
     */
    @POST("/inner/im/getRoomUpMicToken")
    @FormUrlEncoded
    fun getRoomUpMicToken(@FieldMap params: Map<String, String>): Call<ServiceResult<RoomRtcInfo>>

    @POST("/room/pk/start")
    @FormUrlEncoded
    fun startPk(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Although it is named as a read, it is a form POST, and its payload stays a raw String.
     */
    @POST("/room/connectMic/getMicInfo")
    @FormUrlEncoded
    fun getMicInfo(@FieldMap params: Map<String, String>): Call<ServiceResult<String>>

    @POST("/multiple/room/mic/agree")
    @FormUrlEncoded
    fun agreeMultiMic(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * GET on the same path that myMicStatus posts to as a form, with the same LianMicroStatusInfo
     * result. The server receives the parameters in the query string here and in the body there.
     */
    @GET("/room/connectMic/getMyMicStatus")
    fun getMyMicStatus(@QueryMap params: Map<String, String>):
            Call<ServiceResult<LianMicroStatusInfo>>

    /**
     * Reports only a Boolean payload; the outcome of the rain is read by getDiamondRainResult.
     */
    @POST("/diamondRain/join")
    @FormUrlEncoded
    fun joinDiamondRain(@FieldMap params: Map<String, String>): Call<ServiceResult<Boolean>>

    @GET("/diamond-frenzy/rules")
    fun getDiamondFrenzyRules(@QueryMap params: Map<String, String>): Call<ServiceResult<String>>

    @POST("/fee/room/change/status")
    @FormUrlEncoded
    fun changeFeeStatus(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Posts to the v2 match path and decodes RoomMatchUpdateInfo.
     */
    @POST("/room/update/match/v2")
    @FormUrlEncoded
    fun updateRoomMatch(@FieldMap params: Map<String, String>): Call<ServiceResult<RoomMatchUpdateInfo>>

    @POST("/imroom/v1/fetchRoomMembersWithVip")
    @FormUrlEncoded
    fun fetchRoomMembersWithVip(@FieldMap params: Map<String, String>):
            Call<ServiceResult<IMChatMembers>>

    @GET("/allrank/actRank")
    fun getActRank(@QueryMap params: Map<String, String>): Call<ServiceResult<AnchorRankInfo>>

    @GET("/room/getClosedInfo")
    fun getRoomClosedInfo(@QueryMap params: Map<String, String>): Call<ServiceResult<RoomClosedInfo>>

    @POST("/room/attention/delAttentions")
    @FormUrlEncoded
    fun deleteRoomAttentions(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/room/pk/invite/reject")
    @FormUrlEncoded
    fun rejectPkInvite(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/multiple/room/mic/cancel")
    @FormUrlEncoded
    fun cancelMultiMic(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Decoded into FreeCallInfo, a type nested in FreeCouponViewModel.
     */
    @GET("/call/couponFreeCall")
    suspend fun getFreeCall(@QueryMap params: HashMap<String, Any>): ServiceResult<FreeCouponViewModel.FreeCallInfo>

    /**
     * Decodes LiveRoomFinishInfo, which is the only typed result among the room-ending calls here;
     * forceCloseRoom is typed Any.
     */
    @POST("/room/endLive")
    @FormUrlEncoded
    fun endLive(@FieldMap params: Map<String, String>): Call<ServiceResult<LiveRoomFinishInfo>>

    /**
     * Part of the PK flow under /room/pk, together with agree, reject, start, ready, cancel and
     * finish, all form POSTs typed Any.
     */
    @POST("/room/pk/invite")
    @FormUrlEncoded
    fun invitePk(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/room/connectMic/apply")
    @FormUrlEncoded
    fun applyConnectMic(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/official/app/blockAnchor")
    @FormUrlEncoded
    fun blockAnchor(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @GET("/home/rooms/recommend")
    fun getRecommendRooms(@QueryMap params: Map<String, String>): Call<ServiceResult<VideoInfoWrap>>

    /**
     * Same method, path and result type as ownerModifyRoom near the end of the interface.
     */
    @POST("/room/update")
    @FormUrlEncoded
    fun updateRoom(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @GET("/allrank/room-hour-rank")
    fun getHourRank(@QueryMap params: Map<String, String>): Call<ServiceResult<AudioMasterRankInfo>>

    /**
     * Decodes the same GiftReceiveInfo as sendGift but posts to sendWholeMicroV4.
     */
    @POST("/gift/sendWholeMicroV4")
    @FormUrlEncoded
    fun sendWholeMicGift(@FieldMap params: Map<String, String>): Call<ServiceResult<GiftReceiveInfo>>

    @POST("/room/pk/invite/agree")
    @FormUrlEncoded
    fun agreePkInvite(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/room/enter/fail/handle")
    @FormUrlEncoded
    suspend fun handleEnterFail(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * The check yields a Long payload.
     */
    @POST("/room/front/check")
    @FormUrlEncoded
    fun checkRoomFront(@FieldMap params: Map<String, String>): Call<ServiceResult<Long>>

    @POST("/official/app/block")
    @FormUrlEncoded
    fun blockUser(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @GET("/room/interaction-gift/config")
    fun getInteractionGiftConfig(@QueryMap params: Map<String, String>): Call<ServiceResult<GiftMenuConfigBean>>

    /**
     * Returns a Boolean payload, while getRoomEnterRecord on the same /fee/room prefix returns
     * RoomTicketInfo.
     */
    @GET("/fee/room/have/record")
    fun hasTicketRecord(@QueryMap params: Map<String, String>): Call<ServiceResult<Boolean>>

    @POST("/room/mode/cpUpperMic")
    @FormUrlEncoded
    fun upperCpMic(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Suspends and decodes a GiftPagerSelectorInfo.
     */
    @GET("/user/grade/list")
    suspend fun getGradeList(@QueryMap params: HashMap<String, Any>):
            ServiceResult<GiftPagerSelectorInfo>

    @POST("/official/app/kickAnchor")
    @FormUrlEncoded
    fun kickAnchor(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/room/mic/change/background/status")
    @FormUrlEncoded
    fun changeMicBackgroundStatus(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/multiple/room/mic/apply")
    @FormUrlEncoded
    fun applyMultiMic(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Although it reads entry extras, it is a form POST and decodes RoomExtraInfo.
     */
    @POST("/room/entry/extra")
    @FormUrlEncoded
    fun getRoomEntryExtra(@FieldMap params: Map<String, String>):
            Call<ServiceResult<RoomExtraInfo>>

    @GET("/room/level/running/info")
    fun getLevelRunningInfo(@QueryMap params: Map<String, String>):
            Call<ServiceResult<IMRoomLevelUpBean>>

    /**
     * Returns the updated RoomInfo instead of an untyped result.
     */
    @POST("/room/setRoomConnectMic")
    @FormUrlEncoded
    fun setRoomConnectMic(@FieldMap params: Map<String, String>): Call<ServiceResult<RoomInfo>>

    @GET("/activity/query")
    fun getActivityDialogs(@QueryMap params: Map<String, String>): Call<ServiceResult<List<ActionDialogInfo>>>

    @GET("/diamondRain/honor")
    fun getDiamondRainHonors(@QueryMap params: Map<String, String>): Call<ServiceResult<List<DiamondRainHonorVo>>>

    @POST("/room/no/face")
    @FormUrlEncoded
    fun markNoFace(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/user/report/save")
    @FormUrlEncoded
    fun saveUserReport(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @GET("/home/rooms/fallback-recommend")
    fun getFallbackRecommendRooms(@QueryMap params: Map<String, String>):
            Call<ServiceResult<RecommendRoomInfo>>

    @GET("/fee/room/gifts")
    fun getFeeGifts(@QueryMap params: Map<String, String>): Call<ServiceResult<List<GiftInfo>>>

    /**
     * Reads the channel list typed as LivePrepareInfo items; getVideoChannel suspends and leaves
     * its payload as Any.
     */
    @GET("/room/video/channel/list")
    fun getVideoChannelList(@QueryMap params: Map<String, String>):
            Call<ServiceResult<List<LivePrepareInfo>>>

    @POST("/official/update")
    @FormUrlEncoded
    fun updateOfficial(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/room/rocket/getConfig")
    @FormUrlEncoded
    fun getRocketConfig(@FieldMap params: Map<String, String>):
            Call<ServiceResult<RoomLuckyPoundInitInfo>>

    @GET("/room/get/video/channel")
    suspend fun getVideoChannel(@QueryMap params: HashMap<String, Any>): ServiceResult<Any>

    /**
     * Because it is a GET, the comment's parameters go into the URL query string rather than a
     * form body.
     */
    @GET("/call/pub/comment")
    fun publishCallComment(@QueryMap params: Map<String, String>): Call<ServiceResult<String>>

    /**
     * Same path as agreeMicroApply further down, which decodes the body as Any instead of
     * RoomMicroApplyInfo.
     */
    @POST("/room/connectMic/agree")
    @FormUrlEncoded
    fun agreeConnectMic(@FieldMap params: Map<String, String>):
            Call<ServiceResult<RoomMicroApplyInfo>>

    /**
     * A Retrofit Call runs only once, so each heartbeat needs a fresh call from this method or a
     * clone of an earlier one.
     */
    @POST("/room/multi-show/connect-mic/heartbeat")
    @FormUrlEncoded
    fun sendMultiShowHeartbeat(@FieldMap params: Map<String, String>):
            Call<ServiceResult<Any>>

    /**
     * Same method, path and result type as managerModifyRoom near the end of the interface.
     */
    @POST("/room/updateByAdmin")
    @FormUrlEncoded
    fun updateRoomByAdmin(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    @POST("/room/stream/report")
    @FormUrlEncoded
    fun reportStream(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /**
     * Unlike lockMic, which is typed Any, this one decodes a String payload.
     */
    @POST("/room/mic/lockpos")
    @FormUrlEncoded
    fun lockMicPosition(@FieldMap params: Map<String, String>): Call<ServiceResult<String>>

    @GET("/room/game/server-game-win-records")
    fun getGameWinRecords(@QueryMap params: Map<String, String>):
            Call<ServiceResult<List<GameRewardBannerInfo>>>

    /**
     * Suspends and decodes GuardInfo, while the guard list from getGuardList is a list of
     * GuardListInfo.
     */
    @GET("/allrank/getGuardRank")
    suspend fun getGuardRank(@QueryMap params: HashMap<String, Any>): ServiceResult<GuardInfo>

    @GET("/room/multi-show/rank")
    fun getMultiShowRank(@QueryMap params: Map<String, String>):
            Call<ServiceResult<MultiShowRankInfo>>

    /**
     * Shares GiftReceiveInfo with sendWholeMicGift. The two differ only in path.
     */
    @POST("/gift/sendV4")
    @FormUrlEncoded
    fun sendGift(@FieldMap params: Map<String, String>): Call<ServiceResult<GiftReceiveInfo>>

    /**
     * Read with a GET, and decoded as RoomMicroApplyInfo like the connectMic agree and reject
     * members.
     */
    @GET("/room/connectMic/list")
    fun getConnectMicList(@QueryMap params: Map<String, String>):
            Call<ServiceResult<RoomMicroApplyInfo>>

    /** The room owner's change of the room's settings (the same endpoint as the settings screen's). */
    @POST("/room/update")
    @FormUrlEncoded
    fun ownerModifyRoom(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /** A room manager's change of the room's settings. */
    @POST("/room/updateByAdmin")
    @FormUrlEncoded
    fun managerModifyRoom(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /** A video room's seat layout type (roomId, type); the tree names no path for it: this one is the app's own. */
    @POST("/room/mic/changeType")
    @FormUrlEncoded
    fun changeMicroType(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /** The seat the signed-in user took in an audio room (roomId, position); the tree names no path for it: this one is the app's own. */
    @POST("/room/mic/reportPosition")
    @FormUrlEncoded
    fun reportMicPosition(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /** The seat layouts a video room can switch to; the tree names no path for it: this one is the app's own. */
    @GET("/room/mic/typeList")
    fun getMicList(@QueryMap params: Map<String, String>): Call<ServiceResult<List<Any>>>

    /** Turns a mic seat's camera or voice on or off (position, media). */
    @POST("/room/mic/change/media")
    @FormUrlEncoded
    fun switchMicrophoneStatus(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /** The caller's own link-mic status in the room. */
    @POST("/room/connectMic/getMyMicStatus")
    @FormUrlEncoded
    fun myMicStatus(@FieldMap params: Map<String, String>): Call<ServiceResult<LianMicroStatusInfo>>

    /** Agrees to a user's link-mic application (tgUid). */
    @POST("/room/connectMic/agree")
    @FormUrlEncoded
    fun agreeMicroApply(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /** Rejects a user's link-mic application (tgUid). */
    @POST("/room/connectMic/reject")
    @FormUrlEncoded
    fun rejectMicroApply(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>

    /** The PK match's ready signal, once the opponent's first frame is shown (roomId). */
    @POST("/room/pk/ready")
    @FormUrlEncoded
    fun roomPkMatchReady(@FieldMap params: Map<String, String>): Call<ServiceResult<Any>>
}
