package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs the outcome of a finished task, such as the start-up fetch of Remote Config. The id names
 * the call site that made the listener.
 */
public final class TaskCompleteListener implements OnCompleteListener<Boolean> {

    public final int id;

    public TaskCompleteListener(int id) {
        this.id = id;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            Log.i("TaskCompleteListener", "task " + id + " done, updated=" + task.getResult());
        } else {
            Log.w("TaskCompleteListener", "task " + id + " failed", task.getException());
        }
    }
}
