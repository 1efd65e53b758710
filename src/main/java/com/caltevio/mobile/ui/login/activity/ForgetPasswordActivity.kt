/*
 * Collects a phone number, its country and a new password to reset a password. The country starts
 * from ObjectsModule.providersCountryInfo() and can be replaced through SelectCountryActivity.
 * onActivityResult saves the new country in DemoCache, and showCountry draws the current one on
 * every onResume. Send-code taps go through a VerifyCodeWrapperImpl that getWrapper builds on
 * first use. The modify button, which updateButtonState enables only when both fields hold text,
 * hands submission to ForgetPasswordClickListener.
 */
package com.caltevio.mobile.ui.login.activity

import android.text.TextWatcher
import android.text.Editable
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.mvi.di.ObjectsModule
import com.pelridor.erban.databinding.ActivityForgetPswBinding
import unnamed.FieldDelegate
import unnamed.ForgetPasswordClickListener
import unnamed.GlideImageLoader
import unnamed.LoginAuthPresenter
import unnamed.ResetPwdView
import unnamed.StringUtils
import unnamed.VerifyCodeWrapperImpl

@CreatePresenter(MinePresenter::class)
class ForgetPasswordActivity :
    Hilt_ForgetPasswordActivity<ResetPwdView?, MinePresenter?>(), ResetPwdView {
    /**
     * Set in onCreate; the watchers, click listeners and showCountry all read it, so none of them
     * can run before onCreate.
     */
    lateinit var _binding: ActivityForgetPswBinding
    lateinit var countryInfo: CountryInfo

    /**
     * Filled by getWrapper on its first call and reused afterwards, so repeated send-code taps
     * share one wrapper.
     */
    private var _wrapper by FieldDelegate<LoginAuthPresenter?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the saved country, else the code's default one (onResume reads it before any pick)
        countryInfo = ObjectsModule.providersCountryInfo()
        _binding = ActivityForgetPswBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // Any text change in either field refreshes the button state.
        _binding.phoneEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateButtonState()
        })
        _binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateButtonState()
        })

        // codeGetTv is the send-code view that getWrapper() counts down on; dtCountryItem is the
        // country row, whose picker answers in onActivityResult.
        _binding.codeGetTv.setOnClickListener {
            // Closes the keyboard, then sends for the current country code and the trimmed phone,
            // so " 123456 " goes out as "123456".
            showKeyboard(false)
            getWrapper()?.let {
                (it as VerifyCodeWrapperImpl).sendVerifyCode(
                    this, countryInfo.countryCode, _binding.phoneEdt.text.toString().trim()
                )
            }
        }
        _binding.dtCountryItem.setOnClickListener { SelectCountryActivity.start(this) }
        _binding.btnModify.setOnClickListener(ForgetPasswordClickListener(this))
        back(_binding.toolbar)

    }

    override fun showLoading(o: View?) {
    }

    fun updateButtonState() {
        // Both fields are checked after trimming, so surrounding spaces alone do not enable the
        // button.
        val isValid =
            StringUtils.isNotEmpty(_binding.etPassword.text.toString().trim()) &&
                    StringUtils.isNotEmpty(_binding.phoneEdt.text.toString().trim())
        _binding.btnModify.setEnabled(isValid)
    }


    fun getWrapper(): LoginAuthPresenter? {
        if (null == _wrapper) {
            _wrapper = VerifyCodeWrapperImpl(
                this,
                this.lifecycle,
                _binding.codeGetTv,
                this.getDialogManager()
            )
        }
        return _wrapper
    }

    fun showCountry(countryName: String?, countryIcon: String?, countryCode: String?) {
        _binding.tvCountry.setText(countryName)
        // A countryCode of "86" is shown as "+86".
        _binding.tvPhoneCountyCode.setText("+$countryCode")
        GlideImageLoader.loadImageWithCurrentDrawable(
            _binding.ivNationalFlag,
            countryIcon
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 10001 with RESULT_OK and data is handled; a cancelled pick leaves
        // countryInfo and the shown country unchanged.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            val selectedCountry = data.getParcelableExtra<CountryInfo>("selectedCountry")
            if (selectedCountry != null) {
              // The send-code click reads countryInfo.countryCode when tapped, so later codes go
              // to the newly picked country.
              countryInfo = selectedCountry
                DemoCache.saveSelectCountryInfo(selectedCountry)
                val countryName=selectedCountry.getCountryNameStr(this)
                val icon=selectedCountry.countryIcon
                showCountry(countryName, icon, selectedCountry.countryCode)
                DemoCache.saveCountryInfoIsSet(true)

            }
        }
        // super runs for every request, after the country handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Android delivers onActivityResult before onResume, so this redraw shows a newly picked
        // country; on first start it shows the one set in onCreate.
        val countryName=countryInfo.getCountryNameStr(this)
        val icon=countryInfo.countryIcon
        showCountry(countryName, icon, countryInfo.countryCode)

        showKeyboard(false)
    }


}
