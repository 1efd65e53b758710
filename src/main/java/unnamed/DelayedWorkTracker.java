/*
 * Holds a RunnableScheduler, a Clock and an initially empty raw HashMap of runnables; the
 * constructor only stores the two collaborators.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = TagLogger.createTag("DelayedWorkTracker");
    public final Clock launcher;
    public final HashMap runnables = new HashMap();
    public final RunnableScheduler scheduler;

    public DelayedWorkTracker(RunnableScheduler runnableScheduler, Clock clock) {
        this.scheduler = runnableScheduler;
        this.launcher = clock;
    }
}
