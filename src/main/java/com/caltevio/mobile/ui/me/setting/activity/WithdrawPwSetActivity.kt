/*
 * Withdrawal-password screen with two modes chosen by the hasPassword extra. With the extra, the
 * old-password field is shown and both titles ask for the new password; without it, only a first
 * password and its repeat are asked for. Text watchers keep the commit button enabled only while
 * the fields that mode needs are filled. Commit shows a progress dialog and calls the presenter's
 * modify or set method. A success reply through onFansCountUpdated toasts and closes the screen,
 * while onNicknameUpdated toasts its message and keeps the screen open.
 */
package com.caltevio.mobile.ui.me.setting.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import kotlin.LazyThreadSafetyMode
import androidx.core.widget.doAfterTextChanged
import unnamed.ToastUtils
import unnamed.UserProfileView
import unnamed.ViewUtils
import com.pelridor.erban.databinding.ActivityWithdrawPwSetBinding

/**
 * 提现-设置密码
 */
@CreatePresenter(MinePresenter::class)
class WithdrawPwSetActivity : BaseMvpActivity<UserProfileView, MinePresenter>(), UserProfileView {

    /**
     * Read once, on first use; a missing extra or a null intent gives false. NONE skips locking,
     * since the value is read only from onCreate and UI listeners on the main thread.
     */
    private val hasPassword by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getBooleanExtra("hasPassword", false) ?: false
    }
    /**
     * Assigned in onCreate before any listener that reads it is set.
     */
    lateinit var _binding: ActivityWithdrawPwSetBinding

    companion object {
        /**
         * 切换密码可见性
         */
        fun togglePasswordVisibility(view: View, et: AppCompatEditText) {
            view.isSelected = !view.isSelected
            when (view.isSelected) {
                true -> {
                    et.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                false -> {

                    et.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            et.setSelection(et.length())
        }
    }

    /**
     * Closes the progress dialog that commit opened and leaves the fields as typed, so the user
     * can try again.
     */
    override fun onNicknameUpdated(message: String?) {
        dialogManager?.dismissDialog()
        ToastUtils.show(0, message)
    }


    fun updateButtonState() {
        // Changing an existing password needs the old, first and second fields filled in. Setting
        // a first password needs only the first and second, since the old one is hidden then.
        _binding.commitButton.isEnabled = if (hasPassword) {
            !(_binding.oldPwEdit.text.isNullOrEmpty() || _binding.firstPwEdit.text.isNullOrEmpty() || _binding.secondPwEdit.text.isNullOrEmpty())
        } else {
            !(_binding.firstPwEdit.text.isNullOrEmpty() || _binding.secondPwEdit.text.isNullOrEmpty())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWithdrawPwSetBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        if (hasPassword) {
            _binding.oldPwGroup.visibility = View.VISIBLE
            _binding.firstPwTitleText.text = getString(R.string.please_enter_the_new_password)
            _binding.secondPwTitleText.text = getString(R.string.please_enter_the_new_password)
        } else {
            _binding.oldPwGroup.visibility = View.GONE
            _binding.firstPwTitleText.text = getString(R.string.reset_withdraw_password)
            _binding.secondPwTitleText.text = getString(R.string.enter_again)
        }

        back(_binding.toolBar)
        ViewUtils.setSingleClick(_binding.secondPwTipView, {
            togglePasswordVisibility(_binding.secondPwTipView, _binding.secondPwEdit)
        })

        ViewUtils.setSingleClick(_binding.oldPwTipView, {
            togglePasswordVisibility(_binding.oldPwTipView, _binding.oldPwEdit)
        })

        ViewUtils.setSingleClick(_binding.firstPwTipView, {
            togglePasswordVisibility(_binding.firstPwTipView, _binding.firstPwEdit)
        })

        // Until the first edit, the button keeps whatever enabled state the layout gives it, since
        // updateButtonState isn't called at startup.
        _binding.oldPwEdit.doAfterTextChanged { updateButtonState() }
        _binding.firstPwEdit.doAfterTextChanged { updateButtonState() }
        _binding.secondPwEdit.doAfterTextChanged { updateButtonState() }

        // The progress dialog opened here is closed by whichever of the two presenter callbacks
        // replies.
        ViewUtils.setSingleClick(_binding.commitButton, {
            dialogManager?.showProgressDialog()
            // The modify path sends the old password and the new one twice. The first-time setup
            // path sends the first password trimmed of surrounding whitespace, with its repeat.
            if (hasPassword) {
                mvpPresenter?.modifyWithdrawPassword(
                    _binding.oldPwEdit.text.toString(),
                    _binding.firstPwEdit.text.toString(),
                    _binding.secondPwEdit.text.toString()
                )
            } else {
                val newPwd = _binding.firstPwEdit.text?.trim().toString()
                // The two entries aren't compared here; both go to the presenter after trimming.
                mvpPresenter?.setWithdrawPassword(newPwd, _binding.secondPwEdit.text?.trim().toString())
            }
        })
    }

    override fun onFansCountUpdated() {
        dialogManager?.dismissDialog()
        ToastUtils.show(0, getString(R.string.save_success))
        finish()
    }

    override fun showLoading(tag: View?) {

    }
}
