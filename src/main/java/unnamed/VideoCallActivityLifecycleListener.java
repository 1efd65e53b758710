/*
 * Activity lifecycle callback with two behaviours, chosen by the constructor used. Built with a
 * VideoCallDialogClient (type 1), it checks each resumed activity. If a call is in progress with a
 * target user and a result callback, it cancels the call job, drops the floating window and shows
 * the call dialog on that activity. Built with no arguments (type 0), it runs a stored Function0
 * when an activity is destroyed, unregisters itself from that activity on API 29+, and clears the
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.ui.videocall.VideoCallDialogClient;
import com.pelridor.xchat_core.user.bean.UserInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoCallActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final int type;
    /**
     * Holds a Function0 in type 0 and a VideoCallDialogClient in type 1. The no-argument
     * constructor leaves it null, so type 0 runs nothing until it is assigned.
     */
    public Object callback;

    public VideoCallActivityLifecycleListener(VideoCallDialogClient videoCallDialogClient) {
        this.type = 1;
        this.callback = videoCallDialogClient;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int type = this.type;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        int type = this.type;
        switch (type) {
            case 0:
                Function0 function0 = (Function0) this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                // Per-activity callback registration exists only from API 29, so on older versions
                // nothing is unregistered here.
                if (Build.VERSION.SDK_INT >= 29) {
                    activity.unregisterActivityLifecycleCallbacks(this);
                }
                // Once the callback is cleared, any later destroy event reaching this listener
                // runs nothing.
                this.callback = null;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        int type = this.type;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        int type = this.type;
        switch (type) {
            case 0:
                return;
            default:
                LogUtil.i("VideoCallDialogClient", "->onActivityResumed name=" + activity.getClass().getSimpleName());
                VideoCallDialogClient videoCallDialogClient = (VideoCallDialogClient) this.callback;
                // All four conditions must hold; the dialog is shown only on a FragmentActivity.
                if (videoCallDialogClient.isCalling && videoCallDialogClient.targetUser != null && videoCallDialogClient.onResult != null && (activity instanceof FragmentActivity)) {
                    kotlinx.coroutines.j callJob = videoCallDialogClient.callJob;
                    if (callJob != null) {
                        callJob.cancel(null);
                    }
                    ViewAnimationLifecycleObserver floatWindow = videoCallDialogClient.getFloatWindow();
                    if (floatWindow != null) {
                        floatWindow.cancelAnimations();
                    }
                    // The floating window is dropped after its animations are cancelled, and the
                    // dialog is then shown on the resumed activity.
                    videoCallDialogClient.floatWindow = null;
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    UserInfo userInfo = videoCallDialogClient.targetUser;
                    Function1 function1 = videoCallDialogClient.onResult;
                    videoCallDialogClient.showCallDialog(fragmentActivity, userInfo, function1);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int type = this.type;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        int type = this.type;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int type = this.type;
    }

    public VideoCallActivityLifecycleListener() {
        this.type = 0;
    }
}
