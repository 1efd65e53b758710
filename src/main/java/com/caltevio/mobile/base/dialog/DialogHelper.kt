package com.caltevio.mobile.base.dialog

import android.app.Activity
import android.content.Context
import unnamed.DialogPopupView
import unnamed.PopupInfo

/**
 * Shows the app's popup dialogs (BaseDialog and the other DialogPopupView screens) with their
 * back-key and outside-touch rules; nothing is shown over a finishing or destroyed activity.
 */
object DialogHelper {

    @JvmStatic
    fun show(context: Context, dialog: DialogPopupView, dismissOnBack: Boolean, dismissOnTouchOutside: Boolean) {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val info = dialog.popupInfo ?: PopupInfo()
        info.dismissOnBack = dismissOnBack
        info.dismissOnTouchOutside = dismissOnTouchOutside
        dialog.popupInfo = info
        dialog.show()
    }
}
