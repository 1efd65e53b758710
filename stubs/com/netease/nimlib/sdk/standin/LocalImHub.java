// Stand-in for the NetEase IM SDK (not served): the IM service inside this process. It keeps, for every
// account, its message history, its recent contacts with unread counts and its blacklist. A message sent
// by the logged-in account is stored on both sides at once; the receiver is told of it (observers fire)
// when it is the logged-in account, or when it next logs in. There is no IM server and no network.
package com.netease.nimlib.sdk.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalImHub {
    private static final LocalImHub INSTANCE = new LocalImHub();
    private static Handler mainHandler;

    /** What the service keeps for one account. */
    static final class Mailbox {
        final LinkedHashMap<String, IMMessageImpl> messages = new LinkedHashMap<>();
        final LinkedHashMap<String, RecentContactImpl> recents = new LinkedHashMap<>();
        final Set<String> blacklist = new HashSet<>();
        final Set<String> friends = new LinkedHashSet<>();
        final List<IMMessageImpl> undelivered = new ArrayList<>();
        final List<SystemMessage> systemMessages = new ArrayList<>();
        final List<SystemMessage> undeliveredSystem = new ArrayList<>();
    }

    private final Map<String, Mailbox> mailboxes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private long lastTime;
    private long nextServerId = 1;
    private long nextSystemId = 1;
    private String current;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingAccount;
    private SessionTypeEnum chattingType;
    private MsgAttachmentParser parser;
    Context context;
    SDKOptions options;

    final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();
    final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    final List<Observer<SystemMessage>> systemObservers = new CopyOnWriteArrayList<>();
    final List<Observer<Integer>> systemUnreadObservers = new CopyOnWriteArrayList<>();

    private LocalImHub() {
    }

    public static LocalImHub get() {
        return INSTANCE;
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (LocalImHub.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private static <T> void fire(List<Observer<T>> list, T event) {
        runOnMain(() -> {
            for (Observer<T> observer : list) {
                observer.onEvent(event);
            }
        });
    }

    public synchronized void configure(Context context, SDKOptions options) {
        this.context = context;
        this.options = options;
    }

    public synchronized String currentAccount() {
        return current;
    }

    public synchronized StatusCode status() {
        return status;
    }

    private Mailbox box(String account) {
        Mailbox box = mailboxes.get(account);
        if (box == null) {
            box = new Mailbox();
            mailboxes.put(account, box);
        }
        return box;
    }

    private long nextTime() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private static String key(String contactId, SessionTypeEnum type) {
        return type + "|" + contactId;
    }

    private void setStatus(StatusCode code) {
        status = code;
        fire(statusObservers, code);
    }

    // ---- login ----

    /** The first login of an account sets its token; later logins must give the same one. */
    synchronized int login(LoginInfo info) {
        if (info == null || !info.valid()) {
            return 302;
        }
        String known = tokens.get(info.getAccount());
        if (known != null && !known.equals(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return 302;
        }
        if (current != null && !current.equals(info.getAccount())) {
            logout();
        }
        tokens.put(info.getAccount(), info.getToken());
        current = info.getAccount();
        // All three states fire back to back inside this call with no wait, while the SDK's login
        // is asynchronous and reaches them only as its exchange with the server goes on.
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.SYNCING);
        setStatus(StatusCode.LOGINED);
        Mailbox box = box(current);
        if (!box.undelivered.isEmpty()) {
            List<IMMessage> arrived = new ArrayList<>(box.undelivered);
            box.undelivered.clear();
            fire(receiveObservers, arrived);
            fire(recentObservers, recentsOf(arrived));
        }
        if (!box.undeliveredSystem.isEmpty()) {
            for (SystemMessage message : box.undeliveredSystem) {
                fire(systemObservers, message);
            }
            box.undeliveredSystem.clear();
            fire(systemUnreadObservers, systemUnread(box));
        }
        return ResponseCode.RES_SUCCESS;
    }

    synchronized void logout() {
        if (current == null) {
            return;
        }
        current = null;
        chattingAccount = null;
        chattingType = null;
        setStatus(StatusCode.UNLOGIN);
    }

    // ---- messages ----

    synchronized int send(IMMessage message, boolean resend) {
        IMMessageImpl msg = (IMMessageImpl) message;
        if (current == null) {
            msg.status = MsgStatusEnum.fail;
            fire(msgStatusObservers, msg);
            return ResponseCode.RES_ENOT_LOGIN;
        }
        Mailbox mine = box(current);
        if (resend) {
            mine.messages.remove(msg.uuid);
        }
        msg.fromAccount = current;
        msg.direct = MsgDirectionEnum.Out;
        msg.time = nextTime();
        msg.serverId = nextServerId++;
        int code = ResponseCode.RES_SUCCESS;
        // Only P2P messages reach another mailbox; a Team or other session message is stored only
        // on the sender's side and still reports success, while the SDK delivers team messages to
        // the team's members.
        if (msg.sessionType == SessionTypeEnum.P2P) {
            Mailbox theirs = box(msg.sessionId);
            if (theirs.blacklist.contains(current)) {
                code = ResponseCode.RES_IN_BLACK_LIST;
            } else {
                deliver(msg, theirs);
            }
        }
        msg.status = code == ResponseCode.RES_SUCCESS ? MsgStatusEnum.success : MsgStatusEnum.fail;
        store(mine, msg, false);
        fire(msgStatusObservers, msg);
        fire(recentObservers, Collections.singletonList(mine.recents.get(key(msg.sessionId, msg.sessionType))));
        return code;
    }

    /** The receiver's copy: the attachment travels as its text and is read back on arrival. */
    private void deliver(IMMessageImpl msg, Mailbox theirs) {
        IMMessageImpl in = msg.copy();
        in.sessionId = current;
        in.direct = MsgDirectionEnum.In;
        in.status = MsgStatusEnum.unread;
        in.localExtension = null;
        if (msg.attachment != null) {
            in.attachStr = msg.attachment.toJson(true);
            in.attachment = parse(in.msgType, in.attachStr);
        }
        boolean countUnread = msg.config == null || msg.config.enableUnreadCount;
        String receiver = msg.sessionId;
        boolean looking = receiver.equals(current) && chattingAccount != null
                && (MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                || (chattingAccount.equals(in.sessionId) && chattingType == in.sessionType));
        store(theirs, in, countUnread && !looking);
        if (receiver.equals(current)) {
            fire(receiveObservers, Collections.singletonList(in));
        } else {
            theirs.undelivered.add(in);
        }
    }

    MsgAttachment parse(MsgTypeEnum type, String attach) {
        switch (type) {
            case image:
                return new ImageAttachment(attach);
            case video:
                return new VideoAttachment(attach);
            case audio:
                return new AudioAttachment(attach);
            case file:
                return new FileAttachment(attach);
            // Every other type, location, notification and robot included, goes to the registered
            // custom parser, or gives null when none is set; the SDK uses the custom parser only
            // for custom messages and builds its own attachment classes for the other types.
            default:
                return parser == null ? null : parser.parse(attach);
        }
    }

    private void store(Mailbox box, IMMessageImpl msg, boolean unread) {
        box.messages.put(msg.uuid, msg);
        String k = key(msg.sessionId, msg.sessionType);
        RecentContactImpl recent = box.recents.remove(k);
        if (recent == null) {
            recent = new RecentContactImpl(msg.sessionId, msg.sessionType);
        }
        if (recent.last == null || recent.last.time <= msg.time) {
            recent.last = msg;
        }
        if (unread) {
            recent.unreadCount++;
        }
        box.recents.put(k, recent);
    }

    synchronized int saveLocal(IMMessage message, boolean notify, long time) {
        if (current == null) {
            return ResponseCode.RES_ENOT_LOGIN;
        }
        IMMessageImpl msg = (IMMessageImpl) message;
        msg.time = time > 0 ? time : nextTime();
        Mailbox mine = box(current);
        store(mine, msg, false);
        if (notify) {
            fire(receiveObservers, Collections.singletonList(msg));
        }
        fire(recentObservers, Collections.singletonList(mine.recents.get(key(msg.sessionId, msg.sessionType))));
        return ResponseCode.RES_SUCCESS;
    }

    synchronized void update(IMMessage message, boolean statusOnly) {
        if (current == null || message == null) {
            return;
        }
        IMMessageImpl stored = box(current).messages.get(message.getUuid());
        if (stored == null || stored == message) {
            return;
        }
        stored.status = message.getStatus();
        if (!statusOnly) {
            stored.localExtension = message.getLocalExtension();
            stored.attachStatus = message.getAttachStatus();
            stored.attachment = message.getAttachment();
        }
    }

    synchronized List<IMMessage> byUuid(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        if (current == null || uuids == null) {
            return result;
        }
        Mailbox mine = box(current);
        for (String uuid : uuids) {
            IMMessageImpl msg = mine.messages.get(uuid);
            if (msg != null) {
                result.add(msg);
            }
        }
        return result;
    }

    /** Messages of the anchor's conversation older (or newer) than the anchor, nearest first. */
    synchronized List<IMMessage> history(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> session = new ArrayList<>();
        if (current == null || anchor == null) {
            return session;
        }
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long anchorTime = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
        for (IMMessageImpl msg : box(current).messages.values()) {
            if (msg.sessionType == anchor.getSessionType() && msg.sessionId.equals(anchor.getSessionId())
                    && !msg.uuid.equals(anchor.getUuid())
                    && (old ? msg.time < anchorTime : msg.time > anchorTime)) {
                session.add(msg);
            }
        }
        Collections.sort(session, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        if (limit > 0 && session.size() > limit) {
            session = old ? new ArrayList<>(session.subList(session.size() - limit, session.size()))
                    : new ArrayList<>(session.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(session);
        }
        return session;
    }

    synchronized List<RecentContact> recents(int limit) {
        List<RecentContact> result = new ArrayList<>();
        if (current == null) {
            return result;
        }
        result.addAll(box(current).recents.values());
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        if (limit > 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, limit));
        }
        return result;
    }

    synchronized RecentContact recent(String contactId, SessionTypeEnum type) {
        return current == null ? null : box(current).recents.get(key(contactId, type));
    }

    private List<RecentContact> recentsOf(List<IMMessage> messages) {
        Mailbox mine = box(current);
        LinkedHashMap<String, RecentContact> changed = new LinkedHashMap<>();
        for (IMMessage msg : messages) {
            String k = key(msg.getSessionId(), msg.getSessionType());
            RecentContact recent = mine.recents.get(k);
            if (recent != null) {
                changed.put(k, recent);
            }
        }
        return new ArrayList<>(changed.values());
    }

    synchronized void deleteRecent(String contactId, SessionTypeEnum type) {
        if (current == null) {
            return;
        }
        RecentContactImpl removed = box(current).recents.remove(key(contactId, type));
        if (removed != null) {
            fire(recentDeletedObservers, removed);
        }
    }

    synchronized void deleteMessage(IMMessage message) {
        if (current != null && message != null) {
            box(current).messages.remove(message.getUuid());
        }
    }

    synchronized void clearHistory(String contactId, SessionTypeEnum type) {
        if (current == null) {
            return;
        }
        Iterator<IMMessageImpl> it = box(current).messages.values().iterator();
        while (it.hasNext()) {
            IMMessageImpl msg = it.next();
            if (msg.sessionType == type && msg.sessionId.equals(contactId)) {
                it.remove();
            }
        }
    }

    synchronized void clearUnread(String contactId, SessionTypeEnum type) {
        if (current == null) {
            return;
        }
        RecentContactImpl recent = box(current).recents.get(key(contactId, type));
        if (recent != null && recent.unreadCount > 0) {
            recent.unreadCount = 0;
            fire(recentObservers, Collections.singletonList(recent));
        }
    }

    synchronized void clearAllUnread() {
        if (current == null) {
            return;
        }
        List<RecentContact> changed = new ArrayList<>();
        for (RecentContactImpl recent : box(current).recents.values()) {
            if (recent.unreadCount > 0) {
                recent.unreadCount = 0;
                changed.add(recent);
            }
        }
        if (!changed.isEmpty()) {
            fire(recentObservers, changed);
        }
    }

    synchronized void clearAll(boolean clearRecent) {
        if (current == null) {
            return;
        }
        Mailbox mine = box(current);
        mine.messages.clear();
        if (clearRecent) {
            mine.recents.clear();
        }
    }

    synchronized int totalUnread() {
        int total = 0;
        if (current != null) {
            for (RecentContactImpl recent : box(current).recents.values()) {
                total += recent.unreadCount;
            }
        }
        return total;
    }

    synchronized void setChatting(String account, SessionTypeEnum type) {
        chattingAccount = account;
        chattingType = type;
        if (account != null && !MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnread(account, type);
        }
    }

    synchronized void setParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    // ---- blacklist ----

    synchronized int blacklist(String account, boolean add) {
        if (current == null) {
            return ResponseCode.RES_ENOT_LOGIN;
        }
        if (add) {
            box(current).blacklist.add(account);
        } else {
            box(current).blacklist.remove(account);
        }
        return ResponseCode.RES_SUCCESS;
    }

    synchronized boolean inBlacklist(String account) {
        return current != null && box(current).blacklist.contains(account);
    }

    // ---- friends ----

    /** A direct add befriends both sides; a request to be verified leaves both lists as they are. */
    synchronized int addFriend(String account, boolean direct) {
        if (current == null) {
            return ResponseCode.RES_ENOT_LOGIN;
        }
        if (account == null || account.equals(current)) {
            return ResponseCode.RES_EPARAM;
        }
        if (direct) {
            box(current).friends.add(account);
            box(account).friends.add(current);
        }
        Mailbox theirs = box(account);
        SystemMessage request = new SystemMessage();
        request.setMessageId(nextSystemId++);
        request.setType(SystemMessageType.AddFriend);
        request.setStatus(direct ? SystemMessageStatus.directAdd : SystemMessageStatus.init);
        request.setFromAccount(current);
        request.setTargetId(account);
        request.setTime(nextTime());
        theirs.systemMessages.add(request);
        theirs.undeliveredSystem.add(request);
        return ResponseCode.RES_SUCCESS;
    }

    private static int systemUnread(Mailbox box) {
        int unread = 0;
        for (SystemMessage message : box.systemMessages) {
            if (message.isUnread()) {
                unread++;
            }
        }
        return unread;
    }

    synchronized List<String> friends() {
        return current == null ? new ArrayList<>() : new ArrayList<>(box(current).friends);
    }

    synchronized boolean isFriend(String account) {
        return current != null && box(current).friends.contains(account);
    }
}
