/*
 * Stand-in for the app's room IM server (the socket of com.pelridor.xchat_core.manager.ReUsedWebSocketManager,
 * whose address the tree doesn't name): a WebSocket server on 127.0.0.1 over the rooms of BackendState. It reads
 * the frames of IMModelFactory ({route, id, req_data}), answers each with {id, route, res_data: {errno, errmsg,
 * data}} and pushes what happens in a room to everyone in it: texts (sendTextReport), messages
 * (sendMessageReport; the owner's invitation of a member up to a seat, 8/81, is kept till he answers), seat changes (QueueMemberUpdateNotice {key, micInfo, member}; key -1 is the owner's own seat,
 * micInfo's mediaType 1 in a video live room), barrages (barrageMessage), the room's gift total (roomReceiveSum),
 * the start and result of its PK with another room (roomMatchPkReady, roomMatchPkResult), its managers' changes
 * (ChatRoomManagerAdd, ChatRoomManagerRemove, the member as data), its seat style (roomLevelMicStyleChange), a
 * member's coming, to the others (chatRoomMemberIn {room_id, imChatRoomMember}, with the name of the car he wears),
 * and a member's leaving (chatRoomMemberExit {room_id, imChatRoomMember}); one its owner puts out, and everyone else when he closes the
 * room, is told so (ChatRoomMemberKicked); and to one user, wherever he is (tell), a PK invitation or its refusal
 * from the other owner, a multi show seat invitation (multiShowRoomMicInvite) and the signals of his video calls
 * (route "call", a VideoCallInfo).
 * The app is pointed at it by the setting xchat.im = socketUrl().
 */
package stubs.backend;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RoomSocketServer extends WebSocketServer {
    private final BackendState s;
    private final Endpoints endpoints;
    /** The user each connection logged in as, and the room (owner uid) it is in. */
    private final Map<WebSocket, Long> users = new ConcurrentHashMap<>();
    private final Map<WebSocket, Long> rooms = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    /**
     * Java-WebSocket's server can leave a frame unsent: its selector, having written a connection's queue out, turns
     * the connection's write interest off after a thread that answers or pushes has queued a frame and turned it on, and
     * that frame then waits for the connection's next send (a room's answer never came: the enter, or the socket's
     * login). Every 20 ms each connection with frames still queued is asked to write again.
     */
    private final ScheduledExecutorService flusher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "room-socket-flusher");
        t.setDaemon(true);
        return t;
    });
    /** The reason a member is put out of a room that its owner closed (AudioRoomDetailFragment's reason_no 5). */
    static final int ROOM_CLOSED = 5;
    /** The owner's own seat (AvRoomDataManager's -1), his alone. */
    static final int OWNER_SEAT = -1;

    RoomSocketServer(BackendState state, Endpoints endpoints) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.s = state;
        this.endpoints = endpoints;
        endpoints.socket = this;
        setReuseAddr(true);
    }

    /** Starts the server on a free port and waits until it listens. */
    RoomSocketServer begin() throws InterruptedException {
        flusher.scheduleWithFixedDelay(() -> {
            for (WebSocket conn : getConnections()) {
                try {
                    if (!((WebSocketImpl) conn).outQueue.isEmpty()) onWriteDemand(conn);
                } catch (RuntimeException closing) { // the connection or the server closed meanwhile
                }
            }
        }, 20, 20, TimeUnit.MILLISECONDS);
        start();
        started.await(10, TimeUnit.SECONDS);
        return this;
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        flusher.shutdownNow();
        super.stop(timeout, closeMessage);
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
        rooms.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        try {
            JSONObject frame = new JSONObject(text);
            String route = frame.optString("route");
            JSONObject req = frame.optJSONObject("req_data");
            JSONObject res = new JSONObject();
            try {
                res.put("data", handle(conn, route, req == null ? new JSONObject() : req));
                res.put("errno", 0);
            } catch (BackendState.ApiError e) {
                res.put("errno", e.code);
                res.put("errmsg", e.getMessage());
            }
            JSONObject answer = new JSONObject().put("route", route).put("res_data", res);
            if (frame.has("id")) {
                answer.put("id", frame.getInt("id"));
            }
            conn.send(answer.toString());
        } catch (JSONException e) {
            conn.close(1003, "not a frame");
        }
    }

    private Object handle(WebSocket conn, String route, JSONObject req) throws JSONException {
        if ("login".equals(route)) {
            BackendState.Account a = s.checkTicket(Map.of("uid", req.optString("uid"), "ticket", req.optString("ticket")));
            users.put(conn, a.uid);
            return null;
        }
        Long uid = users.get(conn);
        if (uid == null) {
            throw new BackendState.ApiError(BackendState.BAD_TICKET, "not logged in");
        }
        synchronized (s) {
            switch (route) {
                case "enterWithOpenChatRoom":
                    return enter(conn, uid, req);
                case "updateQueue":
                    return upSeat(room(conn, req), uid, req.optInt("key", -1));
                case "pollQueue":
                    return downSeat(room(conn, req), uid, req.optInt("key", -1));
                case "sendText": {
                    BackendState.Room r = room(conn, req);
                    JSONObject message = new JSONObject().put("room_id", String.valueOf(r.roomId))
                            .put("content", req.optString("content")).put("imChatRoomMember", member(uid));
                    for (String k : new String[]{"aitAccount", "aitNick", "aitIndex"}) {
                        if (req.has(k)) message.put(k, req.get(k));
                    }
                    push(r, "sendTextReport", message);
                    return null;
                }
                case "sendMessage": {
                    BackendState.Room r = room(conn, req);
                    JSONObject message = req.optJSONObject("custom");
                    JSONObject attachment = message == null ? null : message.optJSONObject("attachment");
                    if (attachment != null && attachment.optInt("first") == 8 && attachment.optInt("second") == 81 && uid == r.uid) {
                        // the owner's invitation of a member up to a seat, kept till he answers (/room/multi-show/mic/invite/agree)
                        JSONObject invited = attachment.optJSONObject("data");
                        if (invited != null) r.invite(invited.optLong("uid"), invited.optInt("micPosition"));
                    }
                    push(r, "sendMessageReport", (message == null ? new JSONObject() : message)
                            .put("room_id", String.valueOf(r.roomId)).put("imChatRoomMember", member(uid)));
                    return null;
                }
                case "exitChatRoom":
                case "closeChatRoom": {
                    // closeChatRoom names the room by its owner's uid (IMModelFactory.createCloseRoom), exitChatRoom by its id
                    BackendState.Room r = room(conn, "closeChatRoom".equals(route)
                            ? s.roomsByOwner.get(req.optLong("room_id")) : s.roomById(req.optLong("room_id")));
                    leave(conn, r, uid);
                    left(r, uid);
                    if ("closeChatRoom".equals(route) && r.uid == uid) close(r);
                    return null;
                }
                default:
                    throw new BackendState.ApiError(BackendState.BAD_INPUT, "unknown route " + route);
            }
        }
    }

    /** The user of conn leaves room r: his seat is freed (the room hears it), he is no more in it. */
    private void leave(WebSocket conn, BackendState.Room r, long uid) throws JSONException {
        if (r.ownerSeated && r.uid == uid) downSeat(r, uid, OWNER_SEAT);
        for (int i = 0; i < BackendState.SEATS; i++) {
            if (r.seats[i] == uid) downSeat(r, uid, i);
        }
        r.online.remove(uid);
        s.user(uid).inRoomUid = 0;
        rooms.remove(conn);
    }

    /** The others in room r hear that uid left it (chatRoomMemberExit, the route IMReportRoute names for a member's exit). */
    private void left(BackendState.Room r, long uid) throws JSONException {
        push(r, "chatRoomMemberExit", new JSONObject().put("room_id", String.valueOf(r.roomId))
                .put("imChatRoomMember", member(uid).put("updateTime", System.currentTimeMillis())));
    }

    /** The others in room r hear that uid came in (chatRoomMemberIn), his member entry with the name of the car he wears. */
    private void came(WebSocket conn, BackendState.Room r, long uid) throws JSONException {
        JSONObject member = member(uid).put("updateTime", System.currentTimeMillis());
        Integer car = s.dressWorn.get(uid + ":1");
        if (car != null) member.put("car_name", s.dressItem(1, car)[1]);
        push(r, "chatRoomMemberIn", new JSONObject().put("room_id", String.valueOf(r.roomId)).put("imChatRoomMember", member), conn);
    }

    /** The owner put uid out of room r: he is told on each connection he is in it with (ChatRoomMemberKicked), the room hears he left. */
    void kick(BackendState.Room r, long uid) {
        try {
            JSONObject kick = new JSONObject().put("reason_msg", "You were put out of the room");
            boolean in = r.online.contains(uid);
            for (Map.Entry<WebSocket, Long> e : rooms.entrySet()) {
                if (e.getValue() == r.uid && Long.valueOf(uid).equals(users.get(e.getKey()))) {
                    leave(e.getKey(), r, uid);
                    send(e.getKey(), "ChatRoomMemberKicked", kick);
                }
            }
            r.online.remove(uid);
            if (in) left(r, uid);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The owner made uid a manager of room r (add) or took it back: everyone in it hears it with his member entry. */
    void manager(BackendState.Room r, long uid, boolean add) {
        try {
            push(r, add ? "ChatRoomManagerAdd" : "ChatRoomManagerRemove", member(uid));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The owner closed his room (closeChatRoom, or the end of his live, /room/endLive): everyone else in it is put
     * out with reason ROOM_CLOSED, each told on his own connection (ChatRoomMemberKicked).
     */
    void close(BackendState.Room r) {
        try {
            JSONObject kick = new JSONObject().put("reason_no", ROOM_CLOSED).put("reason_msg", "The room is closed");
            for (Map.Entry<WebSocket, Long> e : rooms.entrySet()) {
                Long uid = users.get(e.getKey());
                if (e.getValue() == r.uid && uid != null && uid != r.uid) {
                    leave(e.getKey(), r, uid);
                    send(e.getKey(), "ChatRoomMemberKicked", kick);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Enters the room of room_uid (its password unless the user owns it): the room, his member entry (is_manager: one
     * of its managers), the seats taken.
     */
    private Object enter(WebSocket conn, long uid, JSONObject req) throws JSONException {
        long roomUid = req.optLong("room_uid");
        BackendState.Room r = s.roomsByOwner.get(roomUid);
        if (r == null) {
            throw new BackendState.ApiError(BackendState.BAD_INPUT, "room not found");
        }
        if (r.uid != uid && r.roomPwd != null && !r.roomPwd.isEmpty() && !r.roomPwd.equals(req.optString("room_pwd"))) {
            throw new BackendState.ApiError(100206, "wrong room password"); // the app's code for it (RoomEnterPresenter)
        }
        if (r.black.contains(uid)) {
            throw new BackendState.ApiError(BackendState.BAD_INPUT, "you are on this room's blacklist");
        }
        r.online.add(uid);
        if (r.live && uid != r.uid) r.watchers.add(uid);
        s.user(uid).inRoomUid = r.uid;
        if (r.uid != uid) { // the watch history (/stat/watch/history/get): another's room, last entered last
            s.user(uid).watched.removeIf(w -> w[0] == r.uid);
            s.user(uid).watched.add(new long[]{r.uid, System.currentTimeMillis()});
        }
        rooms.put(conn, r.uid);
        came(conn, r, uid);
        if (r.type == 10 && r.seats[0] == 0 && s.calls.values().stream().anyMatch(c -> c.state == 1 && c.callee == r.uid && c.caller == uid)) {
            upSeat(r, uid, 0); // the other side of her call takes the call room's guest seat (mic 0), where her app looks for him
        }
        JSONArray queue = new JSONArray();
        for (int i = OWNER_SEAT; i < BackendState.SEATS; i++) {
            long seated = i == OWNER_SEAT ? (r.ownerSeated ? r.uid : 0) : r.seats[i];
            if (seated != 0) {
                queue.put(new JSONObject().put("mRoomMicInfo", micInfo(r, i)).put("mChatRoomMember", member(seated)));
            }
        }
        JSONObject rtc = new JSONObject().put("appId", "stand-in").put("token", "t" + uid).put("channel", r.roomId);
        return new JSONObject().put("roomInfo", new JSONObject(endpoints.roomInfo(r, uid)))
                .put("member", member(uid).put("is_manager", r.managers.contains(uid))).put("queue", queue).put("rtcInfo", rtc);
    }

    /** The seat key of room r as RoomMicInfo reads it: its position and media (RoomMicInfo.MEDIA_VIDEO in a video live room). */
    private static JSONObject micInfo(BackendState.Room r, int key) throws JSONException {
        return new JSONObject().put("position", key).put("mediaType", r.type == 6 || r.type == 8 || r.type == 12 ? 1 : 0);
    }

    /** Takes seat key (a free one; the owner's seat for the owner alone): his old seat is freed; everyone in the room hears it. */
    private Object upSeat(BackendState.Room r, long uid, int key) throws JSONException {
        if (key == OWNER_SEAT ? uid != r.uid : key < 0 || key >= BackendState.SEATS) {
            throw new BackendState.ApiError(BackendState.BAD_INPUT, "no such seat");
        }
        if (key != OWNER_SEAT && r.seats[key] != 0 && r.seats[key] != uid) {
            throw new BackendState.ApiError(BackendState.BAD_INPUT, "the seat is taken");
        }
        s.leaveSeat(r, uid);
        if (key == OWNER_SEAT) r.ownerSeated = true;
        else r.seats[key] = uid;
        push(r, "QueueMemberUpdateNotice", new JSONObject().put("key", key).put("micInfo", micInfo(r, key)).put("member", member(uid)));
        return null;
    }

    /** The owner takes uid up to seat key (a free one): as if he had taken it himself. */
    void takeUp(BackendState.Room r, long uid, int key) {
        try {
            upSeat(r, uid, key);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** uid is taken off his seat (by himself, the owner or a manager): as if he had left it; false when he has none. */
    boolean takeDown(BackendState.Room r, long uid) {
        try {
            for (int i = 0; i < BackendState.SEATS; i++) {
                if (r.seats[i] == uid) {
                    downSeat(r, uid, i);
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Leaves seat key, if it is his; everyone in the room hears it. */
    private Object downSeat(BackendState.Room r, long uid, int key) throws JSONException {
        if (key == OWNER_SEAT ? uid != r.uid || !r.ownerSeated : key < 0 || key >= BackendState.SEATS || r.seats[key] != uid) {
            throw new BackendState.ApiError(BackendState.BAD_INPUT, "not on this seat");
        }
        if (key == OWNER_SEAT) r.ownerSeated = false;
        else r.seats[key] = 0;
        push(r, "QueueMemberUpdateNotice", new JSONObject().put("key", key).put("member", JSONObject.NULL));
        return null;
    }

    /** The room the request names (room_id), which the user must have entered. */
    private BackendState.Room room(WebSocket conn, JSONObject req) {
        return room(conn, s.roomById(req.optLong("room_id")));
    }

    private BackendState.Room room(WebSocket conn, BackendState.Room r) {
        Long in = rooms.get(conn);
        if (r == null || in == null || in != r.uid) {
            throw new BackendState.ApiError(BackendState.BAD_INPUT, "not in this room");
        }
        return r;
    }

    private JSONObject member(long uid) throws JSONException {
        BackendState.User u = s.user(uid);
        return new JSONObject().put("account", String.valueOf(uid)).put("nick", u.nick).put("avatar", s.url(u.avatar));
    }

    private void push(BackendState.Room r, String route, JSONObject data) throws JSONException {
        push(r, route, data, null);
    }

    /** Sends route's data to every connection in room r but the one excepted. */
    private void push(BackendState.Room r, String route, JSONObject data, WebSocket except) throws JSONException {
        for (Map.Entry<WebSocket, Long> e : rooms.entrySet()) {
            if (e.getValue() == r.uid && e.getKey() != except) {
                send(e.getKey(), route, data);
            }
        }
    }

    /** Room r hears a gift that uid sent in it: a message of kind first (3 to one member, 12 to several) with the gift. */
    void gift(BackendState.Room r, long uid, int first, Map<String, Object> gift) {
        notice(r, "sendMessageReport", Map.of("attachment", Map.of("first", first, "second", first * 10 + 1, "data", gift)), uid);
    }

    /** Pushes route with data (and the member entry of from, unless 0) to everyone in room r. */
    void notice(BackendState.Room r, String route, Map<String, Object> data, long from) {
        try {
            JSONObject message = new JSONObject(data).put("room_id", String.valueOf(r.roomId));
            push(r, route, from == 0 ? message : message.put("imChatRoomMember", member(from)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pushes route with data on one connection, if it is open. */
    private static void send(WebSocket conn, String route, JSONObject data) throws JSONException {
        if (conn.isOpen()) {
            conn.send(new JSONObject().put("route", route).put("res_data", new JSONObject().put("errno", 0).put("data", data)).toString());
        }
    }

    /** Pushes route with data to user uid on each connection he is logged in with. */
    void tell(long uid, String route, Map<String, Object> data) {
        try {
            for (Map.Entry<WebSocket, Long> e : users.entrySet()) {
                if (e.getValue() == uid) {
                    send(e.getKey(), route, new JSONObject(data));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
