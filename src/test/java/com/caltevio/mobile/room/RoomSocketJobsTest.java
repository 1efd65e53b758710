/*
 * Drives the room's IM socket against a backend server started for each test. Setup signs two
 * accounts in over HTTP, opens the first account's room, makes the second account the current user
 * through a proxied auth core, connects the socket and enters the room as that guest. Each socket
 * reply lands in the shared answers list as its route joined to its error number. The tests wait
 * on that list or on the seat and message state the room data manager and IM manager keep.
 * Teardown closes the socket, leaves the room, drops the auth proxy and stops the server, in that
 * order.
 */
package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.IMSendCallBack;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.listener.IMProCallBack;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import io.reactivex.disposables.Disposable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/** The room jobs over the room IM socket (ReUsedSocketFactory) against the backend stand-in's room server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomSocketJobsTest {
    private BackendServer server;
    private OkHttpClient client;
    private long owner, guest;
    /**
     * Socket replies in arrival order, each as route plus errno, such as enterWithOpenChatRoom0.
     * Index 0 is always the entry answer from setup, so the tests read their own replies from
     * index 1 on.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        server = BackendServer.startForApp();
        // Takes the OkHttp call factory out of the app's own network client, so the test's direct
        // posts go through the client the app builds. The cast only holds if that factory is an
        // OkHttpClient.
        client = (OkHttpClient) new NetClient(server.baseUrl() + "/", new NestedMap(), null, null).getRetrofit().callFactory();
        // Sign-in order decides the roles: the first phone becomes the room owner, the second the
        // guest who enters.
        String[] o = signIn("8613800000001"), g = signIn("8613800000002");
        owner = Long.parseLong(o[0]);
        guest = Long.parseLong(g[0]);
        // Copied into a local so the proxy lambda below captures an effectively final value.
        String ticket = g[1];
        post("/room/get", "uid", o[0], "ticket", o[1], "type", "3"); // the owner's room opens
        // Caches a proxied auth core that answers getCurrentUid with the guest's uid, getTicket
        // with his ticket, and null for any other method. Teardown removes it so it does not reach
        // other tests.
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, method, args) -> method.getName().equals("getCurrentUid") ? guest
                        : method.getName().equals("getTicket") ? ticket : null));
        ReUsedSocketFactory.initIMSocket(Env.UriSetting.Release);
        ReUsedSocketFactory.initIm();
        // The room entry below is sent only after the socket reports it is connected.
        waitFor(() -> !ReUsedSocketFactory.isDisConnect());
        // Enters the owner's room as the guest. A success is recorded as route plus errno and a
        // failure as an error line, so either case adds one answer.
        ReUsedSocketFactory.enterWithOpenChatRoom(owner, 3, "", 0, null, null, true, 0, 8, 0, new IMProCallBack() {
            @Override
            public void onSuccessPro(IMReportBean report) {
                answers.add(report.getRoute() + report.getReportData().errno);
            }

            @Override
            public void onError(int code, String message) {
                answers.add("error " + code + " " + message);
            }
        });
        // Setup blocks here, so each test starts inside the room with exactly one answer recorded.
        waitFor(() -> answers.size() == 1);
    }

    @After
    public void tearDown() {
        // Closes the socket before leaving the room and before the server stops, so no request is
        // left pending on a stopped server.
        ReUsedSocketFactory.destroy();
        IMNetEaseManager.get().exitRoom();
        ServiceLocator.instanceCache.remove(IAuthCore.class);
        server.stop();
    }

    private JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Reads kv as name, value pairs; an odd count would throw on the last name.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // The response is closed by try-with-resources. optJSONObject returns null when the body
        // has no data object.
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string()).optJSONObject("data");
        }
    }

    /** Signs in by SMS code: {uid, ticket}. */
    private String[] signIn(String phone) throws Exception {
        JSONObject account = post("/acc/phone/login", "phone", phone, "smsCode", "123456");
        // Exchanges the login's access token for tickets and keeps the first ticket in the
        // returned array.
        JSONObject tickets = post("/oauth/ticket", "access_token", account.getString("access_token"), "issue_type", "multi");
        return new String[]{account.getString("uid"), tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket")};
    }

    /**
     * Records a successful send as route plus errno, such as pollQueue1403. Failures add nothing,
     * so a failed send leaves the waiting test's answer count unmet.
     */
    private IMSendCallBack answer() {
        return new IMSendCallBack() {
            @Override
            public void onSuccess(String data) {
                answers.add(new IMReportBean(data).getRoute() + new IMReportBean(data).getReportData().errno);
            }

            @Override
            public void onError(int code, String message) {
            }
        };
    }

    @Test
    public void guestEntersTheRoomTakesASeatAndLeavesIt() throws Exception {
        AvRoomDataManager room = AvRoomDataManager.get();
        assertEquals("enterWithOpenChatRoom0", answers.get(0));
        assertEquals(owner, room.getRoomUid());
        assertEquals(9, room.getMicQueueMemberMap().size()); // the owner's seat and seats 0..7
        assertTrue(IMNetEaseManager.get().isImRoomConnection());
        String roomId = String.valueOf(room.getCurrentRoomInfo().getRoomId());

        // Asks for seat 2 for the guest. The test then waits on the room data, which shows the
        // seat, rather than on the reply.
        ReUsedSocketFactory.updateQueue(roomId, 0, 2, guest, answer());
        waitFor(() -> room.isOnMic(guest));
        assertEquals(2, room.getMicPosition(guest));
        // leaving a seat that isn't his is refused and changes nothing
        ReUsedSocketFactory.pollQueue(roomId, 3, answer());
        // Three answers are expected: the entry, the seat request and this refused leave, whose
        // errno is 1403.
        waitFor(() -> answers.size() == 3);
        assertEquals("pollQueue1403", answers.get(2));
        assertTrue(room.isOnMic(guest));
        ReUsedSocketFactory.pollQueue(roomId, 2, answer());
        // Leaving his own seat 2 succeeds, which shows once the room data no longer has him on a
        // mic.
        waitFor(() -> !room.isOnMic(guest));
    }

    @Test
    public void roomChatMessageIsSentAndShown() throws Exception {
        List<ChatRoomMessage> shown = new ArrayList<>();
        // Subscribes before sending so the echoed message is not missed; the subscription is
        // disposed once both waits are met.
        Disposable list = IMNetEaseManager.get().getChatRoomMsgFlowable().subscribe(shown::addAll);
        long roomId = AvRoomDataManager.get().getCurrentRoomInfo().getRoomId();
        IMNetEaseManager.get().sendTextMsg(roomId, "hello", 0, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                answers.add(new IMReportBean(result).getRoute());
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        // Waits for two answers, the entry and the send's acknowledgment, and one shown message,
        // the sendTextReport echo.
        waitFor(() -> shown.size() == 1 && answers.size() == 2);
        list.dispose();
        assertEquals("sendText", answers.get(1));
        assertEquals("sendTextReport", shown.get(0).getRoute());
        assertEquals("hello", shown.get(0).getContent());
        assertNotNull(shown.get(0).getImChatRoomMember());
        // The member attached to the echo is the guest, the current user set in setup.
        assertEquals(String.valueOf(guest), shown.get(0).getImChatRoomMember().getAccount());
        assertFalse(shown.get(0).getImChatRoomMember().getNick().isEmpty());
    }
}
