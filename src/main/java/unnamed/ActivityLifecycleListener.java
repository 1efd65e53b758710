/*
 * Forwards activity resumes to an on-screen helper so a floating dialog or view follows the user
 * into whichever activity comes to the front. The int type picks how target is read: 0 means a
 * GuildMatchHelper, any other value a FloatingViewHelper. Only onActivityResumed acts; the other
 * callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.ui.match.GuildMatchHelper;

/**
 * Register it with Application.registerActivityLifecycleCallbacks so resume events from every
 * activity reach it.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final int type;
    public final Object target;

    public ActivityLifecycleListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int i = this.type;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        int i = this.type;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        int i = this.type;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        int i = this.type;
        Object obj = this.target;
        // Each branch works only when the helper is showing and the resumed activity is a
        // FragmentActivity. Any other activity type leaves the current dialog or view where it is.
        switch (i) {
            case 0:
                GuildMatchHelper guildMatchHelper = (GuildMatchHelper) obj;
                if (guildMatchHelper.isShowing() && (activity instanceof FragmentActivity)) {
                    // The location is read before dismissing, because matchDialog is set to null
                    // below. It is passed to show so the new dialog opens where the old one was. A
                    // null location is passed through as is.
                    int[] location = guildMatchHelper.matchDialog != null ? guildMatchHelper.matchDialog.getLocation() : null;
                    MatchDialog matchDialog = guildMatchHelper.matchDialog;
                    if (matchDialog != null) {
                        matchDialog.dismiss();
                    }
                    // Clearing the field before show lets show create a new dialog bound to the
                    // resumed activity.
                    guildMatchHelper.matchDialog = null;
                    guildMatchHelper.show((FragmentActivity) activity, location);
                    return;
                }
                return;
            default:
                FloatingViewHelper floatingViewHelper = (FloatingViewHelper) obj;
                FloatingView floatingView = floatingViewHelper.floatingView;
                // A null floatingView counts as not showing, so nothing is moved.
                if (floatingView != null && floatingView.isShowing() && (activity instanceof FragmentActivity)) {
                    floatingViewHelper.dismiss();
                    floatingViewHelper.show((FragmentActivity) activity);
                    return;
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        int i = this.type;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        int i = this.type;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        int i = this.type;
    }
}
