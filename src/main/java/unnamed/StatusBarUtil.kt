package unnamed

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner

/**
 * Status bar helpers of the screens: a transparent, drawn-under status bar, and dark or light
 * icons on it. A result of 0 from [applyStatusBarMode] tells the screen that the platform could
 * not switch the icons to dark, so it adds its own system bar view under them.
 */
object StatusBarUtil {

    /** Height of the status bar in pixels, read once at start-up (0 when unknown). */
    @JvmStatic
    var statusBarHeight: Int = 0
        private set

    @JvmStatic
    fun init(application: Application) {
        val res = application.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Draws the content under a transparent status bar. */
    @JvmStatic
    fun setImmersive(activity: Activity) {
        val window = activity.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** The screens' default style: immersive with dark icons. */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity) {
        setImmersive(activity)
        setLightStatusBar(activity, true)
    }

    /** Same as [setStatusBarStyle], for screens that change their window after creation. */
    @JvmStatic
    fun update(activity: Activity) {
        setStatusBarStyle(activity)
    }

    /** Dark icons (for a light background) when [dark] is true, light icons otherwise. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, dark: Boolean): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        val decor = activity.window?.decorView ?: return false
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        return true
    }

    /**
     * Applies the icon colour and returns 3 when the platform did it, 0 when dark icons were
     * asked for and the platform can't show them.
     */
    @JvmStatic
    fun applyStatusBarMode(activity: Activity, dark: Boolean): Int {
        return if (setLightStatusBar(activity, dark) || !dark) 3 else 0
    }

    @JvmStatic
    fun getStatusBarState(activity: Activity, dark: Boolean): Int = applyStatusBarMode(activity, dark)

    /** Hides (or shows again) the status bar. */
    @JvmStatic
    fun setFullscreen(activity: Activity, enable: Boolean) {
        val window = activity.window ?: return
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** The screen (activity) that holds [view] as a lifecycle owner, or null when there is none. */
    @JvmStatic
    fun findLifecycleOwner(view: View): LifecycleOwner? {
        var context = view.context
        while (context is android.content.ContextWrapper) {
            if (context is LifecycleOwner) return context
            context = context.baseContext
        }
        return null
    }
}
