/*
 * A static table from LoginType ordinals to case numbers, filled once at class load.
 */
package unnamed;

import com.facebook.accountkit.ui.LoginType;

/**
 * Ordinal lookup table for switches over {@link LoginType}.
 */
public abstract class LoginTypeMap {
    public static final int[] $SwitchMap$com$facebook$accountkit$ui$LoginType = new int[LoginType.values().length];

    static {
        // Catching NoSuchFieldError keeps a missing constant's slot at 0 instead of failing class
        // setup.
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginType[LoginType.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginType[LoginType.PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
