package com.pelridor.xchat_core.manager;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMemberComeInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.room.bean.VideoMultiDiamondInfo;
import com.pelridor.xchat_core.room.bean.StickerInfo;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.listener.SkipRoomInterceptor;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.listener.IMProCallBack;
import com.pelridor.xchat_core.liveroom.im.AudioPKStatus;
import com.pelridor.xchat_core.room.bean.MultiShowConfigInfo;
import com.pelridor.xchat_core.room.bean.RoomMSModeNoticeInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.pk.AudioPkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ServiceLocator;

/**
 * The room the user is in now, kept for the whole app: the room itself (RoomInfo), its mic queue
 * (position to seat and the member on it; -1 is the owner's seat), the online members and admins,
 * the user's own member entry, and the states of the room's play (auto link, PK, multi-show, link
 * mode). It answers the questions the screens ask about the room: who owns it, who is an admin,
 * who sits on which seat, which seats are free. release() forgets the room when it is left.
 */
public final class AvRoomDataManager {
    private static volatile AvRoomDataManager sInstance;
    private static Runnable sBeforeReleaseRunnable;

    private RoomInfo mCurrentRoomInfo;
    /** Seat position to queue entry; the owner's seat is -1. */
    public final SparseArray<RoomQueueInfo> mMicQueueMemberMap = new SparseArray<>();
    /** The user's own member entry in this room. */
    private IMChatRoomMember mOwnerMember;
    /** The room owner's member entry (his seat may be empty). */
    private IMChatRoomMember mRoomCreatorMember;
    private final List<IMChatRoomMember> mRoomManagerList = new ArrayList<>();
    private final List<IMChatRoomMember> mOnlineMemberList = new ArrayList<>();
    private final LinkedList<RoomMemberComeInfo> mMemberComeList = new LinkedList<>();
    /** Account (uid) to render state of his video in a multi-show room. */
    private final Map<String, Boolean> multiShowRenderStateMap = new HashMap<>();
    /** Uid to the member invited to a seat and not yet up. */
    private final SparseArray<IMChatRoomMember> inviteDelayArray = new SparseArray<>();
    private final Map<Long, Long> gameScores = new HashMap<>();
    /** Uid to the diamonds the seated member received in this room, with their senders (the seats' diamond pushes). */
    private final Map<Long, VideoMultiDiamondInfo> micDiamonds = new HashMap<>();
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    /** Whether the mic is opened when the user goes up (false when taken up by an invitation). */
    public boolean mIsNeedOpenMic = true;

    private long roomUid;
    private long previewUid;
    private String cover;
    private String roomRule;
    private int roomLevel;
    private int microType;
    private SparseArray<Point> micPoint;
    private boolean autoLink;
    private boolean minimize;
    private boolean notClearScreen = true;
    private boolean showMatchNext;
    private boolean startPlayFull;
    private boolean needResetRendView;
    private boolean showEvaluateView;
    private boolean applyMicroInMultiVideoRoom;
    private boolean inLianMicro;
    private boolean applyLianMicro;
    private boolean enterRoomMoreThanFifteenSecond;
    private boolean fromTencentChannelToAgora;
    private boolean hideDetailIncome;
    private boolean limitPublicScreen;
    private boolean banSendMsg;
    private boolean canConnectMic;
    private boolean roomOwnerBackground;
    private RoomMSModeNoticeInfo linkMSRoomInfo;
    private AudioPkInfo audioPkInfo;
    private AudioPKStatus audioPkStatus;
    private MultiShowConfigInfo multiShowConfigInfo;
    private PkValueInfo pkInfo;
    private HomeRoom staredPkInviteInfo;
    private List<StickerInfo.Sticker> stickerList = new ArrayList<>();
    private SkipRoomInterceptor skipRoomInterceptor;
    private String guardTopAvatar;
    private long timestamp;

    private AvRoomDataManager() {
    }

    public static AvRoomDataManager get() {
        if (sInstance == null) {
            synchronized (AvRoomDataManager.class) {
                if (sInstance == null) {
                    sInstance = new AvRoomDataManager();
                }
            }
        }
        return sInstance;
    }

    /** Run once before the next release, e.g. to report the room left. */
    public static void setBeforeReleaseRunnable(Runnable runnable) {
        sBeforeReleaseRunnable = runnable;
    }

    private static long currentUid() {
        IAuthCore authCore = ServiceLocator.getCore(IAuthCore.class);
        return authCore == null ? 0 : authCore.getCurrentUid();
    }

    private static long parseUid(String account) {
        if (TextUtils.isEmpty(account)) return 0;
        try {
            return Long.parseLong(account.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- the room ----

    public RoomInfo getRoomInfo() {
        return mCurrentRoomInfo;
    }

    public RoomInfo getCurrentRoomInfo() {
        return mCurrentRoomInfo;
    }

    /** The room entered; its owner becomes the room uid. */
    public void setRoomInfo(RoomInfo roomInfo) {
        mCurrentRoomInfo = roomInfo;
        if (roomInfo != null) {
            roomUid = roomInfo.getUid();
        }
    }

    public long getRoomId() {
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getRoomId();
    }

    /** The owner of the room entered (or being entered, see bindRoomUid). */
    public long getRoomUid() {
        return mCurrentRoomInfo != null ? mCurrentRoomInfo.getUid() : roomUid;
    }

    /** Remembers whose room is being entered before its RoomInfo arrives. */
    public void bindRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public int getCurrentRoomType() {
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getType();
    }

    /** A room of that owner and type is the one the user is in. */
    public boolean isSameRoom(long roomUid, int roomType) {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == roomUid
                && mCurrentRoomInfo.getType() == roomType;
    }

    /** Entering this room means a first enter or a change to another room. */
    public boolean isFirstEnterRoomOrChangeOtherRoom(long roomUid, int roomType) {
        return !isSameRoom(roomUid, roomType);
    }

    /** The types of room the app can show. */
    public boolean roomTypeValid(int type) {
        return type == RoomInfo.TYPE_AUDIO || type == RoomInfo.TYPE_VIDEO_LIVE || type == RoomInfo.TYPE_GAME
                || type == RoomInfo.TYPE_MULTI_VIDEO || type == RoomInfo.TYPE_VIDEO_CALL
                || type == RoomInfo.TYPE_MULTI_CALL || type == RoomInfo.TYPE_MULTI_SHOW
                || RoomInfo.isVideoChatMatchVirtualMaster(type);
    }

    public boolean isAudioRoom() {
        return getCurrentRoomType() == RoomInfo.TYPE_AUDIO;
    }

    public boolean isSingleVideoLiveRoom() {
        return getCurrentRoomType() == RoomInfo.TYPE_VIDEO_LIVE;
    }

    public boolean isMultiVideoRoom() {
        return getCurrentRoomType() == RoomInfo.TYPE_MULTI_VIDEO;
    }

    public boolean isMultiShowVideoRoom() {
        return getCurrentRoomType() == RoomInfo.TYPE_MULTI_SHOW;
    }

    public boolean isVideoChatRoom() {
        return getCurrentRoomType() == RoomInfo.TYPE_VIDEO_CALL;
    }

    public boolean isCallMultiVideoRoom() {
        return getCurrentRoomType() == RoomInfo.TYPE_MULTI_CALL;
    }

    /** The live rooms with video: single, multi-seat and multi-show. */
    public boolean isVideoLiveRoom() {
        int type = getCurrentRoomType();
        return type == RoomInfo.TYPE_VIDEO_LIVE || type == RoomInfo.TYPE_MULTI_VIDEO || type == RoomInfo.TYPE_MULTI_SHOW;
    }

    public boolean isVideoRoom() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isVideoRoom();
    }

    public void updateToken(String token, String privateMapKey) {
        if (mCurrentRoomInfo == null) return;
        mCurrentRoomInfo.setToken(token);
        mCurrentRoomInfo.setPrivateMapKey(privateMapKey);
    }

    // ---- owner and admins ----

    /** The user owns the current room. */
    public boolean isRoomOwner() {
        long uid = currentUid();
        return uid > 0 && getRoomUid() == uid;
    }

    public boolean isRoomOwner(long uid) {
        return uid > 0 && getRoomUid() == uid;
    }

    public boolean isRoomOwner(String account) {
        return isRoomOwner(parseUid(account));
    }

    /** The uid is the signed-in user's: the chat names him "me", his own apply row offers its cancel, his room is his own. */
    public boolean isOwner(long uid) {
        return uid > 0 && uid == currentUid();
    }

    public boolean isOwner(String account) {
        return isOwner(parseUid(account));
    }

    /** The user is an admin of the current room. */
    public boolean isRoomAdmin() {
        return isRoomAdmin(String.valueOf(currentUid()));
    }

    public boolean isRoomAdmin(String account) {
        if (TextUtils.isEmpty(account)) return false;
        for (IMChatRoomMember member : mRoomManagerList) {
            if (account.equals(member.getAccount())) return true;
        }
        return false;
    }

    public void addAdminMember(IMChatRoomMember member) {
        if (member == null || isRoomAdmin(member.getAccount())) return;
        mRoomManagerList.add(member);
    }

    public void removeManagerMember(String account) {
        for (int i = mRoomManagerList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(account, mRoomManagerList.get(i).getAccount())) {
                mRoomManagerList.remove(i);
            }
        }
    }

    public List<IMChatRoomMember> getRoomManagerList() {
        return mRoomManagerList;
    }

    /** The user's own member entry in this room. */
    public IMChatRoomMember getOwnerMember() {
        return mOwnerMember;
    }

    public void setOwnerMember(IMChatRoomMember ownerMember) {
        mOwnerMember = ownerMember;
    }

    /** The room owner's member entry. */
    public IMChatRoomMember getRoomOwnerMemberInfo() {
        return mRoomCreatorMember;
    }

    public void setRoomOwnerMemberInfo(IMChatRoomMember member) {
        mRoomCreatorMember = member;
    }

    /**
     * The owner's member entry; while he is unknown, a placeholder made from the room's owner
     * (uid, nick, avatar) and marked default.
     */
    public IMChatRoomMember getRoomOwnerDefaultMemberInfo() {
        if (mRoomCreatorMember != null) return mRoomCreatorMember;
        IMChatRoomMember member = new IMChatRoomMember();
        member.setDefaultInfo(true);
        if (mCurrentRoomInfo != null) {
            member.setAccount(String.valueOf(mCurrentRoomInfo.getUid()));
            member.setNick(mCurrentRoomInfo.getNick());
            member.setAvatar(mCurrentRoomInfo.getAvatar());
        }
        return member;
    }

    public boolean isRoomOwnerBackground() {
        return roomOwnerBackground;
    }

    public void setRoomOwnerBackground(boolean roomOwnerBackground) {
        this.roomOwnerBackground = roomOwnerBackground;
    }

    // ---- members ----

    public List<IMChatRoomMember> getOnlineMemberList() {
        return mOnlineMemberList;
    }

    /** A member came in: he is online (once) and his coming is queued for the enter banner. */
    public void addMemberCome(IMChatRoomMember member, RoomMemberComeInfo comeInfo) {
        if (member != null) {
            removeOnlineMember(member.getAccount());
            mOnlineMemberList.add(0, member);
        }
        if (comeInfo != null) {
            mMemberComeList.add(comeInfo);
        }
    }

    public void removeOnlineMember(String account) {
        for (int i = mOnlineMemberList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(account, mOnlineMemberList.get(i).getAccount())) {
                mOnlineMemberList.remove(i);
            }
        }
    }

    /** The oldest coming not yet shown, taken off the queue; null when none waits. */
    public RoomMemberComeInfo getAndRemoveFirstMemberComeInfo() {
        return mMemberComeList.isEmpty() ? null : mMemberComeList.removeFirst();
    }

    public SparseArray<IMChatRoomMember> getInviteDelayArray() {
        return inviteDelayArray;
    }

    // ---- the mic queue ----

    public SparseArray<RoomQueueInfo> getMicQueueMemberMap() {
        return mMicQueueMemberMap;
    }

    /** Sets up the free seats -1 (owner) to seats-1, keeping whoever sits on a kept seat. */
    public void initMicQueue(int seats) {
        SparseArray<RoomQueueInfo> old = mMicQueueMemberMap.clone();
        mMicQueueMemberMap.clear();
        for (int position = -1; position < seats; position++) {
            RoomQueueInfo kept = old.get(position);
            mMicQueueMemberMap.put(position, kept != null ? kept : new RoomQueueInfo(position));
        }
    }

    public RoomQueueInfo getRoomQueueMemberInfoByMicPosition(int micPosition) {
        return mMicQueueMemberMap.get(micPosition);
    }

    public RoomQueueInfo getRoomQueueMemberInfoByAccount(String account) {
        if (TextUtils.isEmpty(account)) return null;
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info.mChatRoomMember != null && account.equals(info.mChatRoomMember.getAccount())) {
                return info;
            }
        }
        return null;
    }

    public RoomQueueInfo getRoomQueueMemberInfoByAccount(long uid) {
        return getRoomQueueMemberInfoByAccount(String.valueOf(uid));
    }

    /** The user's own seat, null when he is not on the mic. */
    public RoomQueueInfo getRoomQueueMemberInfoMyself() {
        return getRoomQueueMemberInfoByAccount(String.valueOf(currentUid()));
    }

    /** The seat of that user; Integer.MIN_VALUE when he is on none. */
    public int getMicPosition(long uid) {
        return getMicPosition(String.valueOf(uid));
    }

    public int getMicPosition(String account) {
        RoomQueueInfo info = getRoomQueueMemberInfoByAccount(account);
        return info == null || info.mRoomMicInfo == null ? Integer.MIN_VALUE : info.mRoomMicInfo.getPosition();
    }

    public int getRealMicPosition(long uid) {
        return getMicPosition(uid);
    }

    public boolean isOnMic() {
        return isOnMic(currentUid());
    }

    public boolean isOnMic(long uid) {
        return getMicPosition(uid) != Integer.MIN_VALUE;
    }

    public boolean isOnMic(String account) {
        return getMicPosition(account) != Integer.MIN_VALUE;
    }

    /** The owner sits on his seat (-1). */
    public boolean isOwnerOnMic() {
        RoomQueueInfo info = mMicQueueMemberMap.get(-1);
        return info != null && info.mChatRoomMember != null;
    }

    /** The owner sits on his seat and sends video. */
    public boolean checkOwnerOnMicroByVideoMedia() {
        RoomQueueInfo info = mMicQueueMemberMap.get(-1);
        return info != null && info.mChatRoomMember != null && info.mRoomMicInfo != null
                && info.mRoomMicInfo.isVideoMedia();
    }

    /** A video live room whose owner is on his seat. */
    public boolean checkVideoRoomStart() {
        return isVideoLiveRoom() && isOwnerOnMic();
    }

    /** The first free, unlocked seat from start (inclusive) to end (exclusive); MIN_VALUE if none. */
    public int findFreePosition(int start, int end) {
        for (int position = start; position < end; position++) {
            RoomQueueInfo info = mMicQueueMemberMap.get(position);
            if (info != null && info.mChatRoomMember == null
                    && (info.mRoomMicInfo == null || !info.mRoomMicInfo.isMicLock())) {
                return position;
            }
        }
        return Integer.MIN_VALUE;
    }

    /** The first free seat among the guests' seats (0 up); MIN_VALUE if none. */
    public int findMultiMicroFreePosition() {
        int max = -1;
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            max = Math.max(max, mMicQueueMemberMap.keyAt(i));
        }
        return findFreePosition(0, max + 1);
    }

    public boolean isHaveEmptyMicroOnMultiVideoRoom() {
        return findMultiMicroFreePosition() != Integer.MIN_VALUE;
    }

    public boolean isHaveMemberOnMultiVideoRoomMicroPosition(int micPosition) {
        RoomQueueInfo info = mMicQueueMemberMap.get(micPosition);
        return info != null && info.mChatRoomMember != null;
    }

    /** A member other than the owner sits on a seat (linked to the owner). */
    public boolean hasMemberOnLinkMic() {
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            if (mMicQueueMemberMap.keyAt(i) != -1 && mMicQueueMemberMap.valueAt(i).mChatRoomMember != null) {
                return true;
            }
        }
        return false;
    }

    /** The mic views show the owner first: view 0 is seat -1, view i is seat i-1. */
    public int getMicPositionByMicroViewPosition(int viewPosition) {
        return viewPosition - 1;
    }

    public int getMicroViewPositionByMicPosition(int micPosition) {
        return micPosition + 1;
    }

    /** The multi show grid holds the normal seats alone (the admin's -1 and the boss's 0 stand apart): view i is seat i+1. */
    public int multiShowGetMicroViewPositionByMicPosition(int micPosition) {
        return micPosition - 1;
    }

    /** Puts a member on a seat, taking him off any other seat first. */
    public RoomQueueInfo upMicro(int micPosition, IMChatRoomMember member) {
        if (member == null) return null;
        downMicro(member.getAccount());
        RoomQueueInfo info = mMicQueueMemberMap.get(micPosition);
        if (info == null) {
            info = new RoomQueueInfo(micPosition);
            mMicQueueMemberMap.put(micPosition, info);
        }
        info.mChatRoomMember = member;
        inviteDelayArray.remove((int) member.getLongAccount());
        return info;
    }

    /** Takes a member off his seat; the seat he left, or MIN_VALUE. */
    public int downMicro(String account) {
        RoomQueueInfo info = getRoomQueueMemberInfoByAccount(account);
        if (info == null) return Integer.MIN_VALUE;
        info.mChatRoomMember = null;
        multiShowRenderStateMap.remove(account);
        return info.mRoomMicInfo == null ? Integer.MIN_VALUE : info.mRoomMicInfo.getPosition();
    }

    public SparseArray<Point> getMicPoint() {
        return micPoint;
    }

    public void setMicPoint(SparseArray<Point> micPoint) {
        this.micPoint = micPoint;
    }

    public int getMicroType() {
        return microType;
    }

    public void setMicroType(int microType) {
        this.microType = microType;
    }

    public Map<String, Boolean> getMultiShowRenderStateMap() {
        return multiShowRenderStateMap;
    }

    // ---- PK ----

    public AudioPkInfo getAudioPkInfo() {
        return audioPkInfo;
    }

    public void setAudioPkInfo(AudioPkInfo audioPkInfo) {
        this.audioPkInfo = audioPkInfo;
    }

    public AudioPKStatus getAudioPkStatus() {
        return audioPkStatus;
    }

    public void setAudioPkStatus(AudioPKStatus audioPkStatus) {
        this.audioPkStatus = audioPkStatus;
    }

    public void clearPkInfo() {
        audioPkInfo = null;
        audioPkStatus = null;
    }

    public boolean hasMemberInPk() {
        return audioPkInfo != null;
    }

    public boolean hasNoMemberInPk() {
        return audioPkInfo == null;
    }

    // ---- link mode (two rooms linked) ----

    public boolean isVideoRoomLinkMSMode() {
        return linkMSRoomInfo != null;
    }

    /** The linked room while in link mode, else null. */
    public RoomMSModeNoticeInfo getLinkMSRoomInfo() {
        return linkMSRoomInfo;
    }

    /** Adds the linked room's id (msRoomId) to a request's parameters while linked. */
    public void putMsRoomIdForLinkMode(Map<String, String> params) {
        if (params != null && linkMSRoomInfo != null && linkMSRoomInfo.getMsRoomId() > 0) {
            params.put("msRoomId", String.valueOf(linkMSRoomInfo.getMsRoomId()));
        }
    }

    public void startLinkMSMode(RoomMSModeNoticeInfo info) {
        linkMSRoomInfo = info;
    }

    public void stopLinkMSMode() {
        linkMSRoomInfo = null;
    }

    public MultiShowConfigInfo getMultiShowConfigInfo() {
        return multiShowConfigInfo;
    }

    public void setMultiShowConfigInfo(MultiShowConfigInfo multiShowConfigInfo) {
        this.multiShowConfigInfo = multiShowConfigInfo;
    }

    // ---- game ----

    public long getGameScore(long uid) {
        Long score = gameScores.get(uid);
        return score == null ? 0 : score;
    }

    public void putGameScore(long uid, long score) {
        gameScores.put(uid, score);
    }

    // ---- seats' diamonds ----

    /** The diamonds the member uid received on his seat in this room, or null before any. */
    public VideoMultiDiamondInfo getMicDiamond(long uid) {
        return micDiamonds.get(uid);
    }

    /** Keeps the seats' diamond counts that the room pushed, by member. */
    public void putMicDiamonds(List<VideoMultiDiamondInfo> infos) {
        if (infos == null) {
            return;
        }
        for (VideoMultiDiamondInfo info : infos) {
            micDiamonds.put(info.getUid(), info);
        }
    }

    // ---- states of the room screen ----

    public Handler getDelayHandler() {
        return delayHandler;
    }

    public boolean isAutoLink() {
        return autoLink;
    }

    public void setAutoLink(boolean autoLink) {
        this.autoLink = autoLink;
    }

    public boolean isMinimize() {
        return minimize;
    }

    public void setMinimize(boolean minimize) {
        this.minimize = minimize;
        if (minimize && mCurrentRoomInfo != null) IMNetEaseManager.get().onRoomMinimized(mCurrentRoomInfo);
    }

    public boolean isNotClearScreen() {
        return notClearScreen;
    }

    public void setNotClearScreen(boolean notClearScreen) {
        this.notClearScreen = notClearScreen;
    }

    public boolean isShowMatchNext() {
        return showMatchNext;
    }

    public void setShowMatchNext(boolean showMatchNext) {
        this.showMatchNext = showMatchNext;
    }

    public boolean isStartPlayFull() {
        return startPlayFull;
    }

    public void setStartPlayFull(boolean startPlayFull) {
        this.startPlayFull = startPlayFull;
    }

    public boolean isNeedResetRendView() {
        return needResetRendView;
    }

    public void setNeedResetRendView(boolean needResetRendView) {
        this.needResetRendView = needResetRendView;
    }

    public boolean isShowEvaluateView() {
        return showEvaluateView;
    }

    public void setShowEvaluateView(boolean showEvaluateView) {
        this.showEvaluateView = showEvaluateView;
    }

    public boolean isApplyMicroInMultiVideoRoom() {
        return applyMicroInMultiVideoRoom;
    }

    public void setApplyMicroInMultiVideoRoom(boolean applyMicroInMultiVideoRoom) {
        this.applyMicroInMultiVideoRoom = applyMicroInMultiVideoRoom;
    }

    public boolean isInLianMicro() {
        return inLianMicro;
    }

    public void setInLianMicro(boolean inLianMicro) {
        this.inLianMicro = inLianMicro;
    }

    public boolean isApplyLianMicro() {
        return applyLianMicro;
    }

    public void setApplyLianMicro(boolean applyLianMicro) {
        this.applyLianMicro = applyLianMicro;
    }

    public boolean isEnterRoomMoreThanFifteenSecond() {
        return enterRoomMoreThanFifteenSecond;
    }

    public void setEnterRoomMoreThanFifteenSecond(boolean value) {
        this.enterRoomMoreThanFifteenSecond = value;
    }

    public boolean isFromTencentChannelToAgora() {
        return fromTencentChannelToAgora;
    }

    public boolean getFromTencentChannelToAgora() {
        return fromTencentChannelToAgora;
    }

    public void setFromTencentChannelToAgora(boolean value) {
        this.fromTencentChannelToAgora = value;
    }

    public boolean isHideDetailIncome() {
        return hideDetailIncome;
    }

    public void setHideDetailIncome(boolean hideDetailIncome) {
        this.hideDetailIncome = hideDetailIncome;
    }

    public boolean isLimitPublicScreen() {
        return limitPublicScreen;
    }

    public void setLimitPublicScreen(boolean limitPublicScreen) {
        this.limitPublicScreen = limitPublicScreen;
    }

    public boolean isBanSendMsg() {
        return banSendMsg;
    }

    public void setBanSendMsg(boolean banSendMsg) {
        this.banSendMsg = banSendMsg;
    }

    public boolean isCanConnectMic() {
        return canConnectMic;
    }

    public void setCanConnectMic(boolean canConnectMic) {
        this.canConnectMic = canConnectMic;
    }

    public long getPreviewUid() {
        return previewUid;
    }

    public void setPreviewUid(long previewUid) {
        this.previewUid = previewUid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRoomRule() {
        return roomRule;
    }

    public void setRoomRule(String roomRule) {
        this.roomRule = roomRule;
    }

    public int getRoomLevel() {
        return roomLevel;
    }

    public void updateRoomLevel(int roomLevel) {
        this.roomLevel = roomLevel;
    }

    /** A level-up of a room: kept only when it is the current room's owner. */
    public void updateRoomLevel(long roomUid, int roomLevel) {
        if (roomUid == getRoomUid()) {
            this.roomLevel = roomLevel;
        }
    }

    // ---- asked by the room screens ----

    /** The room's owner as a user, from the user cache (fetched when not there yet). */
    public UserInfo getRoomOwnerUserInfo() {
        long ownerUid = getRoomUid();
        IUserCore userCore = ServiceLocator.getCore(IUserCore.class);
        return ownerUid <= 0 || userCore == null ? null : userCore.getCacheUserInfoByUid(ownerUid);
    }

    /** The relay token of the linked room while in link mode, else null. */
    public String getForwardAgoraToken() {
        return linkMSRoomInfo == null ? null : linkMSRoomInfo.getForwardAgoraToken();
    }

    /** The user sits on the boss seat (0) of a multi-show room. */
    public boolean getMultiShowMySelfIsOnBossSeat() {
        return getMicPosition(currentUid()) == 0;
    }

    /** In a multi-show room on a seat: no incoming call dialog then. */
    public boolean isMultiShowUnAllowCallState() {
        return isMultiShowVideoRoom() && isOnMic();
    }

    /** The room is one of the official rooms the client configuration names (comma-separated ids). */
    public boolean isOfficialActivityRoom() {
        IUserCore userCore = ServiceLocator.getCore(IUserCore.class);
        ClientConfigure configure = userCore == null ? null : userCore.getClientConfigure();
        if (configure == null || configure.getOfficialRoomIds() == null || mCurrentRoomInfo == null) return false;
        String roomId = String.valueOf(mCurrentRoomInfo.getRoomId());
        for (String id : configure.getOfficialRoomIds().split(",")) {
            if (roomId.equals(id.trim())) return true;
        }
        return false;
    }

    /** The user is an outer tube (room patrol) of the app. */
    public boolean isOuterTube() {
        IUserCore userCore = ServiceLocator.getCore(IUserCore.class);
        UserInfo userInfo = userCore == null ? null : userCore.getCacheLoginUserInfo();
        return userInfo != null && userInfo.isOuterTube();
    }

    /** The speaker check reports from the room the user is in only. */
    public boolean isRoomCheckSpeakerExceptionEnable(long roomId) {
        return roomId > 0 && roomId == getRoomId();
    }

    /** The room charges a ticket (fee) to watch. */
    public boolean isRoomTicketMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getFeeRoomStatus() == 1;
    }

    /** The scores of the PK the room is in, null when in none. */
    public PkValueInfo getPkInfo() {
        return pkInfo;
    }

    public void setPkInfo(PkValueInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

    /** A PK has started in the room. */
    public boolean isStaredPkState() {
        return pkInfo != null || audioPkInfo != null;
    }

    /** The room invited to a PK, waiting for its answer. */
    public HomeRoom getStaredPkInviteInfo() {
        return staredPkInviteInfo;
    }

    public void setStaredPkInviteInfo(HomeRoom staredPkInviteInfo) {
        this.staredPkInviteInfo = staredPkInviteInfo;
    }

    /** The stickers placed in the room. */
    public List<StickerInfo.Sticker> getStickerList() {
        return stickerList;
    }

    public void setStickerList(List<StickerInfo.Sticker> list) {
        stickerList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The room screen that handles a switch to another room while in this one. */
    public void bindSkipRoomInterceptor(SkipRoomInterceptor interceptor) {
        skipRoomInterceptor = interceptor;
    }

    public SkipRoomInterceptor getSkipRoomInterceptor() {
        return skipRoomInterceptor;
    }

    /** The avatar of the room's top guard, null when none. */
    public String getGuardTopAvatar() {
        return guardTopAvatar;
    }

    public void setGuardTopAvatar(String guardTopAvatar) {
        this.guardTopAvatar = guardTopAvatar;
    }

    /** The time of the newest member event counted, older ones are ignored. */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** The seats of link mode: each queue entry takes its seat in the mic queue. */
    public void updateLinkMSMicQueueMap(List<RoomQueueInfo> queue) {
        updateNormalMicQueueMap(queue);
    }

    /** The room's queue as the IM sent it: each entry takes its seat in the mic queue. */
    public void updateNormalMicQueueMap(List<RoomQueueInfo> queue) {
        if (queue == null) return;
        for (RoomQueueInfo info : queue) {
            if (info != null && info.mRoomMicInfo != null) {
                mMicQueueMemberMap.put(info.mRoomMicInfo.getPosition(), info);
            }
        }
    }

    // ---- leaving ----

    /**
     * The user leaves the room he is in (the app's last screen is gone): the room socket hears the
     * exit, the RTC channel is left and the room is forgotten (the screens hear ROOM_EXIT).
     */
    public void exitRoom() {
        RoomInfo info = mCurrentRoomInfo;
        if (info == null) return;
        RtcEngineManager.get().leaveChannel();
        IMNetEaseManager.get().exitRoom();
        ReUsedSocketFactory.exitRoom(info.getRoomId(), new IMProCallBack() {
            @Override
            public void onSuccessPro(IMReportBean reportBean) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /** Forgets the room: the room, its queue, members, admins and the states of its screen. */
    public void release() {
        Runnable before = sBeforeReleaseRunnable;
        sBeforeReleaseRunnable = null;
        if (before != null) {
            before.run();
        }
        delayHandler.removeCallbacksAndMessages(null);
        mCurrentRoomInfo = null;
        roomUid = 0;
        mMicQueueMemberMap.clear();
        mOwnerMember = null;
        mRoomCreatorMember = null;
        mRoomManagerList.clear();
        mOnlineMemberList.clear();
        mMemberComeList.clear();
        multiShowRenderStateMap.clear();
        inviteDelayArray.clear();
        gameScores.clear();
        micDiamonds.clear();
        mIsNeedOpenMic = true;
        roomRule = null;
        roomLevel = 0;
        micPoint = null;
        autoLink = false;
        minimize = false;
        showMatchNext = false;
        startPlayFull = false;
        applyMicroInMultiVideoRoom = false;
        inLianMicro = false;
        applyLianMicro = false;
        enterRoomMoreThanFifteenSecond = false;
        limitPublicScreen = false;
        banSendMsg = false;
        roomOwnerBackground = false;
        stopLinkMSMode();
        clearPkInfo();
        multiShowConfigInfo = null;
        pkInfo = null;
        staredPkInviteInfo = null;
        stickerList = new ArrayList<>();
        skipRoomInterceptor = null;
        guardTopAvatar = null;
        timestamp = 0;
    }

    /** release, keeping the room's owner when it is a re-enter of the same room. */
    public void release(boolean keepRoomUid) {
        long uid = getRoomUid();
        release();
        if (keepRoomUid) {
            roomUid = uid;
        }
    }
}
