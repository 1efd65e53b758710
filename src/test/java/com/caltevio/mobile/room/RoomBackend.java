package com.caltevio.mobile.room;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.Drawn;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;

import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.RoomFunctionDialog;
import unnamed.RoomNavigator;
import unnamed.ServiceLocator;

/**
 * The room tests' backend ({@link Backend}: the stand-in, the app's client and cores), with an owner whose room is open
 * and a guest, both signed in. The app's user is {@link #user} (the owner unless a test names the guest): the auth core
 * answers his uid and ticket, {@link #connect} logs him in on the room socket and {@link #enterFromHomeList} takes him
 * into the room. After the test the room's screen goes, the room and the socket are left and the backend is put back.
 */
public final class RoomBackend extends ExternalResource {
    private final String ownerPhone, guestPhone;
    private Backend backend;
    public BackendServer server;
    public String[] owner, guest, user;
    /** The owner's room as it opened. */
    public JSONObject room;
    private ActivityController<RoomFrameActivity> screen;

    public RoomBackend(String ownerPhone, String guestPhone) {
        this.ownerPhone = ownerPhone;
        this.guestPhone = guestPhone;
    }

    @Override
    protected void before() throws Exception {
        backend = new Backend();
        server = backend.server;
        owner = backend.signIn(ownerPhone);
        guest = backend.signIn(guestPhone);
        room = backend.post("/room/get", "uid", owner[0], "ticket", owner[1], "type", "3");
        user = owner;
        // signed in, as SignedIn's: a user fetch asks it (its answer null failed every fetch of the room's owner, which
        // showed only from the user core an earlier test had filled)
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, method, args) -> switch (method.getName()) {
                    case "getCurrentUid" -> Long.parseLong(user[0]);
                    case "getTicket" -> user[1];
                    case "isLogin" -> true;
                    case "isMySelf" -> String.valueOf(args[0]).equals(user[0]);
                    default -> method.getReturnType() == boolean.class ? (Object) false : null;
                }));
    }

    /** The app's user logs in on the room socket (ReUsedSocketFactory, as the app's start does). */
    public void connect() throws InterruptedException {
        ReUsedSocketFactory.initIMSocket(Env.UriSetting.Release);
        ReUsedSocketFactory.initIm();
        SignedIn.waitFor(() -> !ReUsedSocketFactory.isDisConnect());
    }

    /** The user enters the owner's room as the home list opens it (the owner's avatar as its tag): the room's screen. */
    public RoomFrameActivity enterFromHomeList() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterRoomWithTag(home, Long.parseLong(owner[0]), 3, room.optString("avatar"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        screen = Robolectric.buildActivity(RoomFrameActivity.class, started).setup();
        return screen.get();
    }

    /** The room's screen (one task of its own) takes a new start of it, as it does when it is shown already. */
    public RoomFrameActivity restart(Intent started) {
        return screen.newIntent(started).get();
    }

    /** The room as the home list opens it, once on the room socket with its voice room page. */
    public RoomFrameActivity enterVoiceRoom() throws InterruptedException {
        RoomFrameActivity activity = enterFromHomeList();
        SignedIn.waitFor(() -> IMNetEaseManager.get().isImRoomConnection() && activity.getDetailFragment() instanceof AudioRoomDetailFragment);
        return activity;
    }

    /** The room's screen goes, as when the system destroys it. */
    public void closeScreen() {
        screen.pause().stop().destroy();
        screen = null;
    }

    @Override
    protected void after() {
        if (screen != null) screen.pause().stop().destroy();
        RtcEngineManager.get().leaveChannel();
        ReUsedSocketFactory.destroy();
        IMNetEaseManager.get().exitRoom();
        backend.close();
    }

    /**
     * The user enters the owner's room from the home list, waits for its voice room page and taps a tool of the room's
     * tool menu (the bottom bar's tool button opens it); the screens started before the tap are dropped: the room's screen.
     */
    public RoomFrameActivity tapTool(RoomFunctionEnum tool) throws InterruptedException {
        connect();
        RoomFrameActivity activity = enterVoiceRoom();
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_tool));
        activity.findViewById(R.id.room_bottom_tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomFunctionDialog tools = (RoomFunctionDialog) ShadowDialog.getLatestDialog();
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the microphone's permission
        for (int i = 0; i < tools.adapter.getData().size(); i++) {
            if (((RoomFunctionBean) tools.adapter.getData().get(i)).getFunctionType() == tool) {
                tools.onItemClick(tools.adapter, null, i);
                return activity;
            }
        }
        throw new AssertionError(tool + " is not offered");
    }

    /** The dialog of type that the room's screen shows (its page's or its own), or null. */
    public static <T extends androidx.fragment.app.DialogFragment> T shown(RoomFrameActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : activity.getDetailFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The server's whole answer (code, message, data). */
    public JSONObject post(String path, String... kv) {
        try {
            return backend.answer(path, kv);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The data of the server's answer, when it is an object. */
    public JSONObject data(String path, String... kv) {
        return post(path, kv).optJSONObject("data");
    }

    /** Signs the phone in: its uid and ticket. */
    public String[] signIn(String phone) throws Exception {
        return backend.signIn(phone);
    }
}
