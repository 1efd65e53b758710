/*
 * Maps each Lottie DocumentData.Justification ordinal to a small case number for switch
 * statements: LEFT_ALIGN gives 1, RIGHT_ALIGN 2, CENTER 3. Each entry is set inside its own try,
 * so a constant missing at run time only leaves that slot at 0.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

public abstract class JustificationSwitchMap {
    public static final int[] $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification = new int[DocumentData.Justification.values().length];

    static {
        try {
            $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification[DocumentData.Justification.LEFT_ALIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification[DocumentData.Justification.RIGHT_ALIGN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification[DocumentData.Justification.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
