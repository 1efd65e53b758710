/*
 * Lookup table from a StateEvent ordinal to case numbers 1 through 6, for switching over
 * StateEvent. Constants that are not listed keep 0. The table is filled from ordinal() when the
 * class loads, so it matches the enum's order at runtime.
 */
package unnamed;

import com.pelridor.xchat_core.state.StateEvent;

public abstract class StateEventMapping {
    public static final int[] $SwitchMap$com$pelridor$xchat_core$state$StateEvent;

    static {
        int[] ordinals = new int[StateEvent.values().length];
        ordinals[StateEvent.ShowLoading.ordinal()] = 1;
        ordinals[StateEvent.DismissLoading.ordinal()] = 2;
        ordinals[StateEvent.DismissLoadingWithFinish.ordinal()] = 3;
        ordinals[StateEvent.Toast.ordinal()] = 4;
        ordinals[StateEvent.Finish.ordinal()] = 5;
        ordinals[StateEvent.None.ordinal()] = 6;
        $SwitchMap$com$pelridor$xchat_core$state$StateEvent = ordinals;
    }
}
