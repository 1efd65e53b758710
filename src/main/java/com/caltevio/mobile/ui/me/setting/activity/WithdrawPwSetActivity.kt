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
import unnamed.PasswordTextWatcher
import unnamed.ToastUtils
import unnamed.UserProfileView
import unnamed.ViewUtils
import unnamed.WithdrawPwSetBinding

/**
 * 提现-设置密码
 */
@CreatePresenter(MinePresenter::class)
class WithdrawPwSetActivity : BaseMvpActivity<UserProfileView, MinePresenter>(), UserProfileView {

    /**
     * NONE is enough because the value is only read on the main thread. A missing intent or extra
     * means no password is set yet.
     */
    private val hasPassword by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getBooleanExtra("hasPassword", false) ?: false
    }
    lateinit var _binding: WithdrawPwSetBinding

    companion object {
        /**
         * 切换密码可见性
         */
        fun togglePasswordVisibility(view: View, et: AppCompatEditText) {
            // The selected state means the password is visible: selected shows plain text,
            // unselected masks it.
            view.isSelected = !view.isSelected
            when (view.isSelected) {
                true -> {
                    et.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                false -> {

                    et.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            // Moves the cursor back to the end after the transformation method is switched.
            et.setSelection(et.length())
        }
    }

    override fun onNicknameUpdated(message: String?) {
        dialogManager?.dismissDialog()
        ToastUtils.show(0, message)
    }


    fun updateButtonState() {
        // Changing an existing password needs d, c and e all filled in. Setting a first password
        // needs only c and e, since d is hidden then.
        _binding.a.isEnabled = if (hasPassword) {
            !(_binding.d.text.isNullOrEmpty() || _binding.c.text.isNullOrEmpty() || _binding.e.text.isNullOrEmpty())
        } else {
            !(_binding.c.text.isNullOrEmpty() || _binding.e.text.isNullOrEmpty())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = WithdrawPwSetBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // b holds the old-password field, which is shown only when a password already exists.
        if (hasPassword) {
            _binding.b.visibility = View.VISIBLE
            _binding.g.text = getString(R.string.please_enter_the_new_password)
            _binding.i.text = getString(R.string.please_enter_the_new_password)
        } else {
            _binding.b.visibility = View.GONE
            _binding.g.text = getString(R.string.reset_withdraw_password)
            _binding.i.text = getString(R.string.enter_again)
        }

        back(_binding.f)
        ViewUtils.setSingleClick(_binding.k, {
            togglePasswordVisibility(it, _binding.e)
        })

        ViewUtils.setSingleClick(_binding.j, {
            togglePasswordVisibility(it, _binding.d)
        })

        ViewUtils.setSingleClick(_binding.l, {
            togglePasswordVisibility(it, _binding.c)
        })

        _binding.d.addTextChangedListener(PasswordTextWatcher(this, 0))
        _binding.c.addTextChangedListener(PasswordTextWatcher(this, 1))
        _binding.e.addTextChangedListener(PasswordTextWatcher(this, 2))

        ViewUtils.setSingleClick(_binding.a, {
            dialogManager?.getInstance()?.show()
            // The modify path passes no arguments. The first-time setup path sends c trimmed of
            // surrounding whitespace.
            if (hasPassword) {
                mvpPresenter?.modifyWithdrawPassword()
            } else {
                val newPwd = _binding.c.text?.trim().toString()
                dialogManager?.getInstance()?.show()
                mvpPresenter?.setupWithdrawPassword(newPwd)
            }
        })
    }

    /**
     * Closes the screen after a successful save.
     */
    override fun onFansCountUpdated() {
        dialogManager?.dismissDialog()
        ToastUtils.show(0, getString(R.string.save_success))
        finish()
    }

    override fun showLoading(tag: View?) {

    }
}
