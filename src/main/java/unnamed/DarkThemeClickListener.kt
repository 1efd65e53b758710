/*
 * Handles a tap on the dark option of the theme settings dialog. It logs the click, switches the
 * theme to dark and sends the app theme info under KEY_APP_THEME_CHANGE. Then it has the dialog
 * refresh its theme and close.
 */
package unnamed

import android.view.View
import com.pelridor.erban.libcommon.base.theme.ThemeMode
import com.pelridor.xchat_core.AppGlobalVariable
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

class DarkThemeClickListener constructor(private val ownerDialog: ThemeSettingsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        FirebaseStatisticManager.onFirebaseEvent("settings_theme_mode_dark_click")
        ThemeManager.lightOrDark(ThemeMode.DARK)
        val appThemeInfo = AppGlobalVariable.appThemeInfo
        ownerDialog.send("KEY_APP_THEME_CHANGE", appThemeInfo)

        ownerDialog.refreshTheme()
        ownerDialog.dismiss()
    }
}
