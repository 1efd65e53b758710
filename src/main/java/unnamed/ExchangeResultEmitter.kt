/*
 * Handles three kinds of server results for the exchange screen, chosen by the type fixed at
 * construction. A user lookup binds the user's info, a mate list fills the adapter, and any other
 * type refreshes the wallet and shows the server message. Each handler casts the value to
 * ServiceResult and returns Unit.
 */
package unnamed

import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.wallet.activity.ExchangeActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

// type 0: user lookup result, 1: mate list result, otherwise: exchange result
class ExchangeResultEmitter(@JvmField val activity: ExchangeActivity, @JvmField val type: Int) : EmitCollector {

    override fun emit(value: Any?, completion: EmitCompletion): Any? {
        when (type) {
            0 -> return emitUserInfo(activity, value, completion)
            1 -> return emitMateList(activity, value, completion)
            else -> return emitExchangeResult(activity, value, completion)
        }
    }
}

private fun emitExchangeResult(activity: ExchangeActivity, value: Any?, continuation: EmitCompletion): Any? {
    val response = value as ServiceResult<*>
    // Asks for the current user's wallet info again before closing the dialog; the server message
    // is shown whatever the outcome.
    ServiceLocator.getService(IPayCore::class.java)
        .getWalletInfo(ServiceLocator.getService(IAuthCore::class.java).getCurrentUid())
    activity.dialogManager.dismissDialog()
    ToastUtils.showToast(0, response.message)
    return Unit
}

private fun emitUserInfo(activity: ExchangeActivity, value: Any?, continuation: EmitCompletion): Any? {
    val response = value as ServiceResult<*>
    // Null data shows a toast instead of binding the screen.
    val userInfo = response.data as UserInfo?
    if (userInfo != null) {
        activity.bindUserInfo(userInfo)
    } else {
        ToastUtils.showToast(0, activity.getString(R.string.no_this_guy))
    }
    return Unit
}

private fun emitMateList(activity: ExchangeActivity, value: Any?, continuation: EmitCompletion): Any? {
    val response = value as ServiceResult<*>
    // The dialog is dismissed before the null check, so it closes whether or not a list came back.
    activity.dialogManager.dismissDialog()
    val mateList = response.data as List<*>?
    if (mateList != null) {
        activity.mAdapter.setNewData(mateList)
    } else {
        ToastUtils.showToast(0, activity.getString(R.string.mate_no_data))
    }
    return Unit
}
