package unnamed;

import android.app.Activity;

import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

/** On every resumed screen: reports it to analytics as the current screen, by its class name. */
public final class ActivityResumeHelper {
    private ActivityResumeHelper() {
    }

    public static void onResumed(Activity activity) {
        FirebaseStatisticManager.INSTANCE.setCurrentScreen(activity, activity.getClass().getSimpleName(), null);
    }
}
