package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.lifecycleScope

/** Screen size and dp conversion from a context's display metrics (or the system's). */
object ScreenMetricsUtil {

    /** dp to px, rounded to the nearest pixel: 12dp at density 3.0 gives 36. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = ScreenUtil.dip2px(context, dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    /** Where decoded SVGA files are kept; empty until SVGAParserManager.init sets it. */
    @JvmStatic
    var svgaDir: String = ""

    @JvmStatic
    fun svgaDirPath(): String = svgaDir

    /** dp2px, dip2px and dipToPx: the names other callers give dpToPx. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dip2px(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dipToPx(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        if (context != null) ScreenUtil.getScreenWidth(context) else Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = ScreenUtil.getScreenHeight(context)

    @JvmStatic
    fun getWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun getHeight(context: Context): Int = getScreenHeight(context)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = ScreenUtil.getStatusBarHeight(context)

    @JvmStatic
    fun screenHeight(context: Context): Int = getScreenHeight(context)

    /** The display's full height, system bars included (getScreenHeight leaves them out). */
    @JvmStatic
    fun getRealScreenHeight(context: Context): Int {
        val metrics = android.util.DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    /** The coroutine scope of the screen a view's context belongs to (its lifecycle), or null. */
    @JvmStatic
    fun findScope(context: Context): kotlinx.coroutines.CoroutineScope? {
        var current: Context? = context
        while (current != null) {
            if (current is androidx.lifecycle.LifecycleOwner) return current.lifecycleScope
            current = (current as? android.content.ContextWrapper)?.baseContext?.takeIf { it !== current }
        }
        return null
    }
}
