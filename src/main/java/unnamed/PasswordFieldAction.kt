/*
 * Runs one of three set-password screen actions chosen by index. Indexes 0 and 1 toggle visibility
 * of the password and confirmation fields. Any other index validates both inputs and then either
 * shows the collected error hint, or clears it, shows loading and submits the password for the
 * activity's phone.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.login.activity.RegisterSetPwActivity
import com.caltevio.mobile.ui.me.presenter.LoginCodePresenter4

class PasswordFieldAction(activity: RegisterSetPwActivity, index: Int) : () -> Unit {
    private val activity: RegisterSetPwActivity
    private val index: Int

    override operator fun invoke() {
        when (index) {
            0 -> {
                val topDivider: View = activity._bind.topDivider
                val passwordInput: AppCompatEditText = activity._bind.passwordInput
                RegisterSetPwActivity.togglePasswordVisibility(topDivider, passwordInput)
            }
            1 -> {
                val bottomDivider: View = activity._bind.bottomDivider
                val confirmInput: AppCompatEditText = activity._bind.confirmInput
                RegisterSetPwActivity.togglePasswordVisibility(bottomDivider, confirmInput)
            }
            else -> {
                val topMight: String? = activity._bind.passwordInput.text?.trim()?.toString()
                val bottomMight: String? = activity._bind.confirmInput.text?.trim()?.toString()
                var hint: String? = null
                // Empty input and input shorter than 6 characters after trimming give the same
                // hint; for example, "abc12" has 5 characters and fails.
                if (topMight.isNullOrEmpty() || bottomMight.isNullOrEmpty()) {
                    hint = activity.getString(R.string.enter_password_at_least_6_digits)
                } else if (topMight.length < 6 || bottomMight.length < 6) {
                    hint = activity.getString(R.string.enter_password_at_least_6_digits)
                }
                // The mismatch message is appended on a new line when a length hint already
                // exists, so both problems show at once; two empty fields count as equal.
                if (topMight != bottomMight) {
                    hint = if (hint == null || hint.length <= 0) {
                        activity.getString(R.string.passwords_entered_twice_not_match)
                    } else {
                        StringUtils.joinWith(hint, "\n", activity.getString(R.string.passwords_entered_twice_not_match))
                    }
                }
                // Only an empty hint leads to submission; a null dialog manager or presenter just
                // skips that step.
                if (hint == null || hint.length <= 0) {
                    activity._bind.text.setText("")
                    val dialogManager: DialogManager? = activity.dialogManager
                    if (dialogManager != null) {
                        dialogManager.showLoading()
                    }
                    val presenter: LoginCodePresenter4? = activity.mvpPresenter
                    if (presenter != null) {
                        presenter.setLoginPassword(activity.phone, topMight)
                    }
                } else {
                    activity._bind.text.setText(hint)
                }
            }
        }
    }

    init {
        this.activity = activity
        this.index = index
    }
}
