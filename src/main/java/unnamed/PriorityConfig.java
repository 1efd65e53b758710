package unnamed;

import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager;

/**
 * A dialog's place in DialogQueueManager's queue (DialogQueueConfigs): its priority level (key) and
 * its order within that level (priority); a larger order is shown first.
 */
public record PriorityConfig(DialogQueueManager.Priority key, int priority) {
}
