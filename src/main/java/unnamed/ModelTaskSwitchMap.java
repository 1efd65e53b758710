/*
 * Maps each ModelManager.Task ordinal to a case number: 1 for MTML_INTEGRITY_DETECT, 2 for
 * MTML_APP_EVENT_PREDICTION, 0 for the rest. The NoSuchFieldError guards let the table build even
 * if a constant is absent at run time.
 */
package unnamed;

import com.facebook.appevents.ml.ModelManager;

// Ordinal lookup table for switches over ModelManager.Task.
public abstract class ModelTaskSwitchMap {
    public static final int[] $SwitchMap$com$facebook$appevents$ml$ModelManager$Task;

    static {
        int[] ordinals = new int[ModelManager.Task.values().length];
        try {
            ordinals[ModelManager.Task.MTML_INTEGRITY_DETECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ModelManager.Task.MTML_APP_EVENT_PREDICTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task = ordinals;
    }
}
