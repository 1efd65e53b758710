package com.caltevio.mobile.ui.me.setting.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.login.SmsCodeViewModel
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.home.CountryInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import com.pelridor.erban.databinding.ActivityResetPwdBinding
import com.pelridor.xchat_core.mvi.di.ObjectsModule
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity
import com.pelridor.xchat_core.user.IUserCore
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.pelridor.xchat_core.auth.FirebaseAuthManager
import unnamed.FieldDelegate
import unnamed.GlideImageLoader
import unnamed.ValueLogHelper
import unnamed.LoginAuthPresenter
import androidx.core.widget.doAfterTextChanged
import unnamed.ResetPwdClickListener
import unnamed.ResetPwdView
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.VerifyCodeWrapperImpl

@AndroidEntryPoint
@CreatePresenter(MinePresenter::class)
class ResetPwdActivity : Hilt_ResetPwdActivity<ResetPwdView?, MinePresenter?>(),
    ResetPwdView {

    lateinit var _binding: ActivityResetPwdBinding
    val smsCodeViewModel = SmsCodeViewModel()
    private var _wrapper by FieldDelegate<LoginAuthPresenter>()

    // Creates the verify code wrapper on first use
    fun getAuthPresenter(): LoginAuthPresenter? {
        // The wrapper is built once and reused, so later calls keep the same callback and tip
        // view; it needs _binding, so it must not be called before onCreate inflates it.
        if (_wrapper == null) {
            val authPresenter = VerifyCodeWrapperImpl(
                this,
                lifecycle,
                _binding.codeGetText,
                getDialogManager()
            )
            // A code Firebase accepted sets the new password with the Firebase user and its token;
            // a refused one was already shown as a toast by the wrapper.
            authPresenter.callback = object : FirebaseAuthManager.OnVerifyPhoneResultListener {
                override fun doVerifyPhoneValidSuccess(credential: PhoneAuthCredential, user: FirebaseUser, token: String) {
                    submitPassword(user.uid, token)
                }

                override fun doVerifyPhoneValidFail(message: String?, code: Int) {
                }
            }
            _wrapper = authPresenter
        }
        return _wrapper
    }

    private val isNewPassword by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getBooleanExtra("isNewPassword", false) == true
    }
    // The logged-in user as the user core caches it (DemoCache keeps no user info).
    private val userInfo by lazy(LazyThreadSafetyMode.NONE) {
        ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
    }

    private fun updateSubmitEnabled() {
        // Submit needs all three fields filled, with the confirm password and the code each at
        // least 6 characters; the first password's length is not checked.
        val enabled = !_binding.codeEdit.text.isNullOrEmpty() &&
                !_binding.newPwdInput.text.isNullOrEmpty() &&
                !_binding.pwdEnsureInput.text.isNullOrEmpty() &&
                (_binding.newPwdInput.text?.length ?: 0) >= 6 && (_binding.pwdEnsureInput.text?.length ?: 0) >= 6
        _binding.commitButton.isEnabled = enabled
    }

    var selectedCountryCode: String = ""

    @SuppressLint("SetTextI18n")
    private fun showCountry(countryInfo: CountryInfo) {
        GlideImageLoader.loadImageWithCurrentDrawable(_binding.nationalFlagImage, countryInfo.countryIcon)
        _binding.phoneCountyCodeText.text = "+${countryInfo.countryCode}"
        // The fallback name is used only when getCountryNameStr returns null.
        _binding.countryText.text = countryInfo.getCountryNameStr(this) ?: " Indonesia"
        selectedCountryCode = countryInfo.countryCode
    }

    /**
     * Sets the password once the SMS code was accepted: a first password (isNewPassword) through
     * setUserPassword, a changed one through modifyPassword, each with the code and, on the Firebase
     * path, its user id and token (null on the server path). The code is in passwordEdit, the two
     * password entries in confirmPwdEdit and codeEdit.
     */
    fun submitPassword(authUserId: String?, idToken: String?) {
        val phone = ValueLogHelper.textOf(_binding.phoneEdit)
        val code = _binding.codeEdit.text?.trim().toString()
        val pwd = _binding.newPwdInput.text?.trim().toString()
        val confirmPwd = _binding.pwdEnsureInput.text?.trim().toString()
        if (isNewPassword) {
            mvpPresenter?.setUserPassword(phone, selectedCountryCode, pwd, confirmPwd, code, authUserId, idToken)
        } else {
            mvpPresenter?.modifyPassword(phone, code, pwd, selectedCountryCode, authUserId.orEmpty(), idToken.orEmpty())
        }
    }

    override fun onSetUserPasswordSuccess() = onBlockSuccess()

    override fun onSetUserPasswordFail(errorMsg: String?) {
        ToastUtils.showToast(0, errorMsg)
    }

    override fun onBlockSuccess() {
        // Result code 1 is set before finishing so the caller can tell a successful change from a
        // plain back press.
        setResult(1)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // A missing or null "selectedCountry" extra returns early, so super.onActivityResult
            // is skipped for that result.
            val countryInfo = data?.getParcelableExtra<CountryInfo>("selectedCountry")?:return
            DemoCache.saveSelectCountryInfo(countryInfo)
            _countryInfo = countryInfo
            showCountry(countryInfo)
            // The flag is set only after the country is saved and shown.
            DemoCache.saveCountryInfoIsSet(true)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Inject
    lateinit var _countryInfo: CountryInfo

    override fun showLoading(view: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the saved country, else the code's default one (what Hilt's provider injects; no component is generated)
        _countryInfo = ObjectsModule.providersCountryInfo()
        _binding = ActivityResetPwdBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        back(_binding.toolbar)

        _binding.toolbar.getTvTitle().text =
            getString(if (isNewPassword) R.string.new_pwd_tip else R.string.reset_login_password)

        var phone = userInfo?.phone ?: ""
        // A stored phone like "62-81234" keeps only the part after the first dash, giving "81234";
        // a phone with more dashes keeps only the second segment.
        if (phone.contains("-")) {
            phone = phone.split("-")[1]
        }
        _binding.phoneEdit.setText(phone)
        // The phone comes from the cached user and cannot be edited here.
        _binding.phoneEdit.isFocusable = false
        _binding.phoneEdit.isFocusableInTouchMode = false
        _binding.codeGetText.isClickable = true
        // Each field refreshes the submit button as it changes.
        _binding.codeEdit.doAfterTextChanged { updateSubmitEnabled() }
        _binding.newPwdInput.doAfterTextChanged { updateSubmitEnabled() }
        _binding.pwdEnsureInput.doAfterTextChanged { updateSubmitEnabled() }


        _binding.codeGetText.setOnClickListener(ResetPwdClickListener(this))
        // Checks the form, then verifies the code through the server or, when the configure asks
        // for Google SMS, through the verify code presenter.
        _binding.commitButton.setOnClickListener {
            val binding = _binding
            if (binding.phoneEdit.text?.trim().isNullOrEmpty()) {
                ToastUtils.showRes(R.string.phone_is_not_empty, 0)
                return@setOnClickListener
            }
            // Despite the field names, passwordEdit holds the verification code, and confirmPwdEdit
            // and codeEdit hold the two password entries.
            val verifyCode = binding.codeEdit.text?.trim()
            if (verifyCode.isNullOrEmpty()) {
                ToastUtils.showRes(R.string.input_verify_code, 0)
                return@setOnClickListener
            }
            val newPwd = binding.newPwdInput.text?.trim()
            val verOldPwd = binding.pwdEnsureInput.text?.trim()
            // Both entries must be non-empty and equal after trimming; that is checked before length.
            if (newPwd.isNullOrEmpty() || verOldPwd.isNullOrEmpty() || newPwd.toString() != verOldPwd.toString()) {
                ToastUtils.showRes(R.string.two_passwords_are_different, 0)
                return@setOnClickListener
            }
            // The allowed length is 6 to 16 characters inclusive.
            if (newPwd.length > 16 || newPwd.length < 6 || verOldPwd.length > 16 || verOldPwd.length < 6) {
                ToastUtils.showToast(0, getString(R.string.password_length_warning))
                return@setOnClickListener
            }
            val userCore: IUserCore? = ServiceLocator.getCore(IUserCore::class.java)
            // With no user core or no config, this falls back to the server SMS check.
            if (userCore?.clientConfigure?.isGoogleSms != true) {
                smsCodeViewModel.smsCodeConfirm(selectedCountryCode, ValueLogHelper.textOf(binding.phoneEdit), verifyCode.toString())
            } else {
                getAuthPresenter()?.submit(verifyCode.toString())
            }
        }

        // The picked country comes back on 10001 (onActivityResult).
        _binding.countryItem.setOnClickListener { SelectCountryActivity.start(this) }

        // The eye beside the code field shows or masks its password entry.
        _binding.pwdEnsureTipView.setOnClickListener { togglePasswordVisibility(it, _binding.pwdEnsureInput) }
        // Each flow is collected in its own child coroutine, so both run at once and stop with the
        // activity's lifecycle scope.
        lifecycleScope.launch {
            launch {
                // The server's answer to a code request: the loading dialog the send showed goes.
                smsCodeViewModel.mCodeResult.collect { result ->
                    dialogManager?.dismissDialog()
                    if (result.isSuccess) {
                        ToastUtils.showRes(R.string.verify_code_sent, 0)
                    } else {
                        ToastUtils.showToast(0, result.message)
                    }
                }
            }
            launch {
                // The server's check of the entered code: a right code sets the new password.
                smsCodeViewModel.mConfirmResult.collect { result ->
                    if (result.isSuccess) {
                        submitPassword(null, null)
                    } else {
                        ToastUtils.showToast(0, result.message)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume and shows _countryInfo, which onActivityResult sets to the
        // country just picked.
        showCountry(_countryInfo)
        showKeyboard(false)
    }

    companion object {
        /** Opens the screen; [isNewPassword] true sets a first password instead of changing one. */
        @JvmStatic
        fun start(context: android.content.Context, isNewPassword: Boolean) {
            context.startActivity(android.content.Intent(context, ResetPwdActivity::class.java).putExtra("isNewPassword", isNewPassword))
        }

        /**
         * Each tap flips the view's selected state; selected shows the password as plain text,
         * unselected masks it.
         */
        fun togglePasswordVisibility(it: View, editText: AppCompatEditText) {
            it.isSelected = !it.isSelected
            val passwordTransformationMethod = when (it.isSelected) {
                true -> HideReturnsTransformationMethod.getInstance()
                false -> PasswordTransformationMethod.getInstance()
            }

            editText.transformationMethod = passwordTransformationMethod
            // Changing the transformation method moves the cursor to the start, so it is put back
            // at the end of the text.
            editText.setSelection(editText.length())
        }
    }



}
