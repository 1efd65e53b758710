/*
 * Static lookup table indexed by InstrumentData.Type ordinal. It is filled once, when the class
 * initializes.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentData;

/**
 * Maps each InstrumentData.Type ordinal to a case number from 1 to 5. Any type not listed maps to
 * 0.
 */
public abstract class InstrumentTypeSwitchMap {
    public static final int[] $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type;

    static {
        // Sized by values().length, so every ordinal present at run time has a slot.
        int[] map = new int[InstrumentData.Type.values().length];
        try {
            // Each assignment has its own try, so a constant missing at run time leaves its slot 0
            // instead of failing class initialization.
            map[InstrumentData.Type.Analysis.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[InstrumentData.Type.AnrReport.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[InstrumentData.Type.CrashReport.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[InstrumentData.Type.CrashShield.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[InstrumentData.Type.ThreadCheck.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type = map;
    }
}
