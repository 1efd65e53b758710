/*
 * Static lookup tables that map the ordinals of three enum types, LoginFlowState, LoginType and
 * TextPosition, to consecutive case numbers starting at 1 for use in switch statements. Each table
 * is sized to the enum's number of constants at run time, so any ordinal not listed keeps 0. Each
 * assignment is wrapped on its own, so a constant missing at run time raises NoSuchFieldError,
 * which leaves only that entry at 0 instead of failing class initialization.
 */
package unnamed;

import com.facebook.accountkit.ui.LoginFlowState;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.TextPosition;

public abstract class LoginSwitchMap {
    /**
     * Sized from values() when the class initializes; the other two tables are created inside the
     * static block.
     */
    public static final int[] $SwitchMap$com$facebook$accountkit$ui$LoginFlowState = new int[LoginFlowState.values().length];
    public static final int[] $SwitchMap$com$facebook$accountkit$ui$LoginType;
    public static final int[] $SwitchMap$com$facebook$accountkit$ui$TextPosition;

    static {
        try {
            // Example: if NONE has ordinal 0, entry 0 becomes 1, and a switch on NONE takes the
            // case numbered 1.
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.PHONE_NUMBER_INPUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.SENDING_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.SENT_CODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.ACCOUNT_VERIFIED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.CONFIRM_ACCOUNT_VERIFIED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.CONFIRM_INSTANT_VERIFICATION_LOGIN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.CODE_INPUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.VERIFYING_CODE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.VERIFIED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.ERROR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.EMAIL_INPUT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.EMAIL_VERIFY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // RESEND gets 14, the last of the fourteen case numbers in this table.
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.RESEND.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // Created after the first table is filled; PHONE maps to 1 and EMAIL to 2.
        $SwitchMap$com$facebook$accountkit$ui$LoginType = new int[LoginType.values().length];
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginType[LoginType.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginType[LoginType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // ABOVE_BODY maps to 1 and BELOW_BODY to 2; any other constant keeps 0, which goes to a
        // switch's default branch.
        $SwitchMap$com$facebook$accountkit$ui$TextPosition = new int[TextPosition.values().length];
        try {
            $SwitchMap$com$facebook$accountkit$ui$TextPosition[TextPosition.ABOVE_BODY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$TextPosition[TextPosition.BELOW_BODY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
