package com.pelridor.xchat_core.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMemberComeInfo;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.im.bean.NotifyInfo;
import com.pelridor.xchat_core.im.custom.bean.RoomCameraStateChangeAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomTipAttachment;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.manager.log.LogEvent;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import com.pelridor.xchat_framework.im.listener.IMCallBack;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import unnamed.ServiceLocator;
import com.pelridor.xchat_core.gift.IGiftCore;

/**
 * The room's IM side: what the room IM reports (the enter, members coming and going, the mic
 * queue, being put out, PK invitations) is applied to AvRoomDataManager and handed on as
 * RoomEvents on chatRoomEventObservable, which the room screens subscribe to; it also knows
 * whether the user is connected to a room.
 */
public final class IMNetEaseManager {
    private static volatile IMNetEaseManager sInstance;
    private static final Gson GSON = new Gson();

    private final FlowableProcessor<RoomEvent> chatRoomEventObservable = PublishProcessor.<RoomEvent>create().toSerialized();
    /** The messages of the room for its message list, in the order they came. */
    private final FlowableProcessor<List<ChatRoomMessage>> chatRoomMsgFlowable = PublishProcessor.<List<ChatRoomMessage>>create().toSerialized();
    /** Requests to upload the app's log (which day's, under which id). */
    private final FlowableProcessor<LogEvent> logEventObservable = PublishProcessor.<LogEvent>create().toSerialized();
    private volatile boolean imRoomConnection;
    /** The messages of the current room so far, oldest first. */
    private final List<ChatRoomMessage> roomMessages = new ArrayList<>();

    private IMNetEaseManager() {
    }

    public static IMNetEaseManager get() {
        if (sInstance == null) {
            synchronized (IMNetEaseManager.class) {
                if (sInstance == null) {
                    sInstance = new IMNetEaseManager();
                }
            }
        }
        return sInstance;
    }

    /** Every event of the room, for the room screens. */
    public FlowableProcessor<RoomEvent> getChatRoomEventObservable() {
        return chatRoomEventObservable;
    }

    /** The room's messages, handed to the message list as they come. */
    public FlowableProcessor<List<ChatRoomMessage>> getChatRoomMsgFlowable() {
        return chatRoomMsgFlowable;
    }

    /** A message made here (a tip, the user's own state) goes to the message list at once. */
    public void addMessagesImmediately(ChatRoomMessage message) {
        if (message == null) return;
        synchronized (roomMessages) {
            roomMessages.add(message);
        }
        chatRoomMsgFlowable.onNext(new ArrayList<>(Collections.singletonList(message)));
    }

    /**
     * Messages the room IM delivered (texts are route sendTextReport): those of the current room
     * go to the message list; none arrives while the user is in no room.
     */
    public void onReceiveChatRoomMessages(List<ChatRoomMessage> messages) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (!imRoomConnection || roomInfo == null || messages == null) return;
        List<ChatRoomMessage> ofRoom = new ArrayList<>();
        for (ChatRoomMessage message : messages) {
            if (message != null && (message.getRoomId() == null
                    || message.getRoomId().equals(String.valueOf(roomInfo.getRoomId())))) {
                ofRoom.add(message);
            }
        }
        if (!ofRoom.isEmpty()) {
            synchronized (roomMessages) {
                roomMessages.addAll(ofRoom);
            }
            chatRoomMsgFlowable.onNext(ofRoom);
            // the gift core plays the room's gifts
            for (ChatRoomMessage message : ofRoom) {
                if (message.getAttachment() != null) ServiceLocator.getCore(IGiftCore.class).onReceiveChatRoomMessages(message);
                // an invitation up to a seat (a queue message 8/81) that names the user: the room's page asks him (event 113)
                if (message.getAttachment() instanceof RoomQueueMsgAttachment && message.getAttachment().getSecond() == 81) {
                    RoomQueueMsgAttachment invited = (RoomQueueMsgAttachment) message.getAttachment();
                    if (String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()).equals(invited.getUid())) {
                        NotifyInfo invitation = new NotifyInfo();
                        invitation.setUid(Long.parseLong(invited.getUid()));
                        invitation.setMicPosition(invited.getMicPosition());
                        noticeRoomEvent(new RoomEvent().setEvent(113).setNotifyInfo(invitation));
                    }
                }
            }
        }
    }

    /** Sends a text to the room's chat; the callback gets the server's answer (its errno says if it was refused). */
    public void sendTextMsg(long roomId, String content, long callId, ResultCallback<String> callback) {
        sendTextMsg(roomId, content, null, null, 0, callId, callback);
    }

    /** Sends a text that @s one member: his account, nick and where the @ stands in the text. */
    public void sendTextMsg(long roomId, String content, String aitAccount, String aitNick, int matchIndex, long callId,
                            ResultCallback<String> callback) {
        ChatRoomMessage message = new ChatRoomMessage(String.valueOf(roomId), content);
        ReUsedSocketFactory.sendTxtMessage(String.valueOf(roomId), aitAccount, aitNick, matchIndex, message, callId, new IMCallBack() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) callback.onFail(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (callback != null) callback.onSuccess(data);
            }
        });
    }

    private void noticeRoomEvent(RoomEvent event) {
        chatRoomEventObservable.onNext(event);
    }

    /** The user is in a room's IM (entered and not yet left). */
    public boolean isImRoomConnection() {
        return imRoomConnection;
    }

    /**
     * The parameters every room request carries: the user (uid, ticket) and the room (roomUid,
     * roomId); null while the user is in no room.
     */
    public Map<String, String> getImDefaultParamsMap() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return null;
        Map<String, String> params = new HashMap<>();
        IAuthCore authCore = ServiceLocator.getCore(IAuthCore.class);
        if (authCore != null) {
            params.put("uid", String.valueOf(authCore.getCurrentUid()));
            params.put("ticket", authCore.getTicket());
        }
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params);
        return params;
    }

    /**
     * The room IM accepted the enter: the room becomes the current one, its seats are set up from
     * the queue it reported, the user's own member entry is kept (a manager of the room among its
     * managers), and the screens hear ENTER_ROOM.
     */
    public void onEnterRoomSuccess(RoomInfo roomInfo, IMChatRoomMember myself, List<RoomQueueInfo> queue) {
        AvRoomDataManager manager = AvRoomDataManager.get();
        if (!manager.isSameRoom(roomInfo.getUid(), roomInfo.getType())) {
            synchronized (roomMessages) {
                roomMessages.clear();
            }
        }
        manager.setRoomInfo(roomInfo);
        manager.setOwnerMember(myself);
        if (myself != null && myself.isIs_manager()) manager.addAdminMember(myself);
        manager.initMicQueue(roomInfo.getSeats());
        if (queue != null) {
            for (RoomQueueInfo info : queue) {
                if (info == null || info.mRoomMicInfo == null) continue;
                manager.getMicQueueMemberMap().put(info.mRoomMicInfo.getPosition(), info);
                if (info.mChatRoomMember != null && manager.isRoomOwner(info.mChatRoomMember.getAccount())) {
                    manager.setRoomOwnerMemberInfo(info.mChatRoomMember);
                }
            }
        }
        imRoomConnection = true;
        noticeRoomEvent(new RoomEvent().setEvent(RoomEvent.ENTER_ROOM).setRoomInfo(roomInfo).setRoomId(roomInfo.getRoomId()));
    }

    /** A room without RTC data (the game room): the enter is complete once the IM is in. */
    public void joinAvRoom() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;
        imRoomConnection = true;
        noticeRoomEvent(new RoomEvent().setEvent(RoomEvent.ENTER_ROOM).setRoomInfo(roomInfo).setRoomId(roomInfo.getRoomId()));
    }

    /**
     * A change of one seat that the room IM reported: key is the seat, micInfo its lock and mute,
     * member the member now on it (absent when the seat became free). Someone going up is UP_MIC,
     * going down DOWN_MIC, a changed lock or mute MIC_QUEUE_STATE_CHANGE.
     */
    public void chatRoomQueueChangeNotice(JSONObject notice) {
        if (notice == null || !notice.has("key")) return;
        int position = notice.optInt("key");
        AvRoomDataManager manager = AvRoomDataManager.get();
        RoomQueueInfo info = manager.getRoomQueueMemberInfoByMicPosition(position);
        JSONObject micJson = notice.optJSONObject("micInfo");
        if (micJson != null) {
            RoomMicInfo micInfo = GSON.fromJson(micJson.toString(), RoomMicInfo.class);
            micInfo.setPosition(position);
            if (info == null) {
                info = new RoomQueueInfo(micInfo, null);
                manager.getMicQueueMemberMap().put(position, info);
            } else {
                info.mRoomMicInfo = micInfo;
            }
        }
        JSONObject memberJson = notice.optJSONObject("member");
        IMChatRoomMember before = info == null ? null : info.mChatRoomMember;
        if (memberJson != null) {
            IMChatRoomMember member = GSON.fromJson(memberJson.toString(), IMChatRoomMember.class);
            RoomQueueInfo upInfo = manager.upMicro(position, member);
            if (manager.isRoomOwner(member.getAccount())) {
                manager.setRoomOwnerMemberInfo(member);
            }
            noticeRoomEvent(new RoomEvent().setEvent(RoomEvent.UP_MIC).setAccount(member.getAccount())
                    .setMicPosition(position).setRoomQueueInfo(upInfo).setChatRoomMember(member));
        } else if (notice.has("member") || notice.optBoolean("down")) {
            if (before != null) {
                manager.downMicro(before.getAccount());
                noticeRoomEvent(new RoomEvent().setEvent(RoomEvent.DOWN_MIC).setAccount(before.getAccount())
                        .setMicPosition(position).setRoomQueueInfo(info));
            }
        } else if (micJson != null) {
            noticeRoomEvent(new RoomEvent().setEvent(RoomEvent.MIC_QUEUE_STATE_CHANGE).setMicPosition(position)
                    .setRoomQueueInfo(info));
        }
    }

    /** A member was made an admin (mark) or is one no more. */
    public void chatRoomManagerChange(IMChatRoomMember member, boolean mark) {
        if (member == null || TextUtils.isEmpty(member.getAccount())) return;
        AvRoomDataManager manager = AvRoomDataManager.get();
        if (mark) {
            manager.addAdminMember(member);
        } else {
            manager.removeManagerMember(member.getAccount());
        }
        noticeRoomEvent(new RoomEvent().setEvent(mark ? RoomEvent.ROOM_MANAGER_ADD : RoomEvent.ROOM_MANAGER_REMOVE)
                .setAccount(member.getAccount()).setChatRoomMember(member));
    }

    /**
     * Another member came into the current room (the message names him as its imChatRoomMember): his coming goes to
     * the message list, he is online and his coming queued for the enter banner, the room counts one more online, and
     * the screens hear ROOM_MEMBER_IN.
     */
    public void onMemberIn(ChatRoomMessage message) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        IMChatRoomMember member = message == null ? null : message.getImChatRoomMember();
        if (!imRoomConnection || roomInfo == null || member == null
                || !String.valueOf(roomInfo.getRoomId()).equals(message.getRoomId())) return;
        onReceiveChatRoomMessages(Collections.singletonList(message));
        RoomMemberComeInfo come = new RoomMemberComeInfo();
        come.setAccount(member.getAccount());
        come.setNickName(member.getNick());
        come.setAvatar(member.getAvatar());
        come.setCarName(member.getCar_name());
        come.setExperLevel(member.getExper_level());
        come.setVideoRoomExperLevel(member.getVideo_room_exper_level());
        come.setVideoRoomExperLevelPic(member.getVideo_room_exper_level_pic());
        come.setVip(member.getVip());
        come.setWear(member.getWear());
        AvRoomDataManager.get().addMemberCome(member, come);
        roomInfo.setOnlineNum(roomInfo.getOnlineNum() + 1);
        noticeRoomEvent(new RoomEvent().setEvent(RoomEvent.ROOM_MEMBER_IN).setAccount(member.getAccount())
                .setChatRoomMessage(message));
    }

    /**
     * Another member left the current room (the message names him as its imChatRoomMember): he is off the online
     * list, the room counts one fewer online, and the screens hear ROOM_MEMBER_EXIT.
     */
    public void onMemberExit(ChatRoomMessage message) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        IMChatRoomMember member = message == null ? null : message.getImChatRoomMember();
        if (!imRoomConnection || roomInfo == null || member == null
                || !String.valueOf(roomInfo.getRoomId()).equals(message.getRoomId())) return;
        AvRoomDataManager.get().removeOnlineMember(member.getAccount());
        roomInfo.setOnlineNum(Math.max(0, roomInfo.getOnlineNum() - 1));
        noticeRoomEvent(new RoomEvent().setEvent(RoomEvent.ROOM_MEMBER_EXIT).setAccount(member.getAccount())
                .setChatRoomMessage(message));
    }

    /** The room IM put the user out of the room (KICK_OUT_ROOM), for the reason it gave. */
    public void onKickedOut(int reasonNo, String reasonMsg) {
        noticeRoomEvent(new RoomEvent().setEvent(RoomEvent.KICK_OUT_ROOM).setReason_no(reasonNo).setReason_msg(reasonMsg));
    }

    /**
     * A PK invitation from the room reached its owner (PK_INVITE), or the invited room's refusal
     * reached the inviter (PK_INVITE_REJECT).
     */
    public void onPkInvitation(int event, HomeRoom room) {
        noticeRoomEvent(new RoomEvent().setEvent(event).setHomeRoom(room));
    }

    /** The room screen closed while the room goes on: the main screen's minimised room shows it (ROOM_MINIMIZE). */
    public void onRoomMinimized(RoomInfo roomInfo) {
        noticeRoomEvent(new RoomEvent().setEvent(RoomEvent.ROOM_MINIMIZE).setRoomInfo(roomInfo));
    }

    /** The user left the room: it is forgotten and the screens hear ROOM_EXIT. */
    public void exitRoom() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        imRoomConnection = false;
        synchronized (roomMessages) {
            roomMessages.clear();
        }
        AvRoomDataManager.get().release();
        noticeRoomEvent(new RoomEvent().setEvent(RoomEvent.ROOM_EXIT).setRoomInfo(roomInfo)
                .setRoomId(roomInfo == null ? 0 : roomInfo.getRoomId()));
    }

    /** The room's events reach the consumer on the main thread until the owner is destroyed. */
    public void subscribeChatRoomEventObservable(Consumer<? super RoomEvent> consumer, LifecycleOwner owner) {
        subscribeUntilDestroyed(chatRoomEventObservable, consumer, owner);
    }

    /** The log upload requests reach the consumer on the main thread until the owner is destroyed. */
    public void subscribeLogEventObservable(Consumer<? super LogEvent> consumer, LifecycleOwner owner) {
        subscribeUntilDestroyed(logEventObservable, consumer, owner);
    }

    private static <T> void subscribeUntilDestroyed(Flowable<T> events, Consumer<? super T> consumer, LifecycleOwner owner) {
        Disposable disposable = events.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                disposable.dispose();
            }
        });
    }

    /** The room's default parameters with the given ones added; null while the user is in no room. */
    private Map<String, String> roomParams(String... keysAndValues) {
        Map<String, String> params = getImDefaultParamsMap();
        if (params != null) {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                params.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return params;
    }

    /** Puts the member out of the room. */
    public <T> void kickMember(String account, MyCallBack<T> callBack) {
        Map<String, String> params = roomParams("account", account);
        if (params == null) return;
        OkHttpManager.getInstance().doPostRequest(UriProvider.kickMember(), params, callBack);
    }

    /** Makes the member a manager of the room (mark) or takes that away. */
    public <T> void markManager(String account, boolean mark, MyCallBack<T> callBack) {
        Map<String, String> params = roomParams("account", account, "is_add", String.valueOf(mark));
        if (params == null) return;
        OkHttpManager.getInstance().doPostRequest(UriProvider.markChatRoomManager(), params, callBack);
    }

    /** Mutes the member in the room's chat (status 1) or lets him speak again (0). */
    public <T> void markChatRoomMute(String account, int status, MyCallBack<T> callBack) {
        Map<String, String> params = roomParams("account", account, "status", String.valueOf(status));
        if (params == null) return;
        OkHttpManager.getInstance().doPostRequest(UriProvider.markChatRoomMute(), params, callBack);
    }

    /** The members muted in the room's chat. */
    public <T> void fetchChatRoomMuteList(long roomId, MyCallBack<T> callBack) {
        Map<String, String> params = roomParams("roomId", String.valueOf(roomId));
        if (params == null) return;
        OkHttpManager.getInstance().getRequest(UriProvider.fetchChatRoomMuteList(), params, callBack);
    }

    /** Puts the user on the room's blacklist (isAdd) or takes him off it. */
    public <T> void addRoomBlackList(String roomId, String uid, boolean isAdd, boolean isVideoRoom, MyCallBack<T> callBack) {
        Map<String, String> params = roomParams("roomId", roomId, "account", uid, "is_add", String.valueOf(isAdd),
                "isVideoRoom", String.valueOf(isVideoRoom));
        if (params == null) return;
        OkHttpManager.getInstance().doPostRequest(UriProvider.addRoomBlackList(), params, callBack);
    }

    /** Puts the user on the account's own blacklist. */
    public <T> void addUserBlackList(String uid, HttpRequestCallBack<T> callBack) {
        OkHttpManager.getInstance().doPostRequest(UriProvider.addUserBlackList(), userParams(uid), callBack);
    }

    /** Takes the user off the account's own blacklist. */
    public <T> void removeUserBlackList(String uid, HttpRequestCallBack<T> callBack) {
        OkHttpManager.getInstance().doPostRequest(UriProvider.removeUserBlacklist(), userParams(uid), callBack);
    }

    private static Map<String, String> userParams(String targetUid) {
        IAuthCore authCore = ServiceLocator.getCore(IAuthCore.class);
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        params.put("tgUid", targetUid);
        return params;
    }

    /** Takes the user off the seat through the room's IM; the callback gets the answer. */
    public void downMicroPhoneBySdk(int micPosition, ResultCallback<String> callback) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;
        ReUsedSocketFactory.pollQueue(String.valueOf(roomInfo.getRoomId()), micPosition, new IMSendCallBack() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) callback.onFail(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (callback != null) callback.onSuccess(data);
            }
        });
    }

    /** Invites the user to the seat: a queue message (8, 81) with the seat, sent to the room. */
    public void inviteMicroPhoneBySdk(long uid, int micPosition, ResultCallback<String> callback) {
        systemNotificationBySdk(uid, 81, micPosition);
        if (callback != null) callback.onSuccess(String.valueOf(uid));
    }

    /** Sends the room a queue message (8, second) about the user and the seat. */
    public void systemNotificationBySdk(long uid, int second, int micPosition) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;
        RoomQueueMsgAttachment attachment = new RoomQueueMsgAttachment(8, second);
        attachment.setUid(String.valueOf(uid));
        attachment.setMicPosition(micPosition);
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoomId(String.valueOf(roomInfo.getRoomId()));
        message.setAttachment(attachment);
        ServiceLocator.getCore(IIMRoomCore.class).sendMessage(message);
    }

    /** Sends the room a tip (2, second) that the user did something to the target (22: followed the room). */
    public void sendTipMsg(long targetUid, int second) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;
        RoomTipAttachment attachment = new RoomTipAttachment(2, second);
        attachment.setUid(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        UserInfo userInfo = ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo();
        attachment.setNick(userInfo != null ? userInfo.getNick() : "");
        attachment.setTargetUid(targetUid);
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoomId(String.valueOf(roomInfo.getRoomId()));
        message.setAttachment(attachment);
        ServiceLocator.getCore(IIMRoomCore.class).sendMessage(message);
    }

    /** The messages of the current room so far (a copy), for a message list opened late. */
    public List<ChatRoomMessage> getMessages() {
        synchronized (roomMessages) {
            return new ArrayList<>(roomMessages);
        }
    }

    /** Tells the room the user's camera is on (second 1) or off (second 0). */
    public void sendCameraStateChange(boolean enable) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;
        RoomCameraStateChangeAttachment attachment = new RoomCameraStateChangeAttachment(40, enable ? 1 : 0);
        attachment.setUid(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        UserInfo userInfo = ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo();
        attachment.setNick(userInfo != null ? userInfo.getNick() : "");
        attachment.setTargetUid(roomInfo.getUid());
        attachment.setCameraEnable(enable);
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoomId(String.valueOf(roomInfo.getRoomId()));
        message.setAttachment(attachment);
        ServiceLocator.getCore(IIMRoomCore.class).sendMessage(message);
    }

    /** Sends the room a tip (2, 24) that the user asks the target for a gift. */
    public void sendGiftRequestMsg(long targetUid, String targetNick) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) return;
        RoomTipAttachment attachment = new RoomTipAttachment(2, 24);
        attachment.setUid(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        UserInfo userInfo = ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo();
        attachment.setNick(userInfo != null ? userInfo.getNick() : "");
        attachment.setTargetUid(targetUid);
        attachment.setTargetNick(targetNick);
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoomId(String.valueOf(roomInfo.getRoomId()));
        message.setAttachment(attachment);
        ServiceLocator.getCore(IIMRoomCore.class).sendMessage(message);
    }
}
