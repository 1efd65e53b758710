package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager;
import com.qualerix.library_utils.log.LogUtil;

/**
 * One lifecycle event of a screen, handled on the dispatcher's thread: logged with the screen and
 * the stack depth, and handed to the dialog queue. event: 0 paused, 1 destroyed, 2 resumed.
 */
public final class ActivityEventTask implements Runnable {
    public final Handler dispatcher;
    public final Activity activity;
    public final int event;

    public ActivityEventTask(Handler dispatcher, Activity activity, int event) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        String name = event == 0 ? "paused" : event == 1 ? "destroyed" : "resumed";
        LogUtil.i("ActivityLifecycle", activity.getClass().getSimpleName() + " " + name
                + ", stack: " + AppManagers.getActivityStackManager().activities.size());
        // The dialog queue shows on the resumed screen; a destroyed screen frees the dialog it hosts.
        DialogQueueManager queue = DialogQueueManager.getInstance();
        if (event == 0) {
            queue.detachFromWindow(activity);
        } else if (event == 1) {
            queue.onActivityDestroyed(activity);
        } else {
            queue.attachToWindow(activity);
        }
    }
}
