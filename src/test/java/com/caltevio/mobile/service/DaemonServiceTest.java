package com.caltevio.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.reciever.NotificationClickReceiver;
import com.caltevio.mobile.ui.EmptyActivity;
import com.caltevio.mobile.ui.JumpActivity;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The daemon service that keeps the room going in the background: its notification names the room, and a tap on it
 * (NotificationClickReceiver) opens the way back to that room. On API 32 and later `RouteUtils.startDaemonService`
 * starts nothing (the host's is 35), so the service is created here as the system creates it once started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaemonServiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void leaveRoom() {
        AvRoomDataManager.get().release();
    }

    private static void inRoom(int type) {
        RoomInfo room = new RoomInfo();
        room.setUid(100099);
        room.setType(type);
        room.setTitle("Music night");
        room.setAvatar("http://127.0.0.1/cover.png");
        AvRoomDataManager.get().setRoomInfo(room);
    }

    private Intent tapNotificationOfRoom() {
        new NotificationClickReceiver().onReceive(app, new Intent(app, NotificationClickReceiver.class));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theServiceNotificationLeadsBackToTheRoom() throws Exception {
        inRoom(3);
        ServiceController<DaemonService> controller = Robolectric.buildService(DaemonService.class).create();
        Notification shown = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("Music night", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(app.getString(com.caltevio.mobile.R.string.click_back_room),
                String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));

        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(EmptyActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("TYPE", 0));
        assertEquals(100099L, back.getLongExtra("ROOM_UID", 0));
        assertEquals(3, back.getIntExtra("ROOM_TYPE", 0));
        assertEquals("http://127.0.0.1/cover.png", back.getStringExtra("ROOM_COVER"));

        // the app swiped away: the room is let go and the service leaves the foreground
        controller.get().onTaskRemoved(null);
        assertNull(AvRoomDataManager.get().getCurrentRoomInfo());
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }

    @Test
    public void aTapOpensOnlyAVoiceOrSoloVideoRoom() {
        assertNull("no room", tapNotificationOfRoom());
        inRoom(11);
        assertNull("a call room", tapNotificationOfRoom());
        inRoom(6);
        Intent solo = tapNotificationOfRoom();
        assertEquals(JumpActivity.class.getName(), solo.getComponent().getClassName());
        assertTrue((solo.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
