/*
 * Holds an account-update flow's repository, tracker and activity references, and forwards request
 * statuses to the attached status view. PENDING, CANCELLED and ERROR each call a different method
 * on that view, and ERROR also passes along the request's error. Other statuses, and calls made
 * while no view is attached, change nothing.
 */
package unnamed;

import com.facebook.accountkit.ui.AccountKitUpdateActivity;

public final class UpdateSession {
    public final UpdateRepository repository;
    public volatile boolean started;
    public final BroadcastTracker tracker;
    public volatile AccountKitUpdateActivity updateActivity;
    public volatile com.facebook.accountkit.internal.i updateActivityStatusView;

    public UpdateSession(UpdateRepository repository, BroadcastTracker tracker) {
        super();
        this.started = false;
        this.repository = repository;
        this.tracker = tracker;
    }

    public final void onRequestStatus(UpdateRequest updateRequest0) {
        // The thread check runs before anything else, even when no status view is attached.
        ExecutorHolder.checkThread();
        if(this.updateActivityStatusView != null) {
            switch(updateRequest0.getStatus()) {
                case PENDING: {
                    this.updateActivityStatusView.e();
                    break;
                }
                case CANCELLED: {
                    this.updateActivityStatusView.c();
                    break;
                }
                case ERROR: {
                    this.updateActivityStatusView.d(updateRequest0.getError());
                    break;
                }
                // Statuses other than the three above are ignored.
                default: {
                    break;
                }
            }
        }
    }
}
