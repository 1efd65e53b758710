package com.pelridor.xchat_core.auth

//验证码登录的全局开关
object CodeLogin {
    //短信验证码出错之后是否需要关闭
    var IS_FINISH_AFTER_SMS_CODE_ERROR = true
}
