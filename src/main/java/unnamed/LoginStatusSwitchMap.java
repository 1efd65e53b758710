/*
 * Two lookup tables that turn a LoginStatus into a small case number, indexed by the status
 * ordinal, so code can branch on table[status.ordinal()]. The static blocks fill both tables with
 * the six named statuses; each store sits in its own try, so a constant missing from the runtime
 * enum raises a NoSuchFieldError that is swallowed, leaving only that slot at 0 while the others
 * are still set.
 */
package unnamed;

import com.facebook.accountkit.internal.LoginStatus;

public abstract class LoginStatusSwitchMap {
    /**
     * Maps each LoginStatus ordinal to a stable switch case 1 to 6; unlisted statuses stay 0.
     */
    public static final int[] $SwitchMap$com$facebook$accountkit$internal$LoginStatus = new int[LoginStatus.values().length];

    /**
     * The second switch of the same enum, with its own case numbers 1 to 6 (EMPTY included).
     * Sized from the runtime enum, so a different enum version cannot index past the end.
     */
    public static final int[] $SwitchMap$com$facebook$accountkit$internal$LoginStatus$2 = new int[LoginStatus.values().length];

    static {
        // Order here: PENDING 1, ACCOUNT_VERIFIED 2, SUCCESS 3, CANCELLED 4, ERROR 5, EMPTY 6.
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
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus[LoginStatus.EMPTY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }

    static {
        // Unlike the first table, ERROR takes 3 and SUCCESS 5 here, so a value read from one table
        // must not be matched against the other table's numbers.
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus$2[LoginStatus.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus$2[LoginStatus.ACCOUNT_VERIFIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus$2[LoginStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus$2[LoginStatus.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus$2[LoginStatus.SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$internal$LoginStatus$2[LoginStatus.EMPTY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
