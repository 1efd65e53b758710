package com.caltevio.mobile.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.room.avroom.widget.barrage.BarrageView;
import com.pelridor.xchat_core.barrage.BarrageInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room's barrages: two lanes, the rest wait; nothing starts while the room screen is stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarrageViewTest {

    private final BarrageView view = new BarrageView(ApplicationProvider.getApplicationContext());

    /** What the room screen does with a barrage pushed into the room (event 72). */
    private void receive(String text) {
        BarrageInfo barrage = new BarrageInfo();
        barrage.setName("Ann");
        barrage.setMessage(text);
        boolean sent = false;
        synchronized (view.lines) {
            view.pendingBarrages.add(barrage);
            for (int i = 0; i < 2; i++) {
                if (!view.lines[i].isState()) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = i;
                    view.handler.sendMessage(msg);
                    sent = true;
                    break;
                }
            }
        }
        if (sent) {
            handleLaneMessages();
        }
    }

    /**
     * Runs the main looper's tasks one by one until the lane messages are handled: only those, as idle() here would also
     * run the lane's 6 s crossing; a task posted ahead of them (an image load's) runs first.
     */
    private void handleLaneMessages() {
        while (view.handler.hasMessages(1)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void thirdBarrageWaitsForAFreeLane() {
        receive("one");
        receive("two");
        receive("three");
        assertTrue(view.lines[0].isState() && view.lines[1].isState());
        assertEquals(1, view.pendingBarrages.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(view.pendingBarrages.isEmpty());
    }

    @Test
    public void stoppedRoomKeepsBarragesUntilResumed() {
        view.setLiveState(1L);
        receive("hello");
        assertFalse(view.lines[0].isState());
        assertEquals(1, view.pendingBarrages.size());

        view.setLiveState(0L);
        handleLaneMessages();
        assertTrue(view.lines[0].isState());
        assertTrue(view.pendingBarrages.isEmpty());
    }
}
