/*
 * Static lookup tables that turn constants of three enums (LoginType, UpdateFlowState,
 * LoginFlowState) into small case numbers, indexed by each constant's ordinal(). A switch can
 * branch on the int read at a constant's ordinal instead of on the constant itself. Each table is
 * sized from values().length and filled once in the static initializer, before any code can read
 * it. A slot left at 0 means no case was assigned to that constant.
 */
package unnamed;

import com.facebook.accountkit.ui.LoginFlowState;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.UpdateFlowState;

public abstract class AccountKitSwitchMap {
    /**
     * PHONE maps to 1 and EMAIL to 2; every other LoginType constant reads 0.
     */
    public static final int[] $SwitchMap$com$facebook$accountkit$ui$LoginType = new int[LoginType.values().length];
    /**
     * This field is not set where it is declared; the static block assigns it after the LoginType
     * entries. That is legal because a static final field only has to be assigned exactly once
     * before the initializer ends.
     */
    public static final int[] $SwitchMap$com$facebook$accountkit$ui$UpdateFlowState;
    public static final int[] $SwitchMap$com$facebook$accountkit$ui$LoginFlowState;

    static {
        // Each assignment has its own try block. If a constant is missing from the enum at run
        // time (NoSuchFieldError), only its own slot stays 0; class initialisation and the other
        // entries still succeed.
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginType[LoginType.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginType[LoginType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Eight UpdateFlowState constants get cases 1 to 8 in the order written here, not in
        // ordinal order. For example, CODE_INPUT reads 1 wherever its ordinal lies.
        $SwitchMap$com$facebook$accountkit$ui$UpdateFlowState = new int[UpdateFlowState.values().length];
        try {
            $SwitchMap$com$facebook$accountkit$ui$UpdateFlowState[UpdateFlowState.CODE_INPUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$UpdateFlowState[UpdateFlowState.CODE_INPUT_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$UpdateFlowState[UpdateFlowState.PHONE_NUMBER_INPUT_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$UpdateFlowState[UpdateFlowState.PHONE_NUMBER_INPUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$UpdateFlowState[UpdateFlowState.SENDING_CODE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$UpdateFlowState[UpdateFlowState.SENT_CODE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$UpdateFlowState[UpdateFlowState.VERIFIED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$UpdateFlowState[UpdateFlowState.VERIFYING_CODE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Thirteen LoginFlowState constants get cases 1 to 13. Reordering the enum changes which
        // slot is used but not the case value stored in it.
        $SwitchMap$com$facebook$accountkit$ui$LoginFlowState = new int[LoginFlowState.values().length];
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.ACCOUNT_VERIFIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.CONFIRM_ACCOUNT_VERIFIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.CODE_INPUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.EMAIL_INPUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.EMAIL_VERIFY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.PHONE_NUMBER_INPUT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.SENDING_CODE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.CONFIRM_INSTANT_VERIFICATION_LOGIN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.SENT_CODE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.VERIFIED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.VERIFYING_CODE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // RESEND is the last case; any LoginFlowState constant not listed above reads 0.
            $SwitchMap$com$facebook$accountkit$ui$LoginFlowState[LoginFlowState.RESEND.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
