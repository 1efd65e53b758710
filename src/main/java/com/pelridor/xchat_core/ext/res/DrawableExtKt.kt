/*
 * Attaches images to TextViews, either as a start or end compound drawable or as an ImageSpan
 * drawn over one character of a string. Images come from a resource id through ContextCompat or
 * from a URL through loadImageToDrawable, whose callback does the sizing and the setting. Each
 * path calls setBounds before handing the drawable over, because setCompoundDrawables and
 * ImageSpan draw at the bounds they are given. A compound drawable is a dp2px(i) square, or
 * dp2px(i) by dp2px(j). In the span helpers, a non-zero scale gives a 15dp square and zero keeps
 * the intrinsic size.
 */
package com.pelridor.xchat_core.ext.res

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.qualerix.androidx.widget.DpUtil
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.loadImageToDrawable
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_framework.util.config.BasicConfig

/**
 * The loaded drawable is sized to a dp2px(i) square in the callback. A null result still reaches
 * setCompoundDrawables, so it clears all four compound drawables.
 */
fun TextView.drawableStart(url: String, i: Int = 16) {
    url.loadImageToDrawable(context) {
        it?.setBounds(0, 0, dp2px(i), dp2px(i))
        setCompoundDrawables(it, null, null, null)
    }
}

/**
 * When the resource does not resolve, drawable stays null, and passing null to
 * setCompoundDrawables removes any existing compound drawables.
 */
fun TextView.drawableStart(@DrawableRes res: Int, i: Int = 16) {
    val drawable: Drawable? = ContextCompat.getDrawable(context, res)
    if (drawable != null) {
        drawable!!.setBounds(0, 0, dp2px(i), dp2px(i));
    }
    setCompoundDrawables(drawable, null, null, null)
}

/**
 * Same as the resource drawableStart, but the drawable goes into the end slot, which is the third
 * argument, and the other slots are cleared.
 */
fun TextView.drawableEnd(@DrawableRes res: Int, i: Int = 16) {
    val drawable: Drawable? = ContextCompat.getDrawable(context, res)
    if (drawable != null) {
        drawable!!.setBounds(0, 0, dp2px(i), dp2px(i));
    }
    setCompoundDrawables(null, null, drawable, null)
}

fun TextView.clearDrawable() {
    setCompoundDrawables(null, null, null, null)
}

/**
 * Resolves against BasicConfig's application context, so callers need no view or activity.
 */
fun getDrawable(res: Int): Drawable? {
    return ContextCompat.getDrawable(BasicConfig.INSTANCE.appContext, res)
}

/**
 * Allows a non-square start drawable: i = 24 and j = 16 give dp2px(24) wide by dp2px(16) tall.
 */
fun TextView.drawableStart(
        url: String
        , i: Int = 16
        , j: Int = 16
) {
    url.loadImageToDrawable(context) {
        it?.setBounds(0, 0, dp2px(i), dp2px(j))
        setCompoundDrawables(it, null, null, null)
    }
}

/**
 * The ImageSpan covers the last character, so that character is drawn as the image: for "VIP "
 * (length 4) the span runs from 3 to 4. Any non-zero scale selects the 15dp square; it is not a
 * multiplier.
 */
fun TextView.setDrawableEnd(
        text: String
        , @DrawableRes res: Int
        , scale: Int = 0
) {
    val builder = SpannableString(text)

    val len = builder.length

    val drawable = ContextCompat.getDrawable(context, res)

    val dp2px = DpUtil.dp2px(context, 15f)

    // Bounds are set to 15dp only when scale is non-zero; with scale 0 the drawable uses its
    // intrinsic size.
    if (scale != 0) {
        if (drawable != null) {
            drawable!!.setBounds(0, 0, dp2px, dp2px)
        }
    } else if (drawable != null) {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    if (len > 0) builder?.setSpan(ImageSpan(drawable!!, ImageSpan.ALIGN_BOTTOM), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(builder)
}

fun TextView.setDrawableEnd(
        text: String
        , url: String
        , scale: Int = 0
) {
    val builder = SpannableString(text)

    val len = builder.length

    url.loadImageToDrawable(context) {
        // A failed load returns before setText, so the view keeps its previous text.
        if (it == null) return@loadImageToDrawable
        val dp2px = DpUtil.dp2px(context, 15f)
        if (scale != 0) {
            it?.setBounds(0, 0, dp2px, dp2px)
        } else {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }

        if (len > 0) builder?.setSpan(ImageSpan(it!!, ImageSpan.ALIGN_BOTTOM), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(builder)
    }
}


inline fun setDrawableAt(
        textView: TextView
        , text: String
        , url: String
        , scale: Int = 0
        , index: Int
) {

    // index is 1-based. For "abc", index 3 spans 2 to 3 and replaces "c", while 0 or 4 shows the
    // toast and changes nothing.
    if (index > text.length || index < 1) {
        "index out of array".toast()
        return
    }

    val builder = SpannableString(text)

    url.loadImageToDrawable(textView.context) {
        // Only a loaded drawable sets the text; on null the view is left as it was.
        it?.let {
            val dp2px = DpUtil.dp2px(textView.context, 15f)
            if (scale != 0) {
                it.setBounds(0, 0, dp2px, dp2px)
            } else {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }
            builder.setSpan(ImageSpan(it, ImageSpan.ALIGN_BOTTOM), index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.setText(builder)
        }
    }
}
