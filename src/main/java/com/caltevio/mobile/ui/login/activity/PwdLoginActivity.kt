/*
 * Signs in with a password for a number handed over from the phone login screen, using the country
 * that screen saved in DemoCache. onResume shows that country's code and icon. onLoginFail shows
 * how many tries remain while loginFailCount differs from 5, and at exactly 5 it switches to the
 * verify-code screen and closes this one.
 */
package com.caltevio.mobile.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.Lifecycle
import com.caltevio.mobile.R
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import unnamed.CoreEvent
import unnamed.ForceLoginClickListener
import unnamed.GlideImageLoader
import unnamed.LoginView
import unnamed.NextStepClickListener
import unnamed.PwdLoginBinding
import unnamed.PwdLoginClickListener
import unnamed.ToastUtils

@CreatePresenter(PhoneLoginPresenter::class)
class PwdLoginActivity : Hilt_PwdLoginActivity<LoginView, PhoneLoginPresenter>(), LoginView {
    /**
     * Read in onCreate; onResume and onLoginFail both dereference it, so DemoCache must hold a
     * saved country.
     */
    lateinit var countryInfo: CountryInfo
    lateinit var _binding: PwdLoginBinding
    /**
     * Tries left are shown as |loginFailCount − 5|.
     */
    var loginFailCount = 0

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getLoginPageType(): Int {
        return 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = PwdLoginBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // receive phone number from login page
        val phone = intent.getStringExtra("PHONE_NUM") ?: ""
        // the country the phone login screen chose (it saves it before handing the number on)
        countryInfo = DemoCache.readSelectCountryInfo()
        _binding.etPhone.setText(phone)

        _binding.tvNextStep?.apply {
            setOnClickListener(NextStepClickListener(this, this@PwdLoginActivity))
        }
        // The title layout acts as this screen's back control.
        back(_binding.llayoutTitle)

        _binding.ivShowPwd.setOnClickListener(PwdLoginClickListener(this@PwdLoginActivity))

        _binding.tvForceLogin?.apply {
            setOnClickListener(ForceLoginClickListener(this, this@PwdLoginActivity))
        }

        // The icon beside the password field (its show-password toggle, the layout's only one)
        // shows while the field has text.
        _binding.etPwdInput.doOnTextChanged { text, _, _, _ ->
            _binding.ivShowPwd.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        observe<String>("KEY_LOGIN_FAIL_FORBID") { message ->
            // Same rule as the phone login screen: dismiss always, toast only when resumed.
            dismissDialog()
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                ToastUtils.show(this, message, 0)
            }
        }
    }

    /**
     * Receives login failures as an IAuthClient core event.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    override fun onLoginFail(errorMsg: String) {
        super.onLoginFail(errorMsg)
        // For example, loginFailCount 2 shows 3 in the pwd_fault_times text, rendered as HTML.
        if (Math.abs(loginFailCount - 5) > 0) {
            _binding.ivToast.text = Html.fromHtml(getString(R.string.pwd_fault_times).format(Math.abs(loginFailCount - 5)), Html.FROM_HTML_MODE_LEGACY)
        } else {
            // Reached only when loginFailCount is exactly 5. The extras match those the phone
            // login screen sends, and finish() keeps this screen off the back stack.
            val bundle = Bundle().also {
                it.putString("COUNTRY_CODE", countryInfo.countryCode)
                it.putString("PHONE_NUM", _binding.etPhone.text.toString().trim())
            }
            startActivity(Intent(this@PwdLoginActivity, VerifyCodeActivity::class.java).also {
                it.putExtras(bundle)
            })
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        countryInfo.getCountryNameStr(this)
        val countryIcon = countryInfo.countryIcon
        val countryCode = countryInfo.countryCode
        // Refreshed on every resume from countryInfo, for example "+62".
        _binding.countryCode.text = "+$countryCode"
        GlideImageLoader.loadImageWithCurrentDrawable(_binding.ivCountryIcon, countryIcon)
        showKeyboard(false)
    }

    /**
     * Empty, so the LoginView loading hook shows nothing here.
     */
    override fun showLoading(view: View?) {
    }
}
