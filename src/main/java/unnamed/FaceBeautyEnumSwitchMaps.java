/*
 * Builds lookup tables that turn a FaceUnity beauty enum constant into a small case number. Each
 * public array is indexed by a constant's ordinal() and holds 1, 2, 3 and so on for the constants
 * it lists, and 0 for any constant it leaves out. One table covers eleven
 * FUFaceBeautyMultiModePropertyEnum intensity properties. The rest are indexed by
 * FUFaceBeautyPropertyModeEnum: they map MODE1 to 1 and MODE2 to 2, and four of them also map
 * MODE3 to 3. All tables are filled once, when the class is initialized, so a switch can read them
 * with no setup call.
 */
package unnamed;

import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum;
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum;

// Ordinal-to-case tables for switches over the FaceUnity beauty enums.
public abstract class FaceBeautyEnumSwitchMaps {
    /**
     * Indexed by FUFaceBeautyMultiModePropertyEnum ordinals. It is the only table created in its
     * declaration, so it already exists when the static block below begins writing into it. Its
     * length comes from values().length, so every constant of the loaded enum has a slot, and a
     * constant the block never lists keeps the default 0.
     */
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum = new int[FUFaceBeautyMultiModePropertyEnum.values().length];
    /**
     * Despite its name, this table is created from FUFaceBeautyPropertyModeEnum.values().length
     * and filled with mode ordinals, not property ordinals. It maps only MODE1 and MODE2, to 1 and
     * 2.
     */
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum$;
    /**
     * From here down, each field is a blank final that the static block must assign exactly once.
     * A read of one of them before class initialization finishes would see null, but ordinary
     * access from other classes triggers initialization first.
     */
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$$$;

    static {
        // Each constant is held in a local so that the same instance can index more than one table
        // in the same block.
        FUFaceBeautyMultiModePropertyEnum colorIntensity = FUFaceBeautyMultiModePropertyEnum.COLOR_INTENSITY;
        // A lookup is table[e.ordinal()]. For example, COLOR_INTENSITY yields 1 and
        // MOUTH_INTENSITY yields 11. A null constant throws NullPointerException at ordinal()
        // before the array is touched.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[colorIntensity.ordinal()] = 1;
        FUFaceBeautyMultiModePropertyEnum removePouchIntensity = FUFaceBeautyMultiModePropertyEnum.REMOVE_POUCH_INTENSITY;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[removePouchIntensity.ordinal()] = 2;
        FUFaceBeautyMultiModePropertyEnum removeNasolabialFoldsIntensity = FUFaceBeautyMultiModePropertyEnum.REMOVE_NASOLABIAL_FOLDS_INTENSITY;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[removeNasolabialFoldsIntensity.ordinal()] = 3;
        FUFaceBeautyMultiModePropertyEnum cheekThinningIntensity = FUFaceBeautyMultiModePropertyEnum.CHEEK_THINNING_INTENSITY;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[cheekThinningIntensity.ordinal()] = 4;
        FUFaceBeautyMultiModePropertyEnum cheekNarrowIntensity = FUFaceBeautyMultiModePropertyEnum.CHEEK_NARROW_INTENSITY;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[cheekNarrowIntensity.ordinal()] = 5;
        FUFaceBeautyMultiModePropertyEnum cheekSmallIntensity = FUFaceBeautyMultiModePropertyEnum.CHEEK_SMALL_INTENSITY;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[cheekSmallIntensity.ordinal()] = 6;
        FUFaceBeautyMultiModePropertyEnum eyeEnlargingIntensity = FUFaceBeautyMultiModePropertyEnum.EYE_ENLARGING_INTENSITY;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[eyeEnlargingIntensity.ordinal()] = 7;
        FUFaceBeautyMultiModePropertyEnum chinIntensity = FUFaceBeautyMultiModePropertyEnum.CHIN_INTENSITY;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[chinIntensity.ordinal()] = 8;
        FUFaceBeautyMultiModePropertyEnum foreheadIntensity = FUFaceBeautyMultiModePropertyEnum.FOREHEAD_INTENSITY;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[foreheadIntensity.ordinal()] = 9;
        FUFaceBeautyMultiModePropertyEnum noseIntensity = FUFaceBeautyMultiModePropertyEnum.NOSE_INTENSITY;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[noseIntensity.ordinal()] = 10;
        FUFaceBeautyMultiModePropertyEnum mouthIntensity = FUFaceBeautyMultiModePropertyEnum.MOUTH_INTENSITY;
        // The eleven listed properties take case numbers 1 through 11 in the order written here.
        // Any other constant of the enum reads 0 and so matches no listed case.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum[mouthIntensity.ordinal()] = 11;
        int[] multiModeOrdinals = new int[FUFaceBeautyMultiModePropertyEnum.values().length];
        multiModeOrdinals[colorIntensity.ordinal()] = 1;
        multiModeOrdinals[removePouchIntensity.ordinal()] = 2;
        multiModeOrdinals[removeNasolabialFoldsIntensity.ordinal()] = 3;
        multiModeOrdinals[cheekThinningIntensity.ordinal()] = 4;
        multiModeOrdinals[cheekNarrowIntensity.ordinal()] = 5;
        multiModeOrdinals[cheekSmallIntensity.ordinal()] = 6;
        multiModeOrdinals[eyeEnlargingIntensity.ordinal()] = 7;
        multiModeOrdinals[chinIntensity.ordinal()] = 8;
        multiModeOrdinals[foreheadIntensity.ordinal()] = 9;
        multiModeOrdinals[noseIntensity.ordinal()] = 10;
        multiModeOrdinals[mouthIntensity.ordinal()] = 11;
        // This is sized by the mode enum, so it must be indexed with FUFaceBeautyPropertyModeEnum
        // ordinals only. Indexing it with a property ordinal could land on an unrelated slot or
        // run past the end.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        // MODE1 and MODE2 are fetched once here and reused to fill every mode table below, so each
        // of those tables agrees that MODE1 is 1 and MODE2 is 2.
        FUFaceBeautyPropertyModeEnum mode1 = FUFaceBeautyPropertyModeEnum.MODE1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum$[mode1.ordinal()] = 1;
        FUFaceBeautyPropertyModeEnum mode2 = FUFaceBeautyPropertyModeEnum.MODE2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyMultiModePropertyEnum$[mode2.ordinal()] = 2;
        int[] modeOrdinals = new int[FUFaceBeautyPropertyModeEnum.values().length];
        modeOrdinals[mode1.ordinal()] = 1;
        modeOrdinals[mode2.ordinal()] = 2;
        int[] modeOrdinalsCopy = new int[FUFaceBeautyPropertyModeEnum.values().length];
        modeOrdinalsCopy[mode1.ordinal()] = 1;
        modeOrdinalsCopy[mode2.ordinal()] = 2;
        // Each mode table from here on is a fresh array of the same length. Writing to one never
        // changes another, and a caller keeps its own case numbering by reading its own field.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$[mode2.ordinal()] = 2;
        // This table is the first to also list MODE3. Here MODE1, MODE2 and MODE3 read 1, 2 and 3.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$[mode2.ordinal()] = 2;
        // MODE3 is looked up only at this point. The tables assigned before this line leave its
        // slot at 0, so a switch over one of them treats MODE3 like any unlisted constant.
        FUFaceBeautyPropertyModeEnum mode3 = FUFaceBeautyPropertyModeEnum.MODE3;
        // The value 3 follows on from 1 and 2, so the three listed modes get distinct case
        // numbers.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$[mode3.ordinal()] = 3;
        // This table goes back to listing only MODE1 and MODE2. The local mode3 is still in scope,
        // but this table does not use it.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$[mode2.ordinal()] = 2;
        // The second of the four tables that also list MODE3. It follows the same 1, 2, 3 pattern
        // as the one above.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$[mode2.ordinal()] = 2;
        // Without this assignment, MODE3 would read 0 in this table, and a switch using it would
        // fall to its default branch.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$[mode3.ordinal()] = 3;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$[mode2.ordinal()] = 2;
        // The third three-mode table. Its neighbours on either side list only MODE1 and MODE2.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$[mode2.ordinal()] = 2;
        // This gives MODE3 case number 3 here, the same number it has in the other three-mode
        // tables.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$[mode3.ordinal()] = 3;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$[mode2.ordinal()] = 2;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$$[mode2.ordinal()] = 2;
        // The last table, and the fourth that lists all three modes. It is the final assignment of
        // the block, so once this runs, every field holds a filled array.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$$$ = new int[FUFaceBeautyPropertyModeEnum.values().length];
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$$$[mode1.ordinal()] = 1;
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$$$[mode2.ordinal()] = 2;
        // Once this line runs, the class is initialized and every table is readable. Any mode
        // constant besides MODE1, MODE2 and MODE3 reads 0 in every mode table.
        $SwitchMap$com$faceunity$core$enumeration$FUFaceBeautyPropertyModeEnum$$$$$$$$$$$$$$$$$$[mode3.ordinal()] = 3;
    }
}
