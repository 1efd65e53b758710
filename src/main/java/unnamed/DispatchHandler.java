/*
 * Handler callback that routes messages whose what is 1 to the dispatcher carried in their
 * DispatchTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class DispatchHandler implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        // Other codes return false so that the Handler's own handleMessage still runs.
        if (message.what != 1) {
            return false;
        }
        DispatchTask task = (DispatchTask) message.obj;
        task.dispatcher.dispatch(task);
        return true;
    }
}
