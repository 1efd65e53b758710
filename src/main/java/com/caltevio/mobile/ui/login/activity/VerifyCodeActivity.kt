/*
 * An Android screen where the user types a six-digit SMS code for the phone number and country
 * code passed in the intent. On creation it masks the number into the subtitle, sets a 180-second
 * expiry label and requests a code at once. RoomActionUtils.isNotGoogleSms() picks the path:
 * either the view model asks the server, or a lazily built VerifyCodePresenter wrapper sends the
 * code. Typing the sixth digit shows a progress dialog and logs in through IAuthCore, and
 * onAuthRetry clears the input after a rejected code. A callback registered on the shared
 * ActivityResultHub re-attaches a VerifyCodeCallback after an activity result, and onDestroy
 * unregisters it only if it is still the hub's callback.
 */
package com.caltevio.mobile.ui.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.caltevio.mobile.R
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.caltevio.mobile.ui.login.SmsCodeViewModel
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.CodeLogin
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.user.IUserCore

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import unnamed.ActivityResultHub
import unnamed.GoogleSignInCallback
import unnamed.LoginView
import unnamed.RoomActionUtils
import unnamed.MeFragmentFactory
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.VerifyCodeBinding
import unnamed.VerifyCodePresenter
import unnamed.VerifyCodeWrapperImpl
import unnamed.WeakRefHolder
import unnamed.click
import unnamed.colorSpan
import unnamed.setVisible
import unnamed.singleClick

@CreatePresenter(PhoneLoginPresenter::class)
class VerifyCodeActivity: BaseCertMvpActivity<LoginView, PhoneLoginPresenter>(), LoginView {
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        SmsCodeViewModel()
    }
    val binding by lazy {
        VerifyCodeBinding.inflate(this.layoutInflater)
    }
    /**
     * Read through WeakRefHolder; getDialog() builds a new wrapper whenever this reads as null.
     */
    private var _wrapper:VerifyCodePresenter? by WeakRefHolder()
    private var countDownJob: Job? = null // 倒计时任务
    /**
     * Gives the current wrapper a fresh VerifyCodeCallback; if _wrapper reads null, nothing
     * happens.
     */
    private val googleSignInCallback = GoogleSignInCallback { _ ->
        _wrapper?.verifyPresenter = VerifyCodeCallback(this)
    }

    var countryCode: String = ""
    var phoneNumber: String = ""
    /**
     * Counts onAuthRetry calls over the life of this screen.
     */
    private var attemptCount = 0
    override fun getLoginPageType(): Int {
        return 4
    }
    /**
     * Calls with counts 0, 1 and 2 only reset the input. The fourth call, with count 3, also calls
     * finish(), but it still increments the count and resets the input afterwards.
     */
    override fun onAuthRetry() {
        if (attemptCount > 2) {
            finish()
        }
        attemptCount ++

        dismissDialog()
        resetInput()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Stays false while this screen is open; onDestroy sets it back to true.
        CodeLogin.IS_FINISH_AFTER_SMS_CODE_ERROR = false
        binding.run {
            countryCode = intent.getStringExtra("COUNTRY_CODE")?:""
            phoneNumber = intent.getStringExtra("PHONE_NUM")?:""
            toolbar.ivLeft.click {
                // With no phone number the back arrow leaves; otherwise it only restores the input
                // and the send button.
                if (phoneNumber.isNullOrEmpty()) {
                    finish()
                } else {
                    resetCountDown()
                }
            }
            // Acts as a clear button, and is visible only while the field has text.
            googleIcon.click {
                contentEdit.setText("")
                showKeyboard()
            }
            confirmText.singleClick {
                sendVerifyCode()
            }
            pswLayout.singleClick {
                showKeyboard()
            }
            contentEdit.doAfterTextChanged {
                binding.googleIcon.setVisible(!it.isNullOrEmpty())
                // The six boxes are full: the code signs the number in from this screen (page 4,
                // whose onLogin goes on and whose onAuthRetry takes a wrong code).
                if (it?.length == 6) {
                    getDialogManager().showProgressDialog()
                    // The login key joins both parts with a hyphen, e.g. "91-9876543210". The
                    // progress dialog shown above is dismissed by onAuthRetry or the forbid
                    // observer.
                    ServiceLocator.getCore(IAuthCore::class.java)?.phoneLoginByNimAuth("$countryCode-$phoneNumber", it.toString())
                }
            }
            contentEdit.requestFocus()
            // 手机号只显示前两位和后两位
            val replaceMask = if (phoneNumber.length>=3) {
                val firstOne = phoneNumber.substring(0,2)
                val lastOne = phoneNumber.substring(phoneNumber.length -2 ,phoneNumber.length)
                "$firstOne***$lastOne"
            } else {
                "***"
            }
            subTitleText.text = this@VerifyCodeActivity.getString(R.string.enter_verification_code, "+$countryCode-${replaceMask}")
            // This only sets the label; the ticking job is started by countDown(), which onCreate
            // does not call.
            showCountDown(180)
            sendVerifyCode()
            // 逗号分隔的国家区号列表
            val whatsAPPCountryCode = ServiceLocator.get(IUserCore::class.java)?.clientConfigure?.whatAppSms?: ""
            // Each comma-separated entry must equal the country code exactly, e.g. "91,62" shows
            // the text for "62". Without a comma the whole string must match, so an empty config
            // hides it for any non-empty code.
            if (whatsAPPCountryCode.contains(",")) {
                whatsappVerifyText.setVisible(whatsAPPCountryCode.split(",").contains(countryCode))
            } else {
                whatsappVerifyText.setVisible(whatsAPPCountryCode == countryCode)
            }
        }

        observe()
        // The hub holds a single callback, so this replaces whatever was registered before.
        ActivityResultHub.getInstance().callback = googleSignInCallback
    }

    private fun observe() {
        observe<String>("KEY_LOGIN_FAIL_FORBID") { message ->
            // The loading dialog is always dismissed; the popup shows only while resumed.
            dismissDialog()
            // The popup needs a resumed screen to attach to.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                MeFragmentFactory.showPopupWindow(this, message, 0)
            }
        }

        lifecycleScope.launch {
            // The server's answer to a code request (the path without Google SMS): a sent code
            // readies the screen as the Firebase path's callback does; a refusal shows its message.
            viewModel.mCodeResult.collect { result ->
                if (result.isSuccess) {
                    VerifyCodeCallback(this@VerifyCodeActivity).prepare()
                } else {
                    ToastUtils.showToast(0, result.message)
                    resetCountDown()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to whichever callback the hub currently holds.
        ActivityResultHub.getInstance().dispatch(requestCode,data)
    }

    override fun onDestroy() {
        CodeLogin.IS_FINISH_AFTER_SMS_CODE_ERROR = true
        val hub = ActivityResultHub.getInstance()
        // The callback is cleared only if it is still ours, so a callback that another screen
        // registered later is kept; the no-op stands in for ours.
        if (hub.callback === googleSignInCallback) {
            hub.callback = GoogleSignInCallback { _ -> }
        }
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The keyboard is hidden while the view still has its window token.
        inputManager?.hideSoftInputFromWindow(binding.contentEdit.windowToken, 0)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
        System.nanoTime()
    }

    override fun showLoading(view: View?) {}

    /**
     * Builds the wrapper on first use, or again after the holder loses it, always with a fresh
     * VerifyCodeCallback attached.
     */
    fun getDialog(): VerifyCodePresenter? {
        if (_wrapper == null) {
            val wrapper: VerifyCodePresenter = VerifyCodeWrapperImpl(this, lifecycle, getDialogManager())
            wrapper.verifyPresenter = VerifyCodeCallback(this)
            _wrapper = wrapper
        }
        return _wrapper
    }

    /**
     * The send button stays dimmed and disabled until resetCountDown() re-enables it.
     */
    fun sendVerifyCode() {
        getDialogManager().dismiss()
        binding.run {
            confirmText.alpha = 0.5f
            confirmText.isEnabled = false
        }
        if (RoomActionUtils.isNotGoogleSms()) {
            viewModel.getCode(countryCode,phoneNumber)
            return
        }
        // Only the Google SMS path records the call.
        RoomActionUtils.recordSmsCall()
        getDialog()?.sendVerifyCode(this,"+$countryCode",phoneNumber)

    }

    fun showCountDown(sec: Int) {

        val second = sec.toString()
        // The seconds value inside the text is coloured, e.g. "180" in the 180-second label.
        binding.expireText.text = colorSpan(R.color.color_9a44fd, getString(R.string.expries_in_seconds, second), second)
    }

    /**
     * Cancels any running countdown, clears the input, and restores the label, the button and its
     * text.
     */
    fun resetCountDown() {
        countDownJob?.cancel()
        binding.run {
            contentEdit.isEnabled = true
            contentEdit.requestFocus()
            contentEdit.setText("")
        }


        showCountDown(180)

        binding.run {
            confirmText.alpha = 1f
            confirmText.isEnabled = true
            confirmText.text = this@VerifyCodeActivity.getString(R.string.register_verify_code)
        }
        showKeyboard()

    }

    /**
     * Unlike resetCountDown(), this leaves the countdown and the send button alone.
     */
    fun resetInput() {
        binding.run {
            contentEdit.isEnabled = true
            contentEdit.requestFocus()
            contentEdit.setText("")
        }
        showKeyboard()
    }
    fun showKeyboard() {
        val inputManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.showSoftInput(binding.contentEdit, InputMethodManager.SHOW_FORCED)
    }

    fun countDown() {
        // Emits 180 down to 0 and delays before each value, so the first update lands after one
        // second and the last after about 181. The job is kept so that resetCountDown() can cancel
        // it.
        countDownJob = lifecycleScope.launch {
            (180 downTo 0).asFlow().onEach {
                delay(1000)
            }.collect {
                showCountDown(it)
            }
        }
    }
}
