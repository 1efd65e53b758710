package unnamed;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.facebook.accountkit.ui.AccountKitSpinner;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class PhoneNumberTextWatcher implements TextWatcher {
    public final AccountKitSpinner countrySpinner;
    public final AsYouTypeFormatter formatter;
    public boolean formatting;
    public final com.facebook.accountkit.ui.s host;

    public PhoneNumberTextWatcher(com.facebook.accountkit.ui.s host, String regionCode, AccountKitSpinner countrySpinner) {
        this.host = host;
        this.formatting = false;
        this.countrySpinner = countrySpinner;
        if (regionCode == null) {
            NullChecks.throwNpe();
            throw null;
        }
        this.formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode);
    }

    @Override
    public final synchronized void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!this.formatting) {
        }
    }

    @Override
    public final synchronized void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!this.formatting) {
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        formatInput(s);
        String phoneNumber = s.toString();
        if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.startsWith("+")) {
            int i = com.facebook.accountkit.ui.s.i;
            this.countrySpinner.performClick();
            return;
        }
        PlatformCallback platformCallback = this.host.h;
        if (platformCallback != null) {
            ((com.facebook.accountkit.ui.t) platformCallback.target).p();
        }
        this.host.a_3.putParcelable("lastPhoneNumber", this.host.f());
        this.host.i(phoneNumber);
    }

    public final synchronized void formatInput(Editable s) {
        if (!this.formatting) {
            int selectionEnd = Selection.getSelectionEnd(s);
            int cursorPosition = selectionEnd - 1;
            this.formatter.clear();
            int len = s.length();
            selectionEnd = 0;
            boolean cursorPositionFound = false;
            char nextChar = '\u0000';
            String formattedNumber = null;
            // each digit is fed one step late so the cursor position can be remembered on it
            while (selectionEnd < len) {
                char currentChar = s.charAt(selectionEnd);
                if (PhoneNumberUtils.isNonSeparator(currentChar)) {
                    if (nextChar != '\u0000') {
                        if (cursorPositionFound) {
                            formattedNumber = this.formatter.inputDigitAndRememberPosition(nextChar);
                        } else {
                            formattedNumber = this.formatter.inputDigit(nextChar);
                        }
                        cursorPositionFound = false;
                    }
                    nextChar = currentChar;
                }
                if (selectionEnd == cursorPosition) {
                    cursorPositionFound = true;
                }
                selectionEnd++;
            }
            if (nextChar != '\u0000') {
                if (cursorPositionFound) {
                    formattedNumber = this.formatter.inputDigitAndRememberPosition(nextChar);
                } else {
                    formattedNumber = this.formatter.inputDigit(nextChar);
                }
            }
            if (formattedNumber != null) {
                int nextCursorPosition = this.formatter.getRememberedPosition();
                this.formatting = true;
                s.replace(0, s.length(), formattedNumber, 0, formattedNumber.length());
                if (formattedNumber.equals(s.toString())) {
                    Selection.setSelection(s, nextCursorPosition);
                }
                this.formatting = false;
            }
        }
    }
}
