package unnamed

import android.view.View

/*
 * Small view helpers the screens import from unnamed: dp sizes, hiding, clicks.
 */

/** This many dp in pixels, rounded. */
val Int.dp: Int
    get() = DensityUtils.dpToPx(this)

val Float.dp: Int
    get() = DensityUtils.dpToPx(this)

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

/** Runs the action on every click. */
fun View.click(action: () -> Any?) {
    setOnClickListener { action() }
}
