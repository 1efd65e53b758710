/*
 * Singleton that owns a lifecycle registry and counts activity resumes, so observers get ON_RESUME
 * on the 0-to-1 transition. activityResumed() is meant to be called once per activity resume.
 * getLifecycle() hands every caller the same registry.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;

public final class AppLifecycleOwner implements LifecycleProvider {
    public static final AppLifecycleOwner INSTANCE= new AppLifecycleOwner();
    public Handler mainHandler;
    public int resumedCount ;
    public int activityCount ;
    public boolean pendingResume;
    public boolean pendingPause;
    public final LifecycleObserver2 registry ;
    public final AdLoadedRunnable resumeRunnable ;
    public final Clock pauseRunnable ;

    public AppLifecycleOwner(){
        activityCount = 0;
        pendingResume = true;
        pendingPause = true;
        registry = new LifecycleObserver2(this);
        resumeRunnable = new AdLoadedRunnable(this, 19);
        pauseRunnable = new Clock(this, 24);
    }


    /**
     * Only the count reaching 1 does anything. While pendingResume is set, it dispatches ON_RESUME
     * and clears the flag. After that, the transition instead removes any queued resumeRunnable
     * from mainHandler, so mainHandler must be assigned by then.
     */
    public void activityResumed() {
        ++activityCount;
        if (activityCount == 1) {
            if (pendingResume) {
                registry.dispatchEvent(Lifecycle.Event.ON_RESUME);
                pendingResume = false;
            } else {
                mainHandler.removeCallbacks(resumeRunnable);
            }
        }
    }




    @Override
    public LifecycleBase getLifecycle() {
        return registry;
    }


}
