package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.TransformationMethod
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.util.config.BasicConfig

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import org.json.JSONObject

abstract class ActivityUtils {

    abstract fun setEnabled(enabled: Boolean)
    abstract fun wrapTransformation(method: TransformationMethod): TransformationMethod
    abstract fun applyFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun hasPending(): Boolean
    abstract fun setVisible(visible: Boolean)

    companion object {

        // Volatile so a write on one thread is seen by reads on others.
        @JvmField
        @Volatile
        var sLastUpdateTime: Long = 0L
        @JvmField
        var sText = ""
        @JvmField
        var sEnabled = false
        // The advanced match price from the match configuration, kept for the app's life; 0 until
        // it is first known.
        @JvmField
        var cachedAdvPrice = 0L
        // The emulator the start-up task detected ("xiaoyao", "mumu", ..., "unknown", or "zhenji" for
        // a real device); null until that task runs.
        @JvmField
        var simulatorEnv: String? = null
        // Null gives false. An exception while checking is logged and leaves the result true.
        @JvmStatic
        fun isActivityAlive(activity: Activity?): Boolean {
            var alive = true
            if (activity == null) {
                return false
            }
            try {
                if (activity.isFinishing) {
                    LogUtil.d("UIUtils", "activity is finishing")
                    alive = false
                } else if (activity.isDestroyed) {
                    LogUtil.d("UIUtils", "activity is isDestroyed")
                    alive = false
                }
            } catch (e: Exception) {
                LogUtil.d("UIUtils", e)
            }
            return alive
        }

        // Returns false when called off the main thread and for the Application context. Wrappers
        // are unwrapped recursively. Non-wrapper contexts that are not Activities count as usable.
        // Every call is logged.
        @JvmStatic
        fun isContextUsable(context: Context?): Boolean {
            val usable: Boolean
            usable = if (context == null) {
                false
            } else if (Looper.myLooper() != Looper.getMainLooper()) {
                false
            } else if (context is Application) {
                false
            } else if (context is FragmentActivity) {
                !context.isDestroyed
            } else if (context is Activity) {
                !context.isDestroyed
            } else {
                if (context is ContextWrapper) isContextUsable(context.getBaseContext()) else true
            }
            LogUtil.d("checkContextUsable-usable:$usable")
            return usable
        }

        // A timeLimit of zero or less shows the raw price per minute. A whole number of minutes
        // divides the price: 30 over 120 gives "15" plus R.string.price_min. Other limits give
        // seconds: 30 over 90 gives "30/90s".
        @JvmStatic
        fun formatPrice(price: Number, timeLimit: Int): String {
            return if (timeLimit <= 0) {
                StringUtils.concat(formatNumber(price), ViewUtils.getString(R.string.price_min))
            } else if (timeLimit % 60 == 0) {
                val minutes = timeLimit / 60
                StringUtils.concat(
                    formatNumber(price.toDouble() / if (minutes < 1) 1 else minutes),
                    ViewUtils.getString(R.string.price_min)
                )
            } else {
                "${formatNumber(price)}/${timeLimit}s"
            }
        }

        // Whole values drop the decimals (15.0 gives "15"). Others keep one decimal with a dot in
        // every device locale (12.34 gives "12.3").
        @JvmStatic
        fun formatNumber(value: Number): String {
            val d = value.toDouble()
            return if (d % 1.0 == 0.0) {
                d.toLong().toString()
            } else {
                String.format(Locale.US, "%.1f", d)
            }
        }

        // Only the first running task is checked, by matching its top activity's component text.
        // Any exception yields false.
        @JvmStatic
        fun isRoomFrameOnTop(): Boolean {
            return try {
                val am = BasicConfig.INSTANCE.appContext
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val tasks = am.getRunningTasks(1)
                val top = if (tasks != null && tasks.size > 0 && tasks[0].topActivity != null)
                    tasks[0].topActivity.toString()
                else null
                top != null && top.contains("RoomFrameActivity")
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        // Walks the wrappers down to an Activity and stops if a base is null or is the wrapper
        // itself. Unlike isContextUsable, there is no thread check, an Application counts as
        // alive, and finishing Activities count as dead.
        @JvmStatic
        fun isContextAlive(context: Context?): Boolean {
            if (context == null) return false
            var ctx = context
            while (ctx is ContextWrapper && ctx !is Activity) {
                val base = ctx.getBaseContext()
                if (base == ctx || base == null) break
                ctx = base
            }
            if (ctx is Activity) {
                return !ctx.isDestroyed && !ctx.isFinishing
            }
            return true
        }

        /**
         * Whether the user is inside a video room now (the room navigator's check before it enters
         * another room): the current room is a video room and is not minimized.
         */
        @JvmStatic
        fun isInVideoRoom(): Boolean {
            val manager = AvRoomDataManager.get()
            return manager.isVideoRoom && !manager.isMinimize
        }

        /** The form the screens call: [isActivityAlive]. */
        @JvmStatic
        fun isValid(activity: Activity?): Boolean = isActivityAlive(activity)

        /** The form the image loaders call before touching a view's context: [isContextAlive]. */
        @JvmStatic
        fun isValidContext(context: Context?): Boolean = isContextAlive(context)

        /** A call's price for [duration] seconds: [formatPrice] with the arguments the other way round. */
        @JvmStatic
        fun formatCallPrice(duration: Int, price: Number): String = formatPrice(price, duration)

        /** The form the match dialog calls: [formatNumber]. */
        @JvmStatic
        fun formatAmount(value: Number): String = formatNumber(value)

        /** The price text with a 16dp coin icon in place of each U+FFFC; without the icon, the plain text. */
        @JvmStatic
        fun buildCoinText(context: Context, text: String): SpannableStringBuilder {
            val result = SpannableStringBuilder(text)
            val icon = ColorUtils.getDrawable(context, R.drawable.icon_pea_small) ?: return result
            val sizePx = DensityUtils.dpToPx(16)
            var idx = result.indexOf("\uFFFC")
            while (idx >= 0) {
                // A copy per span, so that one span's bounds don't move the others.
                val drawable = icon.constantState?.newDrawable()?.mutate() ?: icon
                drawable.setBounds(0, 0, sizePx, sizePx)
                result.setSpan(DiamondImageSpan(drawable, 2), idx, idx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                idx = result.indexOf("\uFFFC", idx + 1)
            }
            return result
        }

        /** Whether the room screen is in front (the notification receiver's check): [isRoomFrameOnTop]. */
        @JvmStatic
        fun isTopActivity(): Boolean = isRoomFrameOnTop()

        // Writes to stderr with an "SLF4J: " prefix. A null message prints as "null".
        @JvmStatic
        fun logSlf4jMessage(message: String?) {
            System.err.println("SLF4J: $message")
        }
    }
}
