/*
 * Lets a user who has just registered set a password by typing it twice. Each password field has a
 * toggle view that switches it between plain and masked text. Both fields share one check that
 * enables the commit button. On commit, the trimmed values are compared, and when they match, a
 * map with isNew and newPassword goes to the presenter's updateUserProfile. Skipping through the
 * toolbar's right title and the onUnblockSuccess callback both open MainActivity with the same
 * flags. phone is filled at the end of onCreate from the user core's last fetched user info.
 */
package com.caltevio.mobile.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.ArrayMap
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.addTextChangedListener

import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.pelridor.erban.databinding.ActivityRegisterSetPwBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.util.BackPressDispatcher

import unnamed.CacheHolder
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.UserProfileView
import unnamed.singleClick

@CreatePresenter(MinePresenter::class)
class RegisterSetPwActivity : BaseMvpActivity<UserProfileView, MinePresenter>(), UserProfileView {

    private lateinit var binding: ActivityRegisterSetPwBinding

    /** 用户手机号 */
    var phone = ""

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun showLoading(v: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BackPressDispatcher.register(this, null, false)

        binding = ActivityRegisterSetPwBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setLeftImageVisibility(View.GONE)

        binding.toolbar.setRightBtnTitle(getString(R.string.new_jump_over))
        binding.toolbar.setOnRightTitleClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP means that if a MainActivity is already in the task, the
            // activities above it are finished and it receives this intent instead of a new copy
            // being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }

        // 密码显示 / 隐藏
        binding.firstPwTipView.singleClick {
            togglePasswordVisibility(binding.firstPwTipView, binding.firstPwEnsureInput)
        }

        // 确认密码显示 / 隐藏
        binding.secondPwTipView.singleClick {
            togglePasswordVisibility(binding.secondPwTipView, binding.secondPwEnsureInput)
        }

        // Both fields call the same check, so editing either one re-evaluates the button from the
        // current text of both.
        binding.firstPwEnsureInput.addTextChangedListener(
            afterTextChanged = { updateSubmitButtonState() }
        )

        binding.secondPwEnsureInput.addTextChangedListener(
            afterTextChanged = { updateSubmitButtonState() }
        )

        // 确定按钮
        binding.commitButton.singleClick {
            // Both values are trimmed before comparing, so "abc " and "abc" count as a match and
            // "abc" is what gets sent.
            val password: String = binding.firstPwEnsureInput.text.toString().trim()
            val confirm: String = binding.secondPwEnsureInput.text.toString().trim()

            // A mismatch only shows a toast and returns before the presenter is reached, so no
            // request is made.
            if (password != confirm) {
                ToastUtils.showToast(0, getString(R.string.password_and_confirm_password_are_not_consistent))
                return@singleClick
            }

            val builder = ArrayMap<String, Any>()
            builder["isNew"] = 1
            builder["newPassword"] = password

            mvpPresenter.updateUserProfile(builder)
        }

        val coreCache = CacheHolder.cache
        // The result becomes "" when the core lookup yields null, when there is no last fetched
        // user info, or when its phone is null.
        phone = (ServiceLocator.getCore(IUserCore::class.java) as IUserCore?)?.lastFetchedUserInfo?.phone.orEmpty()

    }

    /**
     * 密码显示/隐藏
     */
    private fun togglePasswordVisibility(
        btn: View,
        editText: AppCompatEditText
    ) {
        // The view's selected state is the only visibility flag: selected means plain text is
        // shown, unselected means masked. Swapping the transformation method can move the cursor,
        // so it is put back at the end afterwards.
        btn.isSelected = btn.isSelected.not()
        if (btn.isSelected) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // 光标移到末尾
        editText.setSelection(editText.length())
    }

    override fun onFollowError(errorMsg: String) {
        dialogManager?.dismissDialog()
        ToastUtils.showToast(0, errorMsg)
    }

    private fun updateSubmitButtonState() {
        val password = binding.firstPwEnsureInput.text
        val confirm = binding.secondPwEnsureInput.text

        // This check does not trim, so a field holding only a space still counts as filled here,
        // even though the commit handler trims it away.
        binding.commitButton.isEnabled =
            !password.isNullOrEmpty() && !confirm.isNullOrEmpty()
    }


    /**
     * Dismisses any dialog, confirms the save with a toast, and then leaves for MainActivity with
     * the same flags the skip title uses.
     */
    override fun onUnblockSuccess() {
        dialogManager?.dismissDialog()
        ToastUtils.showToast(0, getString(R.string.save_success))
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

}
