/*
 * Runs the screen where a user binds, changes or verifies a phone number, with the code check done
 * through Firebase. The user picks a country, which arrives in onActivityResult and sets the dial
 * code. Tapping the get-code text starts a countdown and has the VerifyCodePresenter wrapper send
 * a code. Pressing the request button sets bindRequested and submits the entered code. The
 * wrapper's callback then pushes states onto loginViewModel.codeFlow, which a coroutine started in
 * onCreate turns into UI changes. If bindRequested is set, the callback also sends the bind
 * request to the presenter, whose result returns through onBindPhoneSuccess or onBindPhoneFail.
 */
package com.caltevio.mobile.ui.me.wallet.activity

import com.pelridor.xchat_core.mvi.di.ObjectsModule
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity
import com.caltevio.mobile.ui.login.SmsCodeState
import com.caltevio.mobile.ui.login.SmsCodeViewModel
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.pelridor.xchat_core.auth.FirebaseAuthManager
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.user.IUserCore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils
import unnamed.ServiceLocator
import unnamed.SpaceInputFilter
import unnamed.ToastUtils
import unnamed.UserProfileView
import unnamed.VerifyCodePresenter
import unnamed.WeakRefHolder
import com.pelridor.erban.databinding.ActivityBinderPhoneNumberBinding
import unnamed.VerifyCodeWrapperImpl

/**
 * 绑定手机号界面
 */
@CreatePresenter(MinePresenter::class)
class BinderPhoneActivity : Hilt_BinderPhoneActivity<UserProfileView, MinePresenter>(),
    UserProfileView {

    /**
     * Filled by setCountryDisplay and put before the number with a dash in the bind request, so
     * dial code "44" and number "7700" are sent as "44-7700"; it is empty when the country code is
     * null.
     */
    private var countryDialCode = ""
    lateinit var binding: ActivityBinderPhoneNumberBinding
    /**
     * The countdown from the last get-code tap; resetResendText cancels it so it cannot overwrite
     * the resend text.
     */
    private var countDownJob: Job? = null
    /**
     * Built directly, not injected; both of its flows are collected in onCreate, and the wrapper
     * callback emits onto codeFlow.
     */
    val loginViewModel = SmsCodeViewModel()
    /**
     * Held through WeakRefHolder; whenever this reads null, getVerifyCodeWrapper builds and stores
     * a new wrapper.
     */
    private var _wrapper: VerifyCodePresenter? by WeakRefHolder()

    private lateinit var countryInfo: CountryInfo
    /**
     * True only when the "hasBand" extra is 1. It locks the phone field and picks the change-phone
     * texts; resetBindingState sets it back to false.
     */
    private var phoneBound = false
    /**
     * From the "validatePhone" extra; it only changes the title and button texts, and only while
     * the phone is not bound.
     */
    private var validatePhoneMode = false
    private var bindState: Int = 0
    /** Set while a code the user submitted is being checked, so only that check binds the phone. */
    private var bindRequested = false
    /**
     * Set in onCreate as the only input filter on the phone field.
     */
    private val phoneInputFilter = SpaceInputFilter(0)
    override fun showLoading(view: View) {}

    /**
     * Enables the button only when both fields are non-blank after trimming, so a phone field
     * holding only spaces keeps it disabled. It runs on every edit of either field and after an
     * auto-read code fills the code field.
     */
    fun updateSubmitEnabled() {
        binding.requestButton.isEnabled =
            (StringFormatUtils.isNotEmpty(binding.phoneEdit.text.toString().trim()) && StringFormatUtils.isNotEmpty(
                binding.codeEdit.text.toString().trim()
            ))
    }

    /**
     * Puts the bound number on the cached login user, if one is cached, then shows a toast and
     * closes the screen.
     */
    override fun onBindPhoneSuccess(data: String) {
        ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.phone = data
        ToastUtils.show(0, getString(R.string.un_bind_phone_success))
        finish()
    }

    /**
     * Closes the progress dialog opened before the bind request; a null message shows no toast.
     */
    override fun onBindPhoneFail(errorMsg: String?) {
        dismissDialog()
        errorMsg?.let { ToastUtils.showToastText(it) }
    }

    /**
     * Builds the wrapper only on demand and needs binding to be inflated first, because the
     * wrapper is given the get-code text view. The callback is attached before the wrapper is
     * stored.
     */
    fun getVerifyCodeWrapper(): VerifyCodePresenter? {
        if (_wrapper == null) {
            VerifyCodeWrapperImpl(this, lifecycle, binding.codeGetText, dialogManager).apply {
                // The wrapper's answers go out on the code flow: a code that Firebase read by itself
                // as COMPLETED (it lands in the code field), a failure as ERROR without a message
                // (the wrapper has shown its toast; the resend text comes back).
                callback = object : FirebaseAuthManager.OnVerifyPhoneResultListener {
                    override fun doVerifyPhoneValidSuccess(credential: PhoneAuthCredential, user: FirebaseUser, token: String) {
                        // emit suspends, so the listener, which is not a suspend function, hands
                        // it to lifecycleScope.
                        lifecycleScope.launch {
                            loginViewModel.codeFlow.emit(SmsCodeState(SmsCodeState.COMPLETED, credential.smsCode))
                        }
                        // A code the user submitted binds (or replaces) the phone with Firebase's
                        // proof, the number sent as "code-number".
                        if (bindRequested) {
                            // Cleared before the request so that a later success, such as an
                            // auto-read code, does not bind a second time.
                            bindRequested = false
                            dialogManager?.showProgressDialog()
                            // Sends the "code-number" string, two empty strings, then the Firebase
                            // user's uid and the token from the verification.
                            mvpPresenter.resetPassword(
                                countryDialCode + "-" + binding.phoneEdit.text.toString().trim(),
                                "", "", user.uid, token
                            )
                        }
                    }

                    override fun doVerifyPhoneValidFail(message: String?, code: Int) {
                        // A failed check ends this submission, so a later success binds only after
                        // the button is pressed again.
                        bindRequested = false
                        lifecycleScope.launch {
                            loginViewModel.codeFlow.emit(SmsCodeState(SmsCodeState.ERROR))
                        }
                    }
                }
                _wrapper = this
            }
        }
        return _wrapper
    }

    /**
     * Reads the lateinit field, so it must not be called before onCreate has set countryInfo.
     */
    fun getCountryInfo(): CountryInfo {
        return countryInfo
    }

    /**
     * Records in DemoCache that the current uid has a bound phone, then returns the screen to the
     * unbound state. This means bind texts, both fields cleared and the phone field editable
     * again.
     */
    fun resetBindingState() {
        DemoCache.saveFacebookLoginHadBindPhone(
            ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString(),
            true
        )
        dismissDialog()

        phoneBound = false

        updateTitleAndButton(false)

        binding.codeEdit.setText("")
        binding.phoneEdit.apply {
            setText("")
            isFocusable = true
            isFocusableInTouchMode = true
        }
        _wrapper?.let { wrapper ->
            wrapper.timer?.let {
                it.cancel()
                it.onFinish()
            }
            wrapper.timer = null
        }
    }

    fun setCountryDisplay(name: String?, iconUrl: String?, isoCode: String?) {
        // The code shown after "+" is also the one stored as the dial code.
        countryDialCode = isoCode ?: ""

        binding.countryText.text = name
        binding.countryCodeText.text = "+" + isoCode
        GlideImageLoader.loadImageWithCurrentDrawable(binding.nationalFlag, iconUrl)
    }

    fun updateTitleAndButton(bound: Boolean) {
        // A bound phone takes priority over validatePhoneMode: bound=true with validate mode still
        // shows the change-phone title and button.
        val titleText = when {
            bound -> getString(R.string.change_bind_phone)
            validatePhoneMode -> getString(R.string.verify_mobile_number)
            else -> getString(R.string.bind_phone)
        }

        val buttonText = when {
            bound -> getString(R.string.ensure_change)
            validatePhoneMode -> getString(R.string.confirm_at_once)
            else -> getString(R.string.ensure_bind)
        }

        binding.toolbar.title = titleText
        binding.requestButton.text = buttonText
    }

    fun resetResendText() {
        // Cancels the countdown first, or its next tick would replace the resend text.
        countDownJob?.cancel()
        binding.codeGetText.text = getString(R.string.resend_code)
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful country pick that carries data is handled; super runs in every case.
        if (requestCode == 10001 && resultCode == RESULT_OK && data != null) {
            val selectedCountry: CountryInfo? =
                data.getParcelableExtra("selectedCountry")

            if (selectedCountry != null) {
                // The pick is saved in DemoCache and shown before it is flagged as set; a missing
                // extra changes nothing.
                this.countryInfo = selectedCountry

                DemoCache.saveSelectCountryInfo(selectedCountry)

                setCountryDisplay(
                    name = selectedCountry.getCountryNameStr(this),
                    iconUrl = selectedCountry.getCountryIcon(),
                    isoCode = selectedCountry.getCountryCode()
                )

                DemoCache.saveCountryInfoIsSet(true)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the saved country, else the code's default one (Hilt's provider; onResume reads it before any pick)
        countryInfo = ObjectsModule.providersCountryInfo()
        binding = ActivityBinderPhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the value 1 counts as bound; a missing extra defaults to 0.
        bindState = intent.getIntExtra("hasBand", 0)
        intent.getBooleanExtra("isSetPassword", false)
        validatePhoneMode = intent.getBooleanExtra("validatePhone", false)
        if (bindState == 1) {
            phoneBound = true
        }

        updateTitleAndButton(phoneBound)

        // A stored phone "44-7700" fills the field with "7700", and one without a dash is used
        // whole. Any exception is printed, and the field is left as it was.
        try {
            mvpPresenter.getCurrentUserInfo()?.let { userInfo ->
                val phoneNum = if (userInfo.phone.contains("-")) {
                    userInfo.phone.split("-")[1]
                } else {
                    userInfo.phone
                }
                binding.phoneEdit.setText(phoneNum)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The filter is installed, and a bound phone is made unfocusable so its number cannot be
        // edited.
        binding.phoneEdit.apply {
            filters = arrayOf<InputFilter>(phoneInputFilter)
            isFocusable = !phoneBound
            isFocusableInTouchMode = !phoneBound
        }

        binding.codeGetText.setOnClickListener {
            // The countdown starts before the send and whatever its outcome; an ERROR on codeFlow
            // stops it through resetResendText.
            countDown()
            // The code goes out through the wrapper's Firebase verification (area code, number).
            getVerifyCodeWrapper()?.sendVerifyCode(
                this,
                countryDialCode,
                binding.phoneEdit.text.toString().trim()
            )
        }

        // The entered code is checked with Firebase first; its success binds the phone.
        binding.requestButton.setOnClickListener {
            // Set before submit so the success callback knows this check came from the button.
            bindRequested = true
            (getVerifyCodeWrapper() as? VerifyCodeWrapperImpl)?.submit(binding.codeEdit.text.toString().trim())
        }

        // The country list the tree has (SelectCountryActivity) answers on 10001 with
        // "selectedCountry", which onActivityResult reads.
        binding.countryItem.setOnClickListener {
            SelectCountryActivity.start(this)
        }

        // Each edit to either field re-checks whether the button can be enabled.
        binding.phoneEdit.addTextChangedListener { editable ->
            updateSubmitEnabled()
        }
        binding.codeEdit.addTextChangedListener { editable ->
            updateSubmitEnabled()
        }

        back(binding.toolbar)

        // The two child coroutines collect both flows side by side and stop when lifecycleScope is
        // cancelled.
        lifecycleScope.launch {
            launch {
                loginViewModel.codeFlow.collect {
                    when (it.status) {
                        // A wrapper failure carries no message, so it only restores the resend
                        // text.
                        SmsCodeState.ERROR -> {
                            it.msg?.let { msg -> ToastUtils.showToastText(msg) }
                            resetResendText()
                        }

                        SmsCodeState.COMPLETED -> {
                            // Puts the read code in the field with the cursor at its end; a null
                            // code puts the cursor at 0.
                            binding.codeEdit.setText(it.code)
                            binding.codeEdit.setSelection(it.code?.length ?: 0)
                            updateSubmitEnabled()
                        }

                        SmsCodeState.SUCCESS -> {
                            ToastUtils.showToastRes(R.string.verify_code_sent, 1)
                        }
                    }
                }
            }
            launch {
                loginViewModel.bindCodeFlow.collect {
                    when (it.status) {
                        SmsCodeState.ERROR -> {
                            it.msg?.let { msg -> ToastUtils.showToastText(msg) }
                            resetResendText()
                        }

                        SmsCodeState.COMPLETED -> {
                            binding.codeEdit.apply {
                                setText(it.code)
                                setSelection(it.code?.length ?: 0)
                            }
                            updateSubmitEnabled()
                        }

                        SmsCodeState.SUCCESS -> {
                            ToastUtils.showToastRes(R.string.verify_code_sent, 0)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
            // Redrawn on every resume from countryInfo, which also resets the dial code; a pick
            // from onActivityResult has already replaced countryInfo by then.
            setCountryDisplay(
                getCountryInfo().getCountryNameStr(this),
                getCountryInfo().getCountryIcon(),
                getCountryInfo().getCountryCode(),
            )
            showKeyboard(false)

    }

    // Counts down from 180 seconds, one step per second.
    private fun countDown() {
        // The flow gives 181 values, 180 down to 0, each delayed one second. "180s" appears after
        // one second, and the resend text replaces the label after about 181 seconds.
        countDownJob = lifecycleScope.launch {
            (180 downTo 0).asFlow()
                .onEach { delay(1000) }
                .collect {
                    if (it == 0) {
                        binding.codeGetText.text = getString(R.string.resend_code)
                    } else {
                        binding.codeGetText.text = String.format("%ds", it)
                    }
                }
        }
    }

    companion object {
        @JvmField
        // Type 5 of the grab-bag AdvertisingIdChecker had no case of its own; nothing in the app
        // reads this field.
        val advertisingIdChecker = Any()
    }
}
