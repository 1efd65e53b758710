/*
 * Lets the user enter a phone number with a country code and request an SMS verification code for
 * it. The country starts from ObjectsModule's provider, is replaced by a pick returned through
 * onActivityResult, and is redrawn on every onResume. The next-step button and the get-code button
 * both strip spaces and send "+" plus the country code and the number through a
 * VerifyCodeWrapperImpl built on first use. When the presenter reports onProfileReset, the screen
 * opens ResetPwdActivity and closes itself.
 */
package com.caltevio.mobile.ui.me.setting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.mvi.di.ObjectsModule
import dagger.hilt.android.AndroidEntryPoint
import unnamed.GlideImageLoader
import com.pelridor.erban.databinding.ActivityBinderPhoneNumberBinding
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity
import unnamed.ToastUtils
import unnamed.UserProfileView
import unnamed.VerifyCodePresenter
import unnamed.VerifyCodeWrapperImpl
import unnamed.WeakRefHolder

/**
 * 重置手机号页面
 */
@AndroidEntryPoint(BaseMvpActivity::class)
@CreatePresenter(MinePresenter::class)
class ResetBindPhoneActivity : Hilt_ResetBindPhoneActivity<UserProfileView, MinePresenter>(), UserProfileView {

    /**
     * onActivityResult only accepts results that carry this request code.
     */
    companion object {
        //请求码
        private const val REQUEST_CODE = 10001
    }

    //国家信息
    private lateinit var countryInfo: CountryInfo

    private lateinit var _binding: ActivityBinderPhoneNumberBinding

    val binding: ActivityBinderPhoneNumberBinding
        get() = _binding

    // 短信验证码的功能添加
    private var _wrapper: VerifyCodePresenter? by WeakRefHolder()

    private val verifyCodeWrapper: VerifyCodePresenter?
        get() {
            // The wrapper is built on first use and bound to this lifecycle and to the get-code
            // text view. It is rebuilt whenever the delegate reads back null.
            if (_wrapper == null) {
                _wrapper =
                    VerifyCodeWrapperImpl(this, lifecycle, binding.codeGetText, dialogManager)
            }
            return _wrapper
        }

    override fun showLoading(view: View?) {}

    override fun onProfileReset() {
        // Passes false to ResetPwdActivity.start, then finishes so that going back does not return
        // to this screen.
        ResetPwdActivity.start(this, false)
        finish()
    }

    //刷新国家信息
    private fun initCountryView() {
        // A fixed name is shown when getCountryNameStr returns null, while the code and flag
        // always come from countryInfo.
        binding.countryText.text = countryInfo.getCountryNameStr(this@ResetBindPhoneActivity) ?: " Indonesia"
        binding.countryCodeText.text = "+" + countryInfo.countryCode
        GlideImageLoader.loadImageWithCurrentDrawable(binding.nationalFlag, countryInfo.countryIcon)
    }

    /**
     * 接受返回的国家信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick, another request code or a missing extra leaves the current country and
        // the saved flag as they were.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val country = data.getParcelableExtra<CountryInfo>("selectedCountry")
            if (country != null) {
                countryInfo = country
                initCountryView()
                DemoCache.saveSelectCountryInfo(country)
                DemoCache.saveCountryInfoIsSet(true)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the saved country, else the code's default one (Hilt's provider; onResume reads it before any pick)
        countryInfo = ObjectsModule.providersCountryInfo()
        _binding = ActivityBinderPhoneNumberBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // 返回事件
        back(binding.toolbar)

        // 手机号输入框监听
        binding.phoneEdit.doAfterTextChanged {
            // Runs on every text change, so clearing the field disables the next-step button
            // again.
            binding.requestButton.isEnabled = !it.isNullOrBlank()
        }

        // 下一步按钮事件
        binding.requestButton.setOnClickListener {
            // Spaces are stripped before sending here. The get-code button strips them the same
            // way.
            val phoneNum = binding.phoneEdit.text.toString().replace(" ", "")
            if (phoneNum.isNotBlank()) {
                verifyCodeWrapper?.sendVerifyCode(this, "+" + countryInfo.countryCode, phoneNum)
            } else {
                ToastUtils.showToastRes(R.string.phoneform_error_tips, 0)
            }
        }

        // 选择国家事件
        binding.countryItem.setOnClickListener {
            // The set flag is cleared before the picker opens and is only set back to true when a
            // country comes back, so leaving without a pick keeps it false.
            DemoCache.saveCountryInfoIsSet(false)
            SelectCountryActivity.start(this)
        }

        // 发送验证码按钮事件
        binding.codeGetText.setOnClickListener {
            val phoneNum = binding.phoneEdit.text.toString().replace(" ", "")
            // Blank text, including text made only of spaces, is rejected here.
            if (phoneNum.isBlank()) {
                ToastUtils.showToastRes(R.string.phoneform_error_tips, 0)
                return@setOnClickListener
            }
            // 发送验证码
            verifyCodeWrapper?.sendVerifyCode(this, "+" + countryInfo.countryCode, phoneNum)
        }
    }

    override fun onResume() {
        super.onResume()
        // This also draws the country from onCreate on first show, since onCreate only assigns
        // countryInfo.
        initCountryView()
    }
}
