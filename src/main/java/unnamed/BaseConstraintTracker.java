/*
 * Holds a value that subclasses read and track, and hands listeners a snapshot whenever it
 * changes. Every access to the listener set and the value is guarded by one lock.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class BaseConstraintTracker {
	public static final String TAG = TagLogger.createTag("ConstraintTracker");
	public final Context                   appContext;
	public final TaskExecutorProvider      taskExecutor;
	public final Object                    lock      = new Object();
	/**
	 * Insertion-ordered and duplicate-free, so the snapshot keeps listeners in the order they were
	 * added.
	 */
	public final LinkedHashSet listeners = new LinkedHashSet();
	public Object currentValue;

	public BaseConstraintTracker(Context context, TaskExecutorProvider taskExecutor) {
        this.appContext   = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

	public final void removeListener(ConstraintListener constraintListener) {
		synchronized (lock) {
			// stopTracking runs only when this call actually removed a listener and left none;
			// removing an unknown listener never stops tracking.
			if (listeners.remove(constraintListener) && listeners.isEmpty()) {
				stopTracking();
			}
		}
	}

	public final void setValue(Object value) {
		synchronized (lock) {
			Object previous = currentValue;
			// Null-safe equality: an equal value, or null replacing null, changes nothing and
			// notifies nobody.
			if (!(previous == value || (previous != null && previous.equals(value)))) {
				currentValue = value;
				// Snapshot taken under the lock, so listeners added or removed afterwards do not
				// alter the list being handed off.
				ArrayList arrayList = new ArrayList(listeners);
				// listeners are notified on the serial task executor
				((SerialTaskExecutor) ((TaskExecutor) taskExecutor).serialExecutor).execute(new BackgroundTaskRunnable(this, 12, arrayList, false));
			}
		}
	}

	public abstract Object readValue();

	public abstract void startTracking();

	public abstract void stopTracking();
}
