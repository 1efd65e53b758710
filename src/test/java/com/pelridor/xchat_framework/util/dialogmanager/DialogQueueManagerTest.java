/*
 * Enqueues two home dialogs while a session source is open, then checks that nothing is shown,
 * that completing the source shows the one whose config comes first, and that forceNext shows the
 * other. Each dialog's builder returns its name and its show callback records that name, so the
 * list gives the order they were shown in.
 */
package com.pelridor.xchat_framework.util.dialogmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.caltevio.mobile.utils.HomeDialogSession;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.HomeDialogSessionHelper;
import unnamed.PriorityConfig;

/** Home dialogs gathered in a session show, once it ends, by their configs' order, one at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogQueueManagerTest {

    @Test
    public void sessionHoldsDialogsThenShowsThemInConfigOrder() {
        DialogQueueManager queue = DialogQueueManager.getInstance();
        // both are one for the process: a main screen that an earlier test started left its session and dialogs
        HomeDialogSessionHelper.INSTANCE.reset();
        queue.clear();
        // Idling after reset and clear runs any tasks they posted, so none of them fire after the
        // new activity is attached.
        ShadowLooper.idleMainLooper();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        queue.attachToWindow(activity);
        List<String> shown = new ArrayList<>();
        // An open ANCHOR_TASK source holds dialogs back, which the empty list after the idle below
        // confirms.
        HomeDialogSessionHelper.INSTANCE.enqueueSource(HomeDialogSession.Source.ANCHOR_TASK);
        enqueue(queue, DialogQueueConfigs.evaluateApp, "evaluate", shown);
        enqueue(queue, DialogQueueConfigs.appUpdateOptional, "update", shown);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), shown);

        HomeDialogSessionHelper.INSTANCE.complete(HomeDialogSession.Source.ANCHOR_TASK);
        ShadowLooper.idleMainLooper();
        // update shows first though enqueued second: the order comes from the configs' priority,
        // not arrival, and evaluate waits because one shows at a time.
        assertEquals(List.of("update"), shown);

        queue.forceNext();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("update", "evaluate"), shown);
    }

    private static void enqueue(DialogQueueManager queue, PriorityConfig config, String name, List<String> shown) {
        // Key and priority come from the PriorityConfig; the show lambda returns Unit.INSTANCE
        // because it is a Kotlin function called from Java.
        queue.enqueue(config.key(), Activity.class, config.priority(), a -> name, (a, dialog) -> {
            shown.add(dialog);
            return Unit.INSTANCE;
        });
    }
}
