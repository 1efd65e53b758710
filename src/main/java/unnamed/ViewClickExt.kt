package unnamed

import android.view.View
import android.widget.TextView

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

/** Makes the view visible. */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

/** Visible when [visible], else gone. */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/** Puts the drawable at the start of the text, [paddingDp] dp from it. */
fun TextView.setDrawableLeft(drawableRes: Int, paddingDp: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    compoundDrawablePadding = (paddingDp * resources.displayMetrics.density + 0.5f).toInt()
}
