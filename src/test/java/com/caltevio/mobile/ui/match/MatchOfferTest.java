/*
 * Drives one match offer end to end with two accounts: the rule's signed-in account is made a
 * woman whose app joins the room socket and observes calls, while a second account speaks over a
 * raw WebSocket and posts the match start. VideoCallBusinessHandler and ServiceLocator live for
 * the whole process, so freshHandler snapshots their state and swaps in a fresh view model, and
 * tearDown cancels leftover coroutines, resets call state and restores each snapshot. Each test
 * calls offered first, which leaves the MatchDialog shown and the man's frames collecting in
 * heard.
 */
package com.caltevio.mobile.ui.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.match.dialog.MatchDialog;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.videocall.AppSessionManager;
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler;
import com.caltevio.mobile.ui.videocall.VideoCallGrandDialogClient;
import com.caltevio.mobile.ui.videocall.viewmodel.VideoCallViewModel;
import com.pelridor.xchat_core.CoreRegisterCenter;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.JobKt;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.ActivityStack;
import unnamed.IBaseCore;
import unnamed.ServiceLocator;

/**
 * A man who matches while no woman is matching: the backend stand-in offers his call to a woman online and free, whose
 * app shows it in MatchDialog with the match's price; her Accept starts the call (her call room opens, he hears the match
 * found), which he pays at that price, her Decline reaches him as a refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchOfferTest {
    /**
     * No cores are named here: freshHandler registers the app's whole set instead, after the rule
     * has already put its auth proxy in place.
     */
    @Rule
    public final SignedIn me = new SignedIn();

    /**
     * A process-wide singleton that is also a lifecycle owner, so coroutines in its scope carry
     * over from one test to the next unless they are cancelled.
     */
    private final VideoCallBusinessHandler calls = VideoCallBusinessHandler.getInstance();
    private final ArrayMap registry = new ArrayMap();
    private final ArrayMap<Class<? extends IBaseCore>, IBaseCore> cores = new ArrayMap<>();
    /**
     * Every frame the man's socket receives, in arrival order; offered takes the login answer off
     * the head, and heHeard scans the rest without removing any.
     */
    private final LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<>();
    private Object handlerBefore, viewModelBefore;
    private AppCompatActivity front;
    private WebSocketClient him;
    private String[] man;

    private static Field field(String name) throws NoSuchFieldException {
        Field field = VideoCallBusinessHandler.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The app's cores as its start registers them; the process-wide call handler anew, its requests to this server. */
    @Before
    public void freshHandler() throws Exception {
        // Cancels coroutines an earlier test left running, so none of them answers into this
        // test's fresh state.
        JobKt.cancelChildren(LifecycleOwnerKt.getLifecycleScope(calls).getCoroutineContext(), (CancellationException) null);
        registry.putAll(ServiceLocator.implRegistry);
        cores.putAll(ServiceLocator.instanceCache);
        CoreRegisterCenter.registerCore();
        handlerBefore = field("mVideoCallBusinessHandler").get(calls);
        viewModelBefore = field("mVideoCallViewModel$delegate").get(calls);
        field("mVideoCallBusinessHandler").set(calls, null);
        // An already-initialised Lazy replaces the Kotlin delegate, so the handler reads this new
        // VideoCallViewModel, built while RxNet points at this test's server.
        field("mVideoCallViewModel$delegate").set(calls, kotlin.LazyKt.lazyOf(new VideoCallViewModel()));
    }

    @After
    public void tearDown() throws Exception {
        // closeBlocking returns only once the socket has closed, which happens before the rule's
        // after stops the server.
        if (him != null) him.closeBlocking();
        ReUsedSocketFactory.destroy();
        JobKt.cancelChildren(LifecycleOwnerKt.getLifecycleScope(calls).getCoroutineContext(), (CancellationException) null);
        calls.resetState(false);
        // The decline test reads callActive false as her being free again; clearing it here lets
        // the next test start free.
        calls.getVideoCallHandler().getGrandDialogClient().callActive = false;
        calls.getVideoCallHandler().getDialogClient().resetCallState();
        AppSessionManager.getInstance().setCallId(0);
        ActivityStack.getInstance().activities.clear();
        field("mVideoCallBusinessHandler").set(calls, handlerBefore);
        field("mVideoCallViewModel$delegate").set(calls, viewModelBefore);
        // Clearing before putAll drops the cores registerCore added and any instance created
        // during the test.
        ServiceLocator.implRegistry.clear();
        ServiceLocator.implRegistry.putAll(registry);
        ServiceLocator.instanceCache.clear();
        ServiceLocator.instanceCache.putAll(cores);
    }

    /**
     * Returns the first value of the named field in the answer; numbers come back as the text of a
     * double, such as "900.0".
     */
    private String post(String path, Map<String, String> params, String field) throws Exception {
        return OkHttpManagerTest.post(me.server.baseUrl() + path, params, field).get(0);
    }

    /**
     * She (a woman, her screen in front, her app on the room socket listening for calls) is online and free; a man, his
     * app on the room socket too, matches: her app shows his offer. Its dialog.
     */
    private MatchDialog offered() throws Exception {
        // Gender 2 is set on the server before her app connects, so the man's match start can find
        // her as a woman online.
        post("/user/v4/update", Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "gender", "2"), "gender");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        front = SignedIn.open(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
        ActivityStack.getInstance().activities.push(front);
        ReUsedSocketFactory.initIMSocket(Env.UriSetting.Release);
        ReUsedSocketFactory.initIm();
        SignedIn.waitFor(() -> !ReUsedSocketFactory.isDisConnect());
        // Listens for call frames before the man matches, so the offer is not missed.
        calls.observe();

        man = me.login("86-13800000012");
        him = new WebSocketClient(new URI(me.server.socketUrl())) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { heard.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(him.connectBlocking(10, TimeUnit.SECONDS));
        // The login frame the room screens send; its answer must be the first frame heard, with
        // errno 0.
        him.send("{\"route\":\"login\",\"id\":1,\"req_data\":{\"uid\":\"" + man[0] + "\",\"ticket\":\"" + man[1] + "\"}}");
        assertTrue(heard.poll(10, TimeUnit.SECONDS).contains("\"errno\":0"));
        post("/match/start", Map.of("uid", man[0], "ticket", man[1]), "isPre"); // no woman is matching

        VideoCallGrandDialogClient client = calls.getVideoCallHandler().getGrandDialogClient();
        // matchDialog is set once her app receives the offer; idling the main looper afterwards
        // lets posted binding run before the price is read.
        SignedIn.waitFor(() -> client.matchDialog != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100\uFFFC/min", ((TextView) client.matchDialog.findViewById(R.id.tv_price)).getText().toString());
        return client.matchDialog;
    }

    /**
     * True if any call frame carries exactly this type. The [,}] after the number stops type 1
     * from matching a frame with "type":12, because the character after the 1 there is 2.
     */
    private boolean heHeard(int type) {
        return heard.stream().anyMatch(m -> m.contains("\"route\":\"call\"") && m.matches(".*\"type\":" + type + "[,}].*"));
    }

    @Test
    public void herAcceptOfAMatchOfferStartsTheCallForBoth() throws Exception {
        View accept = offered().findViewById(R.id.btn_accept);
        Drawn.assertShows(accept);
        accept.performClick();
        SignedIn.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        Intent room = shadowOf(front).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(me.uid, room.getLongExtra("ROOM_UID", 0)); // her own call room
        SignedIn.waitFor(() -> heHeard(12)); // his app: the match is found, in her call room
        Map<String, String> callRoom = Map.of("uid", man[0], "ticket", man[1], "roomUid", String.valueOf(me.uid));
        // /room/get gives the room id as a double's text, such as "5.0", so ".0" is stripped
        // before the call is ended, which settles his charge.
        post("/call/end", Map.of("uid", man[0], "ticket", man[1], "roomId", post("/room/get", callRoom, "roomId").replace(".0", "")), "isComment");
        // He starts with 1000 coins, and one begun minute at the match's price of 100 leaves 900.
        assertEquals("900.0", post("/purse/query", Map.of("uid", man[0], "ticket", man[1]), "goldNum")); // a minute begun, at the match's price
    }

    @Test
    public void herDeclineOfAMatchOfferReachesHim() throws Exception {
        View decline = offered().findViewById(R.id.btn_cancel);
        Drawn.assertShows(decline);
        decline.performClick();
        SignedIn.waitFor(() -> heHeard(7)); // his app: refused
        SignedIn.waitFor(() -> !calls.getVideoCallHandler().getGrandDialogClient().callActive); // she is free again
    }
}
