/*
 * TextWatcher bound to a ForgetPasswordActivity that calls the activity's updateButtonState after
 * each text change, so the button's state tracks what has been typed. The mode given at
 * construction picks a branch in afterTextChanged, and both branches make the same call.
 * beforeTextChanged and onTextChanged read the mode and take no other action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.caltevio.mobile.ui.login.activity.ForgetPasswordActivity;

public final class PasswordTextWatcher implements TextWatcher {
    public final int mode;
    public final ForgetPasswordActivity activity;

    public PasswordTextWatcher(ForgetPasswordActivity forgetPasswordActivity, int i) {
        this.mode = i;
        this.activity = forgetPasswordActivity;
    }

    private final void onBeforeChangePrimary(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onBeforeChangeSecondary(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangePrimary(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangeSecondary(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * The Editable is not read; the activity re-checks its own fields when updateButtonState runs.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.mode;
        ForgetPasswordActivity forgetPasswordActivity = this.activity;
        switch (i) {
            case 0:
                kotlin.reflect.KProperty[] properties = ForgetPasswordActivity.$$delegatedProperties;
                forgetPasswordActivity.updateButtonState();
                return;
            default:
                kotlin.reflect.KProperty[] properties2 = ForgetPasswordActivity.$$delegatedProperties;
                forgetPasswordActivity.updateButtonState();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
    }
}
