/*
 * Builds a table once, when the class loads, that maps each ConstraintAnchor.Type ordinal to a
 * fixed case number from 1 to 9, so other code can switch on anchor types by int. Any index
 * without an entry stays 0.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;

// Maps anchor type ordinals to switch case numbers.
public abstract class ConstraintAnchorTypeMap2 {
    /**
     * The array is sized by the enum's value count at run time, so every ordinal the library
     * returns is a valid index, even for types not listed below.
     */
    public static final int[] typeSwitchMap = new int[ConstraintAnchor.Type.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the library at run time
        // (NoSuchFieldError) leaves only that slot at 0 while the rest still fill in.
        try {
            typeSwitchMap[ConstraintAnchor.Type.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeSwitchMap[ConstraintAnchor.Type.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeSwitchMap[ConstraintAnchor.Type.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeSwitchMap[ConstraintAnchor.Type.TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeSwitchMap[ConstraintAnchor.Type.BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeSwitchMap[ConstraintAnchor.Type.BASELINE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeSwitchMap[ConstraintAnchor.Type.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            typeSwitchMap[ConstraintAnchor.Type.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            typeSwitchMap[ConstraintAnchor.Type.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
