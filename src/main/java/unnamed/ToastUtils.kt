/*
 * Shows toasts through the application context held by BasicConfig, and moves calls made off the
 * main thread onto it. Before API 26, reflection replaces the handler inside each toast before it
 * is shown. Many aliases lead to the same two entry points, showToast and showToastRes. The class
 * also holds helpers for view alpha, a file-pair message, a Room master-table statement, the
 * language code, list building and big-endian long writing. The companion flag
 * transitionAlphaSupported is shared by every instance, so one failure turns off transition alpha
 * for the whole process.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.qualerix.androidx.international.utils.LocaleUtils
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.ThreadUtil
import java.io.File
import java.lang.reflect.Field
import java.util.Locale
import java.util.Queue
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext

public abstract class ToastUtils {

    /**
     * Reads transitionAlpha first. After the first NoSuchMethodError the shared flag turns false,
     * and every later call goes straight to plain alpha.
     */
    public open fun getViewAlpha(view: View): Float {
        if (transitionAlphaSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * Uses the same fallback as getViewAlpha. The early return after a successful write leaves
     * plain alpha untouched.
     */
    public open fun setViewAlpha(view: View, alpha: Float) {
        if (transitionAlphaSupported) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        view.alpha = alpha
    }

    public companion object {
        @JvmField
        public var appContext: Context? = null

        @JvmField
        public var toastHookInstalled: Boolean = false

        @JvmField
        public var toastHandlerField: Field? = null

        @JvmField
        public var transitionAlphaChecked: Boolean = false

        @JvmField
        public var transitionAlphaSupported: Boolean = true

        @JvmField
        public val lockHolder: ValueHolder = ValueHolder(null)

        @JvmField
        public val trueHolder: ValueHolder = ValueHolder(true)

        @JvmStatic
        public fun showToastRes(strRes: Int, duration: Int) {
            // A resource id of 0 is never valid on Android, so no lookup or toast happens for it.
            if (strRes == 0) {
                return
            }
            showToast(duration, BasicConfig.INSTANCE.appContext.getString(strRes))
        }

        @JvmStatic
        public fun showToast(duration: Int, msg: String?) {
            // Toasts must be shown from the main thread
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Off the main thread the call hands the work to ThreadUtil.runOnUiThread and
                // returns at once, before the toast appears.
                ThreadUtil.runOnUiThread(Runnable { showToastNow(duration, msg) })
                return
            }
            showToastNow(duration, msg)
        }

        @JvmStatic
        public fun showToastText(msg: String?) {
            // Always uses the long duration, whatever the message.
            showToast(Toast.LENGTH_LONG, msg)
        }

        // The other names the screens call these toasts by.

        @JvmStatic
        public fun show(duration: Int, msg: String?) = showToast(duration, msg)

        @JvmStatic
        public fun showText(duration: Int, msg: String?) = showToast(duration, msg)

        @JvmStatic
        public fun showMessage(duration: Int, msg: String?) = showToast(duration, msg)

        /**
         * Only the parameter order differs from show(duration, msg), and overload resolution tells
         * the two apart by the argument types.
         */
        @JvmStatic
        public fun show(msg: String?, duration: Int) = showToast(duration, msg)

        /** The context is not needed: the toast shows over the app's window. */
        @JvmStatic
        public fun show(context: Context?, msg: String?, duration: Int) = showToast(duration, msg)

        @JvmStatic
        public fun showResource(strRes: Int, duration: Int) = showToastRes(strRes, duration)

        @JvmStatic
        public fun showMessageToast(duration: Int, msg: String?) = showToast(duration, msg)

        @JvmStatic
        public fun showNotice(duration: Int, msg: String?) = showToast(duration, msg)

        @JvmStatic
        public fun showRes(strRes: Int, duration: Int) = showToastRes(strRes, duration)

        @JvmStatic
        public fun showResToast(strRes: Int, duration: Int) = showToastRes(strRes, duration)

        /**
         * Despite its name, it shows the same default toast as showToastRes.
         */
        @JvmStatic
        public fun showRoundRectToast(strRes: Int, duration: Int) = showToastRes(strRes, duration)

        @JvmStatic
        public fun showShort(strRes: Int) = showToastRes(strRes, Toast.LENGTH_SHORT)

        @JvmStatic
        public fun showShortToastRes(strRes: Int) = showToastRes(strRes, Toast.LENGTH_SHORT)

        /**
         * The duration is passed through unchanged, so this overload is not forced to be short.
         */
        @JvmStatic
        public fun showShortToastRes(duration: Int, msg: String?) = showToast(duration, msg)

        /** Like showToast, but the toast sits in the middle of the screen. */
        @JvmStatic
        public fun showCenterToast(duration: Int, msg: String?) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The method posts itself, so on the main thread the check passes and the toast is
                // built there.
                ThreadUtil.runOnUiThread(Runnable { showCenterToast(duration, msg) })
                return
            }
            val context = BasicConfig.INSTANCE.appContext
            // A missing context, or a message that StringUtils.isEmpty reports as empty, shows
            // nothing.
            if (context != null && !StringUtils.isEmpty(msg)) {
                val toast = Toast.makeText(context.applicationContext, msg, duration)
                toast.setGravity(android.view.Gravity.CENTER, 0, 0)
                // The handler is hooked before show, as it is in showToastNow.
                hookToastHandler(toast)
                toast.show()
            }
        }

        @JvmStatic
        public fun formatFilePair(source: File, target: File?, reason: String?): String {
            // For example, File("a"), File("b") and "busy" give "a -> b: busy", and a null target
            // and reason give just "a".
            val builder = StringBuilder(source.toString())
            if (target != null) {
                builder.append(" -> $target")
            }
            if (reason != null) {
                builder.append(": $reason")
            }
            return builder.toString()
        }

        @JvmStatic
        public fun buildRoomMasterInsert(identityHash: String): String {
            // OR REPLACE against the fixed id means repeated calls overwrite one row instead of
            // adding rows.
            return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')"
        }

        @JvmStatic
        public fun showToastNow(duration: Int, msg: String?) {
            val context = BasicConfig.INSTANCE.appContext
            // Without a context, an application context or a non-empty message, the call returns
            // silently.
            if (context != null && context.applicationContext != null && !StringUtils.isEmpty(msg)) {
                // Any exception from building or showing the toast is printed and swallowed, so
                // callers never see it.
                try {
                    val toast = Toast.makeText(context.applicationContext, msg, duration)
                    hookToastHandler(toast)
                    toast.show()
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
        }

        @JvmStatic
        public fun hookToastHandler(toast: Toast) {
            // Before API 26 the handler inside each toast's TN object is replaced
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                try {
                    val tnField: Field? = toast.javaClass.getDeclaredField("mTN")
                    if (tnField != null) {
                        tnField.isAccessible = true
                        val tn = tnField.get(toast)
                        if (tn != null) {
                            val handlerField: Field? = tn.javaClass.getDeclaredField("mHandler")
                            if (handlerField != null) {
                                handlerField.isAccessible = true
                                // The handler is replaced by a PopupTokenHandler built around this
                                // toast's own TN object.
                                handlerField.set(tn, PopupTokenHandler(tn))
                            }
                        }
                    }
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                // Set even when the reflection fails. Every toast has its own TN, so the lookup
                // runs for each toast.
                toastHookInstalled = true
            }
        }

        @JvmStatic
        public fun getLanguageCode(context: Context): String {
            // configuration.locales needs API 24. The first entry is the preferred locale, and an
            // empty list gives "".
            val locales: LocaleList = context.resources.configuration.locales
            if (locales.isEmpty()) {
                return ""
            }
            return locales.get(0).language
        }

        @JvmStatic
        public fun appendToList(bsList: Any?, e: Any?): Any? {
            if (bsList == null) {
                return e
            }
            if (bsList is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (bsList as ArrayList<Any?>).add(e)
                return bsList
            }
            val list = ArrayList<Any?>(4)
            list.add(bsList)
            list.add(e)
            return list
        }

        @JvmStatic
        public fun writeLongBigEndian(out: ByteArray, offset: Int, value: Long) {
            var index = offset
            var i = 7
            while (-1 < i) {
                out[index] = (value shr (i shl 3)).toInt().toByte()
                i--
                index++
            }
        }

        @JvmStatic
        public fun showLongToastRes(strRes: Int) {
            // 1 is the value of Toast.LENGTH_LONG.
            showToastRes(strRes, 1)
        }
    }
}
