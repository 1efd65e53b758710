/*
 * Logs a user in with a phone number and an SMS code in one step. countryInfo is the state shared
 * by all the flows: the country line shows it, code sending uses its country code, login receives
 * all of it, and the country picker (request 10001) replaces and persists it. A code is requested
 * through a VerifyCodePresenter that is created on first use from the lifecycle, the send-code
 * view and dialogManager. Both nextButton and submitButton pass the trimmed phone, the code and
 * countryInfo to the presenter's loginOneStep. nextButton is enabled only while both fields hold
 * non-blank text.
 */
package com.caltevio.mobile.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

import com.caltevio.mobile.R
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.mvi.di.ObjectsModule

import unnamed.ActivityVerificationLoginBinding
import unnamed.FirebasePhoneVerificationCallback
import unnamed.GlideImageLoader
import unnamed.StringUtils
import unnamed.VerifyCodePresenter
import unnamed.LoginView
import unnamed.SpaceInputFilter
import unnamed.ToastUtils
import unnamed.WeakRefHolder

@CreatePresenter(PhoneLoginPresenter::class)
class VerificationLoginAuthActivity :
    Hilt_VerificationLoginAuthActivity<LoginView, PhoneLoginPresenter>(), LoginView {

    override fun getLoginPageType(): Int = 4

    private lateinit var binding: ActivityVerificationLoginBinding
    /** Set in onCreate, replaced by the country picker's answer (onActivityResult). */
    private lateinit var countryInfo: CountryInfo

    private val inputFilter = SpaceInputFilter(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the saved country, else the code's default one (what Hilt's provider injects; no component is generated)
        countryInfo = ObjectsModule.providersCountryInfo()
        binding = ActivityVerificationLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            phoneInput.apply {
                // Assigning filters replaces every filter set earlier, including any declared in
                // the layout, so this array is the phone field's only input filter.
                filters = arrayOf<InputFilter>(inputFilter)
                addTextChangedListener(InputTextWatcher(1))
            }

            // Each watcher only reruns updateNextButtonState, so an edit to either field refreshes
            // nextButton.
            codeInput.addTextChangedListener(InputTextWatcher(0))

            back(backButton)

            nextButton.setOnClickListener(NextButtonClickListener())

            sendCodeView.setOnClickListener(VerifyCodeClickListener())

            countryPicker.setOnClickListener(CountryPickClickListener())

            submitButton.setOnClickListener(VerificationAuthClickListener())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the country picker, so the country line
        // always reflects the current countryInfo.
        showCountryInfo(
            countryInfo.getCountryNameStr(this),
            countryInfo.countryIcon,
            countryInfo.countryCode
        )
        showKeyboard(false)
    }

    private fun updateNextButtonState() {
        // Trimming means a field holding only spaces counts as empty and keeps the button
        // disabled.
        binding.nextButton.isEnabled =
            StringUtils.isNotEmpty(binding.phoneInput.text.toString().trim()) &&
                    StringUtils.isNotEmpty(binding.codeInput.text.toString().trim())
    }

    inner class InputTextWatcher(private val flag: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            updateNextButtonState()
        }
    }

    inner class NextButtonClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // 隐藏键盘
            showKeyboard(false)

            // Both controls are switched off to block a repeat tap while login runs. nextButton
            // comes back on as soon as either field is edited, because the watchers recompute it.
            binding.nextButton.isEnabled = false

            binding.sendCodeView.apply {
                isEnabled = false
                alpha = 0.5f
            }
            val phone: String = binding.phoneInput.text.toString().trim()
            val authCode: String = binding.codeInput.text.toString().trim()
            mvpPresenter.loginOneStep(phone, authCode, countryInfo)
        }
    }

    private inner class VerifyCodeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // nextButton stays disabled until the next edit of either field triggers the watcher's
            // recompute.
            binding.nextButton.isEnabled = false

            // 隐藏键盘
            showKeyboard(false)
            //请求验证码发送
            val phone = binding.phoneInput.text.toString().trim()
            // The trimmed phone is sent as typed, together with the current country code. Empty
            // input is not checked on this path.
            getVerifyCodeWrapper()?.sendVerifyCode(
                this@VerificationLoginAuthActivity,
                countryInfo.countryCode,
                phone
            )
        }
    }

    private inner class CountryPickClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val intent = Intent(this@VerificationLoginAuthActivity, SelectCountryActivity::class.java)
            // The request code 10001 must match the check in onActivityResult, or the picked
            // country is ignored.
            startActivityForResult(intent, 10001)
        }
    }

    private inner class VerificationAuthClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            //隐藏键盘
            showKeyboard(false)
            val phone = binding.phoneInput.text.toString().trim()

            val code = binding.codeInput.text.toString().trim()
            // The outer test is true when either field is empty. The inner tests run phone first,
            // so with both fields empty only the phone toast appears.
            if (!StringUtils.isNotEmpty(phone) || !StringUtils.isNotEmpty(code)) {
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(0, getString(R.string.phone_number_empty))
                    return
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(0, getString(R.string.verify_code_empty))
                    return
                }
            }

            mvpPresenter.loginOneStep(phone, code, countryInfo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelling the picker, or getting back no data or no selectedCountry extra, leaves
        // countryInfo and the saved values unchanged.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            // 处理从选择页面返回的结果
            val selectedCountry = data.getParcelableExtra<CountryInfo>("selectedCountry")
            if (selectedCountry != null) {
                countryInfo = selectedCountry
                DemoCache.saveSelectCountryInfo(countryInfo)
                showCountryInfo(
                    countryInfo.getCountryNameStr(this),
                    countryInfo.countryIcon,
                    countryInfo.countryCode
                )
                DemoCache.saveCountryInfoIsSet(true)
            }
        }

        // super runs after the handling above, for every request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showCountryInfo(name: String, icon: String, code: String) {
        binding.countryName.text = name
        // The code is shown with a leading plus, so a countryCode of "44" appears as "+44".
        binding.countryCode.text = "+$code"
        GlideImageLoader.loadImage(binding.flagImage, icon)
    }

    /**
     * The property is read and written through the WeakRefHolder delegate, so whether a wrapper is
     * reused depends on what that delegate returns.
     */
    private var _wrapper: VerifyCodePresenter? by WeakRefHolder<VerificationLoginAuthActivity, VerifyCodePresenter>()

    // 获取或创建Wrapper对象
    fun getVerifyCodeWrapper(): VerifyCodePresenter? {
        // A wrapper is built whenever the delegate yields null. The cast throws ClassCastException
        // if sendCodeView is not an AppCompatTextView.
        if (_wrapper == null) {
            _wrapper = FirebasePhoneVerificationCallback(
                lifecycle,
                binding.sendCodeView as AppCompatTextView,
                dialogManager
            )
        }
        return _wrapper
    }
}
