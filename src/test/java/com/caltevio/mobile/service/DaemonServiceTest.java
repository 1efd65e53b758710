/*
 * Checks the background service and the click path of its notification, using faked system state.
 * inRoom stores a RoomInfo in AvRoomDataManager, tasks sets the ActivityManager's task list, and
 * Robolectric creates the service directly. The first test follows the notification's tap to
 * EmptyActivity and its extras, opens that screen with a proxy auth core to see it start
 * RoomFrameActivity, then removes the task. The second test calls the receiver under several room
 * types and task states. leaveRoom clears the process-wide singletons after each test so the next
 * one starts with no room.
 */
package com.caltevio.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.CaltevioApplication;
import com.caltevio.mobile.reciever.NotificationClickReceiver;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.ui.EmptyActivity;
import com.caltevio.mobile.ui.JumpActivity;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CacheUtil;
import unnamed.ServiceLocator;

/**
 * The daemon service that keeps the room going in the background: its notification names the room, and a tap on it
 * (NotificationClickReceiver) opens the way back to that room (EmptyActivity, which enters it). On API 32 and later `RouteUtils.startDaemonService`
 * starts nothing (the host's is 35), so the service is created here as the system creates it once started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaemonServiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void leaveRoom() {
        AvRoomDataManager.get().release();
        CaltevioApplication.activityStack.clear();
        // Drops the proxy auth core so later tests get the real one.
        ServiceLocator.instanceCache.remove(IAuthCore.class);
    }

    /** The app's tasks as the system lists them, the most recent first. */
    private void tasks(Class<?>... tops) {
        // Makes one task per argument, in the order given; null makes a task topped by another
        // package's launcher, so the app is not in front.
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        for (Class<?> top : tops) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(top == null ? "com.android.launcher" : app.getPackageName(),
                    top == null ? "Launcher" : top.getName());
            tasks.add(task);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
        BasicConfig.INSTANCE.setAppContext(app); // as the app's start sets it
    }

    private static void inRoom(int type) {
        RoomInfo room = new RoomInfo();
        // Later checked as the long extra ROOM_UID, 100099.
        room.setUid(100099);
        room.setType(type);
        room.setTitle("Music night");
        room.setAvatar("http://127.0.0.1/cover.png");
        AvRoomDataManager.get().setRoomInfo(room);
    }

    private Intent tapNotificationOfRoom() {
        // Calls onReceive directly; the app's shadow records any activity started, and returns
        // null when none was.
        new NotificationClickReceiver().onReceive(app, new Intent(app, NotificationClickReceiver.class));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theServiceNotificationLeadsBackToTheRoom() throws Exception {
        inRoom(3);
        // Only create runs, and the foreground notification is already posted by then.
        DaemonService service = Robolectric.buildService(DaemonService.class).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Music night", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(app.getString(com.caltevio.mobile.R.string.click_back_room),
                String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));

        shown.contentIntent.send();
        // Runs the work the PendingIntent posted, so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(EmptyActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("TYPE", 0));
        assertEquals(100099L, back.getLongExtra("ROOM_UID", 0));
        // ROOM_TYPE carries the 3 given to inRoom.
        assertEquals(3, back.getIntExtra("ROOM_TYPE", 0));
        assertEquals("http://127.0.0.1/cover.png", back.getStringExtra("ROOM_COVER"));

        // the tap's screen enters the room (the app in the background with its main screen alive, the user signed in)
        tasks(null, MainActivity.class);
        // Puts a main screen on the app's own stack, matching the task list above.
        CaltevioApplication.activityStack.push(Robolectric.buildActivity(MainActivity.class).get());
        CacheUtil.init(app);
        FirebaseStatisticManager.init(app);
        // The proxy answers isLogin with true and getCurrentUid with 7, and every other method
        // with null; the casts give the conditional the type Object, so null is returned as is
        // instead of being unboxed.
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, m, a) -> m.getName().equals("isLogin") ? (Object) true : m.getName().equals("getCurrentUid") ? (Object) 7L : null));
        SignedIn.open(EmptyActivity.class, back);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(100099L, room.getLongExtra("ROOM_UID", 0));

        // back in the room, the app swiped away: the room is let go and the service leaves the foreground
        inRoom(3);
        service.onTaskRemoved(null);
        assertNull(AvRoomDataManager.get().getCurrentRoomInfo());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void aTapOpensOnlyAVoiceOrSoloVideoRoom() {
        // No room is set yet, so the tap opens nothing.
        assertNull("no room", tapNotificationOfRoom());
        inRoom(3);
        // The room screen is on top of the only task, so a tap for type 3 opens nothing.
        tasks(RoomFrameActivity.class);
        assertNull("the room already in front", tapNotificationOfRoom());
        inRoom(11);
        assertNull("a call room", tapNotificationOfRoom());
        // The task list still has the room screen on top, yet type 6 opens JumpActivity, so the
        // in-front check does not stop this type.
        inRoom(6);
        Intent solo = tapNotificationOfRoom();
        assertEquals(JumpActivity.class.getName(), solo.getComponent().getClassName());
        assertTrue((solo.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
