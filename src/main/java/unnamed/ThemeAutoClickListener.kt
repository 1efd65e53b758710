/*
 * On a tap of the auto option, logs a statistics event and sets the theme mode to SYSTEM. It then
 * sends the current app theme info under KEY_APP_THEME_CHANGE, resets the dialog's default theme
 * status and closes the dialog.
 */
package unnamed

import android.view.View
import com.pelridor.erban.libcommon.base.theme.ThemeMode
import com.pelridor.xchat_core.AppGlobalVariable
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

class ThemeAutoClickListener(val receiver: ThemeDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        FirebaseStatisticManager.onFirebaseEvent("settings_theme_mode_auto_click")
        ThemeManager.setThemeMode(ThemeMode.SYSTEM)
        val appThemeInfo = AppGlobalVariable.appThemeInfo
        receiver.send("KEY_APP_THEME_CHANGE", appThemeInfo)
        receiver.initDefaultThemesStatus()
        receiver.dismiss()
    }
}
