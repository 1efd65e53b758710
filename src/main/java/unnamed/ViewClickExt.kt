package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/*
 * The small view helpers the screens import from unnamed: clicks (plain, and guarded against
 * repeated taps with the app's 600 ms debounce, DebouncedClickListener), showing and hiding, and a
 * text's left icon.
 */

/** Runs the action on every click. */
fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Runs the action on every click. */
fun View.setOnClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Runs the action once for a burst of taps: clicks within 600 ms of the last accepted one are dropped. */
fun View.singleClick(action: () -> Unit) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            action()
        }
    })
}

/** Same guard as [singleClick]. */
fun View.setOnClickDebounced(action: () -> Unit) = singleClick(action)

/*
 * The other names the screens give the guarded click of [singleClick]; the action may be a lambda
 * or one of the app's Function0 objects.
 */
fun View.throttleClick(action: () -> Any?) = singleClick { action() }

fun View.throttleFirstClick(action: () -> Any?) = singleClick { action() }

fun View.onSafeClick(action: () -> Any?) = singleClick { action() }

@JvmName("onSafeClickOf")
fun onSafeClick(view: View, action: () -> Any?) = view.singleClick { action() }

fun View.setOnSafeClick(action: () -> Any?) = singleClick { action() }

fun View.safeClick(action: () -> Any?) = singleClick { action() }

fun View.onSingleClick(action: () -> Any?) = singleClick { action() }

fun View.setOnSingleClickListener(action: () -> Any?) = singleClick { action() }

fun View.setOnSafeClickListener(action: () -> Any?) = singleClick { action() }

fun View.setSafeOnClickListener(action: () -> Any?) = singleClick { action() }

fun View.setClickListener(action: () -> Any?) = singleClick { action() }

fun View.setOnClickAction(action: () -> Any?) = singleClick { action() }

/**
 * The coroutine scope of the lifecycle the view is shown in (its view tree's owner, else its
 * context's); a view shown by neither gets a main-thread scope of its own.
 */
val View.viewScope: CoroutineScope
    get() = (findViewTreeLifecycleOwner() ?: context as? LifecycleOwner)?.lifecycleScope ?: MainScope()

fun View.viewScope(): CoroutineScope = viewScope

/** Makes the view visible. */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

/** Visible when [visible], else gone. */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/** Same as [setVisible]. */
fun View?.visibleIf(visible: Boolean) = setVisible(visible)

/** Same as [setVisible]. */
fun View?.visibleOrGone(visible: Boolean) = setVisible(visible)

/** Same as [setVisible], for a view given as an argument. */
fun setVisibilityByFlag(view: View?, visible: Boolean) = view.setVisible(visible)

/** Same as [show]. */
fun View?.visible() = show()

/** Same as [show]. */
fun View?.showView() = show()

/** Hides the view and keeps its space. */
fun setInvisible(view: View?) {
    view?.visibility = View.INVISIBLE
}

/** The text's number, or 0 when it is missing or not a number. */
fun String?.toSafeInt(): Int = this?.trim()?.toIntOrNull() ?: 0

/** Puts the drawable at the start of the text, [paddingDp] dp from it. */
fun TextView.setDrawableLeft(drawableRes: Int, paddingDp: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    compoundDrawablePadding = (paddingDp * resources.displayMetrics.density + 0.5f).toInt()
}
