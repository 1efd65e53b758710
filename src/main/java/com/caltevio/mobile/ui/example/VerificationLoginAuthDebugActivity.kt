/*
 * A debug copy of the phone login screen that hands login to PhoneLoginPresenter and keeps the
 * selected country in countryInfo. onCreate sets the country, inflates the layout and attaches the
 * field watchers and button handlers. The country can be replaced by the country list's result,
 * and it is drawn again on every resume. Confirm sends the trimmed phone, the code and the country
 * to the presenter. The send-code button starts phone verification for the same country code. A
 * login-ban event from the flow closes the loading dialog and may show a popup.
 */
package com.caltevio.mobile.ui.example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import android.text.InputFilter
import android.view.View
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.mvi.di.ObjectsModule
import androidx.appcompat.widget.AppCompatTextView
import unnamed.ActivityVerificationLoginBinding
import unnamed.FirebasePhoneVerificationCallback
import unnamed.GlideImageLoader
import unnamed.LoginView
import unnamed.MeFragmentFactory
import unnamed.SpaceInputFilter
import unnamed.StringFormatUtils
import unnamed.ViewUtils

/**
 * 手机号登录
 */
@CreatePresenter(value = PhoneLoginPresenter::class)
class VerificationLoginAuthDebugActivity : Hilt_VerificationLoginAuthDebugActivity<LoginView, PhoneLoginPresenter>(), LoginView {

    /**
     * Returns the constant 4 as this page's login type for LoginView.
     */
    override fun getLoginPageType(): Int {
        return 4
    }

    /**
     * A single instance, installed on phoneEdit in onCreate. Assigning the filters array replaces
     * any filters the layout set, rather than adding to them.
     */
    private val lengthFilter: SpaceInputFilter = SpaceInputFilter(2)
    lateinit var _binding: ActivityVerificationLoginBinding
    /**
     * lateinit: onCreate sets it before any handler or onResume reads it, and a picked country
     * replaces it.
     */
    lateinit var countryInfo: CountryInfo
    var phoneNumber = ""

    /**
     * Both text watchers call this. It reads both fields every time, so the result never depends
     * on which field changed.
     */
    fun updateConfirmButton() {
        val phone = _binding.phoneEdit.text.toString().trim()
        val verificationCode = _binding.codeEdit.text.toString().trim()
        // Both trimmed fields must pass StringFormatUtils.isValid, so whitespace-only input leaves the
        // button disabled.
        _binding.confirmButton.isEnabled = StringFormatUtils.isValid(phone) && StringFormatUtils.isValid(verificationCode)
    }

    /**
     * Writes the name and the code with a "+" prefix, so code "44" shows as "+44". The nullable
     * icon URL is passed to the loader unchanged.
     */
    fun showCountry(countryName: String, countryIcon: String?, countryCode: String) {
        _binding.countryName.text = countryName
        _binding.countryCode.text = "+" + countryCode
        GlideImageLoader.loadImageWithCurrentDrawable(_binding.countryIcon, countryIcon)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 10001 with RESULT_OK and non-null data is handled. A cancelled pick or
        // missing extra keeps the current country. super runs in every case.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            val countryInfo = data.getParcelableExtra<CountryInfo>("selectedCountry")
            if (countryInfo != null) {
                this.countryInfo = countryInfo
                // The pick is stored in DemoCache. It is flagged as set only after the labels are
                // redrawn.
                DemoCache.saveSelectCountryInfo(countryInfo)
                showCountry(
                    countryName = countryInfo.getCountryNameStr(this),
                    countryIcon = countryInfo.countryIcon,
                    countryCode = countryInfo.countryCode
                )
                DemoCache.saveCountryInfoIsSet(true)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the saved country, else the code's default one (what Hilt's provider injects; no component is generated)
        countryInfo = ObjectsModule.providersCountryInfo()

        // Inflated after countryInfo is set and before any listener is attached, because every
        // handler below reads _binding.
        _binding = ActivityVerificationLoginBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        _binding.phoneEdit.apply {
            filters = arrayOf<InputFilter>(lengthFilter)
            // Any edit of either field re-checks the confirm button.
            doAfterTextChanged { updateConfirmButton() }
        }

        _binding.codeEdit.apply {
            doAfterTextChanged { updateConfirmButton() }
        }

        back(_binding.backButton)
        ViewUtils.setOnClick(_binding.confirmButton) {
            // Hides the keyboard before the presenter call. Both fields are read trimmed, the same
            // way updateConfirmButton checks them.
            showKeyboard(false)
            val phone = _binding.phoneEdit.text.toString().trim()
            val code = _binding.codeEdit.text.toString().trim()
            mvpPresenter.loginOneStep(phone, code, countryInfo)
        }
        // The code is sent through the Firebase phone verification, as on the real login page.
        _binding.sendCodeButton.setOnClickListener {
            showKeyboard(false)
            val phone = _binding.phoneEdit.text.toString().trim()
            // Each tap builds a new callback tied to the lifecycle and the dialog manager. The
            // button is passed through a safe cast, so it becomes null if it is not an
            // AppCompatTextView.
            FirebasePhoneVerificationCallback(lifecycle, _binding.sendCodeButton as? AppCompatTextView, dialogManager)
                .sendVerifyCode(this, countryInfo.countryCode, phone)
        }
        // The country list answers in onActivityResult (request 10001).
        _binding.countryLayout.setOnClickListener { SelectCountryActivity.start(this) }
        // The server tells whether the number has a password; onCheckResult goes on from there.
        _binding.loginButton.setOnClickListener {
            mvpPresenter.checkPassword(_binding.phoneEdit.text.toString().trim())
        }


        // A server login ban: the loading dialog is always dismissed; the popup shows only while
        // the screen is resumed.
        observe<String>("KEY_LOGIN_FAIL_FORBID") { message ->
            dismissDialog()
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                MeFragmentFactory.showPopupWindow(this, message, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws from countryInfo on every resume, so the labels match the current country
        // whenever the screen returns.
        showCountry(
            countryName = countryInfo.getCountryNameStr(this),
            countryIcon = countryInfo.countryIcon,
            countryCode = countryInfo.countryCode
        )
        showKeyboard(false)
    }

    /**
     * Left empty, so loading requests through LoginView show nothing on this screen.
     */
    override fun showLoading(view: View?) {

    }

}
