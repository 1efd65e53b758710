/*
 * Lookup table that turns LoginStatus ordinals into the fixed case numbers 1 to 5 for switch
 * statements, so those switches do not depend on the enum's declaration order.
 */
package unnamed;

import com.facebook.accountkit.internal.LoginStatus;

public abstract class LoginStatusMap {
    public static final int[] $SwitchMap$com$facebook$accountkit$internal$LoginStatus = new int[LoginStatus.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at runtime skips only its own
        // slot; ordinals that are not mapped stay 0.
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus[LoginStatus.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus[LoginStatus.ACCOUNT_VERIFIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus[LoginStatus.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus[LoginStatus.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus[LoginStatus.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
