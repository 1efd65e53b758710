/*
 * Opens the two notification entrances with the plain Application in place of the app's own, and
 * checks which screen each starts. The chat entrance receives two notified messages under the
 * SDK's notify-content extra. It must start the chat with the sender of the last message and
 * finish. The room-notice trampoline, with the app's start never run, must start the splash
 * screen, and it finishes once its content is touched.
 */
package com.caltevio.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.launch.activity.NimMiddleProcessActivity;
import com.caltevio.mobile.ui.launch.activity.SplashActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screens a tapped notification opens: the IM's notification entrance (NimMiddleProcessActivity, as
 * CaltevioApplication gives it to the SDK) opens the chat; the room notice's trampoline (EmptyActivity, as
 * NotificationClickReceiver starts it) starts the app at the splash when it is not running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationEntrancesTest {
    @Rule
    public SignedIn account = new SignedIn();

    @Test
    public void aTappedChatNoticeOpensTheChatAndCloses() {
        ArrayList<IMMessage> notified = new ArrayList<>();
        notified.add(MessageBuilder.createTextMessage("100201", SessionTypeEnum.P2P, "are you there?"));
        notified.add(MessageBuilder.createTextMessage("100202", SessionTypeEnum.P2P, "hello"));
        // The ArrayList travels as a Serializable extra under the key the SDK uses for
        // notification content.
        Intent tapped = new Intent(ApplicationProvider.getApplicationContext(), NimMiddleProcessActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", notified);

        // setup() runs create, start and resume, so the entrance has already started the chat and
        // begun finishing when get() returns.
        NimMiddleProcessActivity entrance = Robolectric.buildActivity(NimMiddleProcessActivity.class, tapped).setup().get();
        Intent chat = shadowOf(entrance).getNextStartedActivity();
        assertEquals("com.netease.nim.uikit.session.activity.PersonalChatActivity", chat.getComponent().getClassName());
        // "100202" is the second message's session id, so the chat opens for the most recently
        // notified sender, not the first.
        assertEquals("100202", chat.getStringExtra("account"));
        assertTrue(entrance.isFinishing());
    }

    @Test
    public void aTappedRoomNoticeStartsTheAppAtTheSplashWhenItIsNotRunning() {
        // The extras are the ones NotificationClickReceiver puts on the trampoline; the test
        // passes them through without depending on their meaning.
        Intent tapped = new Intent(ApplicationProvider.getApplicationContext(), EmptyActivity.class)
                .putExtra("TYPE", 1).putExtra("ROOM_UID", 100099L).putExtra("ROOM_TYPE", 3);
        EmptyActivity trampoline = Robolectric.buildActivity(EmptyActivity.class, tapped).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());

        // Action 0 is ACTION_DOWN, at 0, 0 on the content layout; that touch alone is enough to
        // finish the trampoline.
        trampoline.findViewById(R.id.content_layout).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 0f, 0f, 0));
        assertTrue(trampoline.isFinishing());
    }
}
