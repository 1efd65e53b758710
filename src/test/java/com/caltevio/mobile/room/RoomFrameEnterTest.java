/*
 * Enters a voice room as the guest through RoomFramePresenter. The BackendServer is reached both
 * by direct posts and by the RxNet service client that the presenter's model uses. setUp signs an
 * owner and a guest in and opens the owner's room. It then puts a proxy IAuthCore answering with
 * the guest's uid and ticket into ServiceLocator, attaches a proxy RoomFrameView that records
 * every call in shown, and connects the room socket. tearDown undoes these steps and restores
 * RxNet's earlier client. A successful entry leaves shown empty; a failed one records what the
 * view was told.
 */
package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.room.presenter.frame.RoomFramePresenter;
import com.caltevio.mobile.room.presenter.frame.RoomFrameView;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/** The room page enters a room through RoomFramePresenter over the room socket of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomFrameEnterTest {
    private BackendServer server;
    private OkHttpClient client;
    private long owner, guest;
    /**
     * Filled by the proxy RoomFrameView; each entry is one call the presenter made on its view.
     */
    private final List<String> shown = new ArrayList<>();
    private final RoomFramePresenter presenter = new RoomFramePresenter();
    private NetClient previousClient;

    @Before
    public void setUp() throws Exception {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        server = BackendServer.startForApp();
        NetClient net = new NetClient(server.baseUrl() + "/", new NestedMap(), null, null);
        client = (OkHttpClient) net.getRetrofit().callFactory();
        // Kept so tearDown can restore it once the test's client has replaced it.
        previousClient = RxNet.init().getNetClient(); // the room model's service client
        RxNet.init().setNetClient(net);
        String[] o = signIn("8613800000031"), g = signIn("8613800000032");
        owner = Long.parseLong(o[0]);
        guest = Long.parseLong(g[0]);
        post("/room/get", "uid", o[0], "ticket", o[1], "type", "3"); // the owner's room opens
        // Only getCurrentUid and getTicket are answered, with the guest's uid and ticket; every
        // other IAuthCore method returns null.
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, method, args) -> method.getName().equals("getCurrentUid") ? guest
                        : method.getName().equals("getTicket") ? g[1] : null));
        presenter.attachMvpView((RoomFrameView) Proxy.newProxyInstance(RoomFrameView.class.getClassLoader(),
                new Class<?>[]{RoomFrameView.class}, (proxy, method, args) -> {
                    // Each call is recorded as its method name plus its first argument, if there
                    // is one, so a toast shows as "toast " followed by its message; every call
                    // returns null.
                    shown.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }));
        ReUsedSocketFactory.initIMSocket(Env.UriSetting.Release);
        ReUsedSocketFactory.initIm();
        // Entering needs the room socket, so setUp blocks until ReUsedSocketFactory reports a
        // connection.
        waitFor(() -> !ReUsedSocketFactory.isDisConnect());
    }

    @After
    public void tearDown() {
        RtcEngineManager.get().leaveChannel();
        ReUsedSocketFactory.destroy();
        IMNetEaseManager.get().exitRoom();
        ServiceLocator.instanceCache.remove(IAuthCore.class);
        RxNet.init().setNetClient(previousClient);
        server.stop();
    }

    /**
     * Unlike the post in RoomEnterFromBackendTest, this one does not check the reply code: a
     * failed call simply yields its data object or null.
     */
    private JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string()).optJSONObject("data");
        }
    }

    private String[] signIn(String phone) throws Exception {
        JSONObject account = post("/acc/phone/login", "phone", phone, "smsCode", "123456");
        JSONObject tickets = post("/oauth/ticket", "access_token", account.getString("access_token"), "issue_type", "multi");
        return new String[]{account.getString("uid"), tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket")};
    }

    @Test
    public void guestEntersTheRoomAndJoinsItsRtcChannelWithTheEnterToken() throws Exception {
        presenter.enterRoom(owner, 3, "", null, null, true, 0, 8, false);
        // The room info and its RTC key are filled in asynchronously after enterRoom returns, so
        // the test waits for both before asserting.
        waitFor(() -> AvRoomDataManager.get().getRoomInfo() != null && AvRoomDataManager.get().getRoomInfo().getAgoraKey() != null);
        assertEquals(owner, AvRoomDataManager.get().getRoomUid());
        // The backend's enter token for a user is "t" followed by his uid, so a guest with uid 42
        // would get "t42".
        assertEquals("t" + guest, AvRoomDataManager.get().getRoomInfo().getAgoraKey());
        assertEquals("stand-in", AvRoomDataManager.get().getRoomInfo().getAppId());
        // No view call at all: on success the presenter neither dismisses a dialog nor toasts.
        assertEquals(List.of(), shown);
    }

    @Test
    public void enteringARoomThatIsNotThereToldAndForgotten() throws Exception {
        presenter.enterRoom(guest, 3, "", null, null, true, 0, 8, false); // the guest has opened no room
        // Two recorded calls are awaited because a failed entry first dismisses the dialog and
        // then toasts, in that order.
        waitFor(() -> shown.size() >= 2);
        assertEquals(shown.toString(), "dismissDialog", shown.get(0));
        assertTrue(shown.toString(), shown.get(1).startsWith("toast "));
        // The failed entry leaves no room info behind in AvRoomDataManager.
        assertNull(AvRoomDataManager.get().getRoomInfo());
    }
}
