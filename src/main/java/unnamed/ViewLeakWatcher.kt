/*
 * Decides whether a view gets a detach listener for leak watching, judged by the kind of window
 * that holds it. The window is classified first by its decor view class, then by its layout title.
 * For phone windows, the window callback is unwrapped to find its owner. Activity windows and
 * popup windows are not watched, dialog windows follow a boolean resource, and all others are
 * watched.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.caltevio.mobile.R
import curtains.WindowType
import java.lang.reflect.Field

class ViewLeakWatcher(val config: WatcherConfig) {

  fun watchView(
    view: View,
    explicitWatcher: Boolean
  ) {
    // Calls without explicitWatcher return before any inspection.
    if (!explicitWatcher) {
      return
    }
    val rootView = view.rootView
    // A null class fails the isInstance test, so classification falls back to the title.
    val decorViewClass = curtains.internal.e.a_3.value as Class<*>?
    val windowType = if (decorViewClass?.isInstance(rootView) == true) {
      WindowType.PHONE_WINDOW
    } else {
      val params = rootView.layoutParams as? WindowManager.LayoutParams
      if (params == null) {
        WindowType.UNKNOWN
      } else {
        val title = params.title
        when {
          title == "Toast" -> WindowType.TOAST
          title == curtains.b.a_3.value as String -> WindowType.TOOLTIP
          title == "TooltipPopup" -> WindowType.TOOLTIP
          title.startsWith("PopupWindow:") -> WindowType.POPUP_WINDOW
          else -> WindowType.UNKNOWN
        }
      }
    }
    val shouldWatch = when (windowType) {
      WindowType.PHONE_WINDOW -> {
        val phoneRoot = view.rootView
        val phoneDecorClass = curtains.internal.e.a_3.value as Class<*>?
        val window: Window? = if (phoneDecorClass != null && phoneDecorClass.isInstance(phoneRoot)) {
          val windowField = curtains.internal.e.b.value as Field?
          if (windowField != null) windowField.get(phoneRoot) as Window else null
        } else {
          null
        }
        // Unwrap callback wrappers to reach the window's real owner
        var callback: Window.Callback? = null
        if (window != null) {
          var current: Window.Callback? = window.callback
          // Follows the chain of wrappers down to the first callback that is not a wrapper. If the
          // wrapper class is unavailable, the first callback is taken. With no window, callback
          // stays null and the view is watched.
          while (current != null) {
            val wrapperClass = curtains.internal.c.a_3.value as Class<*>?
            if (wrapperClass == null || !wrapperClass.isInstance(current)) {
              callback = current
              break
            }
            val wrappedField = curtains.internal.c.b.value as Field
            current = wrappedField.get(current) as Window.Callback?
          }
        }
        when (callback) {
          is Activity -> false
          is Dialog -> view.context.applicationContext.resources
            .getBoolean(R.bool.leak_canary_watcher_watch_dismissed_dialogs)
          else -> true
        }
      }
      WindowType.TOOLTIP, WindowType.TOAST, WindowType.UNKNOWN -> true
      WindowType.POPUP_WINDOW -> false
    }
    if (shouldWatch) {
      view.addOnAttachStateChangeListener(ViewDetachListener(this, view))
    }
  }
}
