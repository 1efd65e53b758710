/*
 * Holds the start id it was made with and a ConstraintsMonitor built from the context and the
 * dispatcher's taskExecutor, with null as the third argument.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {
    public static final String TAG = TagLogger.createTag("ConstraintsCmdHandler");
    public final int startId;
    public final ConstraintsMonitor constraintsController;

    public ConstraintsCommandHandler(Context context, int startId, CommandDispatcher dispatcher) {
        this.startId = startId;
        this.constraintsController = new ConstraintsMonitor(context, dispatcher.taskExecutor, null);
    }
}
