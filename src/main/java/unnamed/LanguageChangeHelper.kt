package unnamed

import android.app.Activity

/**
 * After the user picks another language: the screens already open under [Activity] (the app's
 * stack, see ActivityStack) are recreated so that their texts come back in the new language; the
 * screen that made the change reloads its own views.
 */
object LanguageChangeHelper {
    @JvmStatic
    fun onLanguageChanged(activity: Activity) {
        ActivityStack.getInstance().activities.toList()
            .filter { it !== activity && !it.isFinishing }
            .forEach { it.recreate() }
    }
}
