@file:JvmName("ExtensionsKt")

package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import com.pelridor.xchat_framework.util.config.BasicConfig

/*
 * Small view helpers the screens import from unnamed: dp sizes, hiding, clicks (plain, and
 * guarded against repeated taps with the app's 600 ms debounce, DebouncedClickListener), the soft
 * keyboard, and strings, colours and drawables from the app's resources.
 */

/** This many dp in pixels, rounded. */
val Int.dp: Int
    get() = DensityUtils.dpToPx(this)

val Float.dp: Int
    get() = DensityUtils.dpToPx(this)

val Int.dp2Px: Int
    get() = DensityUtils.dpToPx(this)

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.hideView() {
    this?.visibility = View.GONE
}

@JvmName("hideViewOf")
fun hideView(view: View?) {
    view.hideView()
}

fun View?.disableView() {
    this?.isEnabled = false
}

fun View?.enableView() {
    this?.isEnabled = true
}

/** Runs the action on every click. */
fun View.click(action: () -> Any?) {
    setOnClickListener { action() }
}

/** Runs the action with the clicked view on every click; a null view is left alone. */
fun View?.bindClick(action: (View) -> Unit) {
    this?.setOnClickListener { action(it) }
}

/** Runs the action once for a burst of taps: clicks within 600 ms of the last accepted one are dropped. */
fun View.clickNoRepeat(action: () -> Unit) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            action()
        }
    })
}

fun View.clickNoFast(action: () -> Unit) = clickNoRepeat(action)

fun View.clickNoRepeatRouch(action: () -> Unit) = clickNoRepeat(action)

fun View.clickWithTrigger(block: () -> Unit) = clickNoRepeat(block)

/** Shows the soft keyboard for this view (focused first). */
fun View.keyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Hides the soft keyboard of this view's window. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/** A string of the app's resources, formatted with the arguments. */
fun getString(resId: Int, vararg args: Any?): String =
    BasicConfig.INSTANCE.appContext.getString(resId, *args)

/** This string resource formatted with the arguments. */
fun Int.formatString(vararg args: Any?): String = getString(this, *args)

/** This colour resource's colour. */
val Int.color: Int
    get() = ContextCompat.getColor(BasicConfig.INSTANCE.appContext, this)

fun colorOf(colorRes: Int): Int = colorRes.color

@JvmName("getColorOfRes")
fun getColor(colorRes: Int): Int = colorRes.color

fun getDrawable(drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(BasicConfig.INSTANCE.appContext, drawableRes)

/** Not null and not empty. */
fun String?.isValid(): Boolean = !isNullOrEmpty()

fun String?.isStringNullOrEmpty(): Boolean = isNullOrEmpty()

/** A remaining time in milliseconds as "HH:mm:ss". */
fun formatRemainTime(millis: Long): String = TimeUtils.formatHms(millis)

/** A stored setting read back by the type of its default (FragmentHolder.get). */
@Suppress("UNCHECKED_CAST")
fun <T> get(defaultValue: T, key: String): T = FragmentHolder.get(defaultValue, key) as T

/** The coroutine scope of the screen a context belongs to; null for other contexts. */
fun getScope(context: Context?): LifecycleCoroutineScope? =
    (context as? LifecycleOwner)?.lifecycleScope

val Context?.lifecycleScope: LifecycleCoroutineScope?
    get() = getScope(this)

/** The coroutine scope of the lifecycle owner this view is shown in; null before it is attached. */
fun View.findLifecycleScope(): LifecycleCoroutineScope? =
    findViewTreeLifecycleOwner()?.lifecycleScope

fun View.findScope(): CoroutineScope? = findLifecycleScope()

/** The view model's own scope. */
val ViewModel.lifecycleScopeOrEmpty: CoroutineScope
    get() = viewModelScope

fun CoroutineScope.cancelScope(cause: java.util.concurrent.CancellationException?) {
    cancel(cause)
}

/** Makes the view visible. */
fun View?.keep() {
    this?.visibility = View.VISIBLE
}

/** Runs the action on every click; a null view is left alone. */
fun View?.bindAction(action: () -> Unit) {
    this?.setOnClickListener { action() }
}

/** The text of the field, without surrounding spaces. */
fun android.widget.TextView.getContent(): String = text.toString().trim()

/** This context, or the app's when there is none. */
fun Context?.checkContext(): Context = this ?: BasicConfig.INSTANCE.appContext

/** The text with the first place of part coloured by the colour resource. */
fun colorSpan(colorRes: Int, text: String, part: Any?): CharSequence {
    val spannable = android.text.SpannableString(text)
    val partText = part.toString()
    val start = text.indexOf(partText)
    if (start >= 0) {
        spannable.setSpan(
            android.text.style.ForegroundColorSpan(colorRes.color),
            start, start + partText.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}
