package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.caltevio.mobile.R

/**
 * Pieces of DialogActionHandler that nothing in the app calls (a fragment observer
 * registry's binder, whose registry and spec are not in the tree, and a confirm-popup factory). Moved here unchanged; this
 * file stays out of the build.
 */
class ViewLifecycleObserverBinder(registry: FragmentObserverRegistry, fragment: Fragment, spec: ObserverSpec) : Function1<LifecycleOwner?, Unit> {
    private val registry = registry
    private val fragment = fragment
    private val spec = spec

    override fun invoke(owner: LifecycleOwner?) {
        // Skip fragments whose tag is already registered
        val registered = registry.entries.any { it.first == fragment.tag }
        // A null owner means no view exists yet, so nothing is observed.
        if (owner != null && !registered) {
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            // Observers are added only to a view lifecycle that has reached at least CREATED.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                lifecycle.addObserver(registry.observerFactory.invoke(spec) as LifecycleObserver)
            }
        }
    }
}

class ConfirmDialogFactory(message: String, onCancel: DialogCallback, onConfirm: DialogCallback) : Function1<Activity, ConfirmPopup> {
    private val message = message
    private val onCancel = onCancel
    private val onConfirm = onConfirm

    override fun invoke(activity: Activity): ConfirmPopup {
        val context = activity
        val info = PopupInfo()
        val uiMode = context.resources.configuration.uiMode
        // 0x30 masks the night bits of uiMode; 0x20 is the night-yes value.
        val mask = 0x30
        info.isDarkTheme = (uiMode and mask) == 0x20
        val cancel = ViewUtils.getString(R.string.cancel)
        val confirm = ViewUtils.getString(R.string.confirm)
        val cancelListener: () -> Unit = { onCancel.invoke() }
        val confirmListener: () -> Unit = { onConfirm.invoke() }
        return ConfirmPopup(context).apply {
            title = ""
            content = message
            this.cancelText = cancel
            confirmText = confirm
            this.confirmListener = confirmListener
            this.cancelListener = cancelListener
            // Not cancelable, so the dialog closes only through its cancel or confirm buttons.
            info.dismissOnBack = false
            info.dismissOnTouchOutside = false
            popupInfo = info
        }
    }
}
