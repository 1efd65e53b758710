/*
 * Runs one of two actions for a gift dialog, chosen by mode. Mode 0 sends the adapter's selected
 * gift to the dialog's toUid for its dynamicId. Any other mode calls
 * DynamicGiftDialog.setupListeners on the dialog. Sending first shows a loading popup, building it
 * and storing it in the helper when the helper holds none yet. It then gives GiftRequester a
 * callback that carries the gift, the recipient and a result handler sharing the same helper.
 */
package unnamed

import com.lxj.xpopup.impl.LoadingPopupView
import com.caltevio.mobile.R

class DynamicGiftSendTask(val receiver: DynamicGiftDialog, val mode: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                    //发送礼物
                    val info = receiver.adapter.selectedGift
                    // When no gift is selected, nothing is shown or sent and the task still
                    // returns Unit.
                    if (info != null) {
                        //展示loading
                        val dialogHelper = PlatformCallback(9)
                        // The !! throws if the dialog has no context at this point.
                        val context = receiver.context!!
                        var loadingView = dialogHelper.popup as r43?
                        if (loadingView == null) {
                            val popupInfo = cb4()
                            // This is true only when the night bits of uiMode (mask 0x30) equal
                            // UI_MODE_NIGHT_YES (0x20, or 32).
                            popupInfo.g = (context.resources.configuration.uiMode and 0x30) == 32
                            popupInfo.c = false
                            popupInfo.i = true
                            val title = ResourceUtil.getString(R.string.loading)
                            val style = LoadingPopupView.Style.Spinner
                            loadingView = r43(context)
                            loadingView.f = title
                            loadingView.a()
                            loadingView.a = style
                            loadingView.a()
                            loadingView.popupInfo = popupInfo
                            dialogHelper.popup = loadingView
                        }
                        // The title is set and a() is called again outside the null branch, so a
                        // popup the helper already held also gets the loading text.
                        loadingView.f = ResourceUtil.getString(R.string.loading)
                        loadingView.a()
                        (dialogHelper.popup as r43?)?.show()
                        val toUid = receiver.toUid
                        val dynamicId = receiver.dynamicId
                        // The handler gets the same helper that holds the popup.
                        val resultHandler = GiftResultHandler(4, receiver, dialogHelper)
                        // The quantity is fixed at 1, and the current time in milliseconds goes
                        // with the request.
                        GiftRequester(0).sendGift(
                            info.giftId,
                            toUid,
                            1,
                            System.currentTimeMillis(),
                            dynamicId,
                            GiftSendCallback(info, toUid, resultHandler)
                        )
                    }
                    Unit
                }
            else -> DynamicGiftDialog.setupListeners(receiver)
        }
    }
}
