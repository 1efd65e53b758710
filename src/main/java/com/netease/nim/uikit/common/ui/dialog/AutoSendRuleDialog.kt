/*
 * Popup dialog that shows a fixed rule layout; show() builds its PopupInfo with a dark theme that
 * matches the system's night mode.
 */
package com.netease.nim.uikit.common.ui.dialog

import android.content.Context
import android.content.res.Configuration
import com.netease.nim.uikit.R
import unnamed.AbstractPopupDialog
import unnamed.PopupInfo

class AutoSendRuleDialog(context: Context) : AbstractPopupDialog(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_auto_send_rule
    }

    override fun initView() {
    }

    companion object {
        fun show(context: Context) {
            val cb = PopupInfo()
            // The night bits are masked out first, e.g. uiMode 0x21 and 0x30 gives 0x20, which
            // equals UI_MODE_NIGHT_YES.
            cb.isDarkTheme = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            val dialog = AutoSendRuleDialog(context)
            dialog.popupInfo = cb
            dialog.show()
        }
    }
}
