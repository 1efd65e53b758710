package unnamed

import android.content.pm.PackageManager
import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelridor.xchat_core.ext.ThrottleClickWrapperImpl
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.qualerix.androidx.international.utils.LocaleUtils

/**
 * View helpers of the screens: the app's resources (strings, colours) read through the
 * application context, visibility, and click listeners.
 *
 * Every click helper guards against repeated clicks: a click within 500 ms of the previous
 * accepted click on the same view is dropped (the rule of [ThrottleClickWrapperImpl]). The
 * helpers accept a null view and then do nothing.
 */
object ViewUtils {

    /** Whether GlideImageLoader.isPorn swaps flagged avatar urls for the default avatar; off unless set. */
    @JvmField
    var pornFilterEnabled: Boolean = false

    /** Whether the IM websocket may use deflate; set from ClientConfigure by UserCoreImpl, off unless set. */
    @JvmField
    var imWsDeflateEnabled: Boolean = false

    /** Set at logout (SettingActivity), so the next account is reminded of its orders again. */
    @JvmField
    var orderReminder: Boolean = false

    /** Applies the stored language again to the application context, whose resources [getString] reads. */
    @JvmStatic
    fun refreshLanguage() = LocaleUtils.applyLanguage(BasicConfig.INSTANCE.appContext)

    /**
     * The answer to denied permissions: [message] with a button ([positiveRes]) that opens the
     * app's settings page, where they can be granted, and one ([negativeRes]) that only closes.
     */
    @JvmStatic
    fun showPermissionDeniedDialog(activity: Activity, message: String, positiveRes: Int, negativeRes: Int, perms: List<String>) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(positiveRes) { _, _ -> NavigationUtils.openAppDetailsSettings() }
            .setNegativeButton(negativeRes, null)
            .show()
    }

    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String {
        val context = BasicConfig.INSTANCE.appContext
        return if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
    }

    @JvmStatic
    fun getFormattedString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getStringFormat(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun formatString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getFormatString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    /**
     * Splits a permission answer for [host]: the granted ones, then the denied ones; when some were
     * granted and none denied, onPermissionsAllGranted follows (as the base screens'
     * onRequestPermissionsResult does).
     */
    @JvmStatic
    fun handlePermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, host: PermissionResultListener) {
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filter { it !in granted }
        if (granted.isNotEmpty()) host.onPermissionsGranted(requestCode, granted)
        if (denied.isNotEmpty()) host.onPermissionsDenied(requestCode, denied) else if (granted.isNotEmpty()) host.onPermissionsAllGranted()
    }

    /**
     * Asks [host] (an Activity or a Fragment) for [permissions] again, under the request code 123
     * that OkCancelDialog's cancel reports a denial with.
     */
    @JvmStatic
    fun requestPermissions(host: Any, permissions: Array<String>) {
        when (host) {
            is Fragment -> @Suppress("DEPRECATION") host.requestPermissions(permissions, 123)
            is Activity -> ActivityCompat.requestPermissions(host, permissions, 123)
        }
    }

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(BasicConfig.INSTANCE.appContext, resId)

    @JvmStatic
    fun getResColor(resId: Int): Int = getColor(resId)

    /** The view with the given id inside [rootView] (itself included), or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? = rootView?.findViewById(id)

    /** Returns the value, or throws a NullPointerException with the message when it is null. */
    @JvmStatic
    @JvmOverloads
    fun <T> checkNotNull(value: T?, message: String = "Argument must not be null"): T {
        if (value == null) {
            throw NullPointerException(message)
        }
        return value
    }

    /** VISIBLE when [visible], GONE otherwise. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun show(view: View?) = setVisible(view, true)

    @JvmStatic
    fun hide(view: View?) = setVisible(view, false)

    /** Runs [action] on a click of [view], dropping repeated clicks (see the class comment). */
    @JvmStatic
    fun setOnClick(view: View?, action: () -> Unit) {
        if (view == null) return
        val wrapper = ThrottleClickWrapperImpl()
        wrapper.throttleClick { action() }
        view.setOnClickListener(wrapper)
    }

    @JvmStatic
    fun setClickListener(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun click(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun clicks(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun onClick(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setClick(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun bindClick(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun bindClickListener(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setSingleClick(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setOnSingleClick(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setOnSingleClickListener(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setOnViewClick(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setViewClickListener(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setClickAction(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setOnClickAction(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setSafeClickListener(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setOnSafeClick(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setOnClickDebounced(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setOnDebouncedClickListener(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun onDuplicateClick(view: View?, action: () -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun clickDebounced(view: View?, action: () -> Unit) = setOnClick(view, action)
}
