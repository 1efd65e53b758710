/*
 * Handles the confirm tap of the exchange-for-other dialog. It disables the view, parses the typed
 * ID and passes it to the fragment's listener. It then dismisses the dialog in every case and
 * re-enables the view 500 ms later.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.IUserCore

/**
 * 兑换确认点击监听器
 */
class ExchangeConfirmClickListener(
    val view: View,
    val fragment: ExchangeForOtherDialog,
    val binding: ExchangeForOtherDialogBinding,
) : View.OnClickListener {

    override fun onClick(v: View)  {
        binding.idInput.apply {
            // This disables the constructor's view, not the clicked v.
            view.isEnabled = false
            //仅限靓号可单次兑换
            fragment.walletInfo?.exchangeCount?.let { exchangeCount ->
                if (exchangeCount <= 0) {
                    val numString = text.toString()
                    val cacheLoginUserInfo = CacheHolder.getCore(IUserCore::class.java).cacheLoginUserInfo
                    // With no exchanges left, only the user's own erbanNo passes. If no user is
                    // cached, the input is compared with the string "null".
                    if (numString != cacheLoginUserInfo?.erbanNo.toString()) {
                        ToastUtils.show(0, ViewUtils.getString(R.string.exchange_limit))
                        // return@apply leaves only the apply block: the listener is skipped, but
                        // the dialog is still dismissed and the view re-enabled.
                        return@apply
                    }
                }
            }
            // Empty or non-digit input becomes 0, as do digit strings too long for Int.
            val numString = if (text?.isNotEmpty() == true) {
                if (TextUtils.isDigitsOnly(text.toString())) {
                    text.toString().toIntOrNull() ?: 0
                } else {
                    0
                }
            } else {
                0
            }
            fragment.listener.invoke(numString)
        }
        fragment.dismiss()
        // Waiting 500 ms before enabling the view again blocks quick repeated taps.
        view.postDelayed({ view.isEnabled = true }, 500)
    }
}
