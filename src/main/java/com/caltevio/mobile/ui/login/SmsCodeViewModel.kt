package com.caltevio.mobile.ui.login

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 短信验证码页 ViewModel
 * 手机号以「区号-号码」格式传给接口
 */
class SmsCodeViewModel : ScopedViewModel() {

    /**
     * With no replay or buffer, emit waits for current collectors and drops the result if none is
     * collecting, so collect before requesting a code.
     */
    val mCodeResult = MutableSharedFlow<ServiceResult<Any>>()
    val mConfirmResult = MutableSharedFlow<ServiceResult<Any>>()

    /**
     * The send-code steps of the phone-binding screen (BinderPhoneActivity): the Firebase request
     * (codeFlow) and the bind request (bindCodeFlow). Like the results above they have no replay,
     * so a state emitted before the screen collects is lost.
     */
    val codeFlow = MutableSharedFlow<SmsCodeState>()
    val bindCodeFlow = MutableSharedFlow<SmsCodeState>()

    /** 获取验证码（type=1） */
    fun getCode(countryCode: String, phone: String) {
        launch {
            val result = request {
                val params = params().apply {
                    // The number is joined as "countryCode-phone", so code 44 and phone 7700 are
                    // sent as "44-7700".
                    put("phone", "$countryCode-$phone")
                    put("type", 1)
                }
                api().getCode(params = params)
            }
            mCodeResult.emit(result)
        }
    }

    /** 获取绑定验证码，结果同样发到 mCodeResult */
    fun getCodeBind(countryCode: String, phone: String) {
        launch {
            val result = request {
                val params = params().apply {
                    put("phone", "$countryCode-$phone")
                    put("type", 1)
                }
                api().getCodeBind(params = params)
            }
            // Results from getCode and getCodeBind both arrive here, so the collector cannot tell
            // which request produced them.
            mCodeResult.emit(result)
        }
    }

    /** 校验验证码 */
    fun smsCodeConfirm(countryCode: String, phone: String, smsCode: String) {
        launch {
            val result = request {
                val params = params().apply {
                    put("phone", "$countryCode-$phone")
                    put("smsCode", smsCode)
                }
                api().smsCodeConfirm(params = params)
            }
            mConfirmResult.emit(result)
        }
    }
}

/**
 * One step of sending a verification code: [status] is one of the constants below, [code] the code
 * read by itself once COMPLETED, [msg] the reason of an ERROR.
 */
data class SmsCodeState(val status: Int, val code: String? = null, val msg: String? = null) {
    companion object {
        const val ERROR = -1
        const val SUCCESS = 0
        const val COMPLETED = 1
    }
}
