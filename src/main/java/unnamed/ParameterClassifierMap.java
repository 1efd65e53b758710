/*
 * Lookup from a ParameterClassification ordinal to a switch case number. CustomData maps to 1,
 * OperationalData to 2 and CustomAndOperationalData to 3, and any other constant stays 0. A switch
 * over the enum can read this array instead of the raw ordinals.
 */
package unnamed;

import com.facebook.appevents.ParameterClassification;

public abstract class ParameterClassifierMap {

    public static final int[] $SwitchMap$com$facebook$appevents$ParameterClassification;

    // constants missing from the library at runtime are skipped
    static {
        // Sized from values() at run time, so every ordinal present in the loaded library indexes
        // inside the array.
        int[] is = new int[ParameterClassification.values().length];
        try {
            is[ParameterClassification.CustomData.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ParameterClassification.OperationalData.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ParameterClassification.CustomAndOperationalData.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$appevents$ParameterClassification = is;
    }
}
