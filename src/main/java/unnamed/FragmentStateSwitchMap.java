/*
 * Static table that turns the ordinal of each SpecialEffectsController operation state into a
 * fixed case number, so a switch can branch on it: REMOVED 1, VISIBLE 2, GONE 3, INVISIBLE 4.
 */
package unnamed;

import androidx.fragment.app.SpecialEffectsController$Operation$State;

public abstract class FragmentStateSwitchMap {
    public static final int[] $SwitchMap$androidx$fragment$app$SpecialEffectsController$Operation$State;

    static {
        // Sized from the enum present at run time, so every ordinal has a slot. Slots that are not
        // mapped stay 0.
        int[] map = new int[SpecialEffectsController$Operation$State.values().length];
        // Each assignment is guarded on its own. A constant missing at run time (NoSuchFieldError)
        // leaves only its slot at 0, and the rest are still filled.
        try {
            map[SpecialEffectsController$Operation$State.REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[SpecialEffectsController$Operation$State.VISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            map[SpecialEffectsController$Operation$State.GONE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            map[SpecialEffectsController$Operation$State.INVISIBLE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$androidx$fragment$app$SpecialEffectsController$Operation$State = map;
    }
}
