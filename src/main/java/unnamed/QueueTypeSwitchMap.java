/*
 * Static table mapping the ordinal of each ThreadQueuePool queue type to a case number: ADD 1,
 * REMOVE 2, REPLACE 3, UNIT 4. Any other ordinal stays 0.
 */
package unnamed;

import com.faceunity.core.controller.prop.ThreadQueuePool$QueueType;

public abstract class QueueTypeSwitchMap {
    public static final int[] $SwitchMap$com$faceunity$core$controller$prop$ThreadQueuePool$QueueType = new int[ThreadQueuePool$QueueType.values().length];

    static {
        // These assignments are not guarded. If one of these constants is missing at run time,
        // class initialization fails instead of leaving that slot at 0.
        $SwitchMap$com$faceunity$core$controller$prop$ThreadQueuePool$QueueType[ThreadQueuePool$QueueType.ADD.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$controller$prop$ThreadQueuePool$QueueType[ThreadQueuePool$QueueType.REMOVE.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$controller$prop$ThreadQueuePool$QueueType[ThreadQueuePool$QueueType.REPLACE.ordinal()] = 3;
        $SwitchMap$com$faceunity$core$controller$prop$ThreadQueuePool$QueueType[ThreadQueuePool$QueueType.UNIT.ordinal()] = 4;
    }
}
