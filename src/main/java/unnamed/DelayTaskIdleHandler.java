/*
 * Hooks into a MessageQueue's idle callback to call DelayTaskDispatcher.runNextDelayTask, staying
 * registered only while that call returns true.
 */
package unnamed;

import android.os.MessageQueue;

import com.pelridor.xchat_core.manager.dispatcher.DelayTaskDispatcher;

public final class DelayTaskIdleHandler implements MessageQueue.IdleHandler {
    public DelayTaskIdleHandler(){
        super();
    }
    @Override
    public boolean queueIdle() {
        return DelayTaskDispatcher.runNextDelayTask();
    }
}
