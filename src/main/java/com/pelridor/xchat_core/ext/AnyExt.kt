@file:JvmName("AnyExtKt")

package com.pelridor.xchat_core.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.gson.Gson
import com.pelridor.xchat_framework.util.config.BasicConfig

/** Runs [block] when the receiver is null: the else branch of a `?.let {}` / `?.apply {}` chain. */
inline fun Any?.isNull(block: () -> Unit) {
    if (this == null) block()
}

fun Any?.isNull(): Boolean = this == null

fun Any?.isNotNull(): Boolean = this != null

@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean = value != null

private fun showToast(msg: String?, duration: Int) {
    if (msg.isNullOrEmpty()) return
    val context = BasicConfig.INSTANCE.appContext ?: return
    // Toasts can only be shown from the main thread; calls from worker threads are posted there.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(context, msg, duration).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg, duration).show() }
    }
}

/** Shows the text as a short toast; null or empty text shows nothing. */
fun toast(msg: String?) = showToast(msg, Toast.LENGTH_SHORT)

@JvmName("toastText")
fun String?.toast() = showToast(this, Toast.LENGTH_SHORT)

fun toastLong(msg: String?) = showToast(msg, Toast.LENGTH_LONG)

fun Any?.toJson(): String = Gson().toJson(this)

/** dp to px with the screen density of the app. */
fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

@JvmName("dp2pxOf")
fun Int.dp2px(): Int = dp2px(this)

fun dp2px(dp: Float): Int {
    val density = BasicConfig.INSTANCE.appContext.resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}

/** The activity a context stands for, unwrapping ContextWrappers; null when there is none. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
