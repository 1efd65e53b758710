/*
 * Signs an owner and a guest in against a BackendServer through the app's own HTTP client, has the
 * owner open his voice room, then fetches that room as the guest and hands the parsed RoomInfo to
 * IMNetEaseManager's enter-success path. The test then checks that AvRoomDataManager reports the
 * owner's room as current, with the owner as its owner and the guest not. The server and client
 * fields are set inside the test and read by post and tearDown.
 */
package com.caltevio.mobile.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import org.json.JSONObject;
import org.junit.After;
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

/** The room the backend gives (room/get through the app's signed client) becomes the room entered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomEnterFromBackendTest {
    private BackendServer server;
    private OkHttpClient client;

    @After
    public void tearDown() {
        // Exits the room first so the singletons AvRoomDataManager and IMNetEaseManager do not
        // carry this room into another test.
        IMNetEaseManager.get().exitRoom();
        server.stop();
    }

    /**
     * Posts kv as form fields taken in pairs (name, value, name, value), so kv must have an even
     * length. A reply whose code is not 200 fails the test with the whole reply as its message;
     * otherwise the data object is returned, or null when the reply has none.
     */
    private JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            assertEquals(answer.toString(), 200, answer.getInt("code"));
            return answer.optJSONObject("data");
        }
    }

    /** Signs in by SMS code and returns {uid, ticket}. */
    private String[] signIn(String phone) throws Exception {
        JSONObject account = post("/acc/phone/login", "phone", phone, "smsCode", "123456");
        // The access token from the phone login is traded for tickets, and only the first ticket
        // in the list is kept.
        JSONObject tickets = post("/oauth/ticket", "access_token", account.getString("access_token"), "issue_type", "multi");
        return new String[]{account.getString("uid"), tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket")};
    }

    @Test
    public void guestEntersTheOwnersVoiceRoom() throws Exception {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        server = BackendServer.start(0);
        // The OkHttpClient behind the NetClient's Retrofit, so these direct posts go out the same
        // way the app's own service calls do.
        client = (OkHttpClient) new NetClient(server.baseUrl() + "/", new NestedMap(), null, null).getRetrofit().callFactory();
        String[] owner = signIn("8613800000001"), guest = signIn("8613800000002");
        post("/room/get", "uid", owner[0], "ticket", owner[1], "type", "3"); // the owner's room opens
        // Without a type, and with roomUid naming the owner, the guest asks for the owner's room
        // instead of opening one of his own.
        JSONObject data = post("/room/get", "uid", guest[0], "ticket", guest[1], "roomUid", owner[0]);
        RoomInfo room = new Gson().fromJson(data.toString(), RoomInfo.class);
        // The room data goes straight into the enter-success path with no room socket involved,
        // and that call is what fills AvRoomDataManager.
        IMNetEaseManager.get().onEnterRoomSuccess(room, null, null);

        AvRoomDataManager manager = AvRoomDataManager.get();
        assertEquals(Long.parseLong(owner[0]), manager.getRoomUid());
        assertTrue(manager.isRoomOwner(owner[0]));
        assertFalse(manager.isRoomOwner(guest[0]));
        assertTrue(manager.isAudioRoom());
        assertTrue(manager.getCurrentRoomInfo().getRoomId() > 0);
        assertEquals(room.getTitle(), data.getString("title"));
        assertEquals(data.getString("nick"), manager.getRoomOwnerDefaultMemberInfo().getNick());
    }
}
