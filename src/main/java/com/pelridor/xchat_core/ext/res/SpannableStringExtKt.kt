/*
 * Styles text by finding one occurrence of a target string and applying spans over exactly that
 * range: a colour from getColor, a relative size, a strikethrough, or several of these together.
 * Each helper returns a SpannableStringBuilder, except spanColor, which restyles a TextView's own
 * text in place. Every span uses SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge
 * of the range does not take on the style.
 */
package com.pelridor.xchat_core.ext.res

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView

import androidx.annotation.ColorRes

fun TextView.spanColor(target: String, @ColorRes res: Int) {
    // Building from the current text carries over any spans it already has, so repeated calls on
    // different targets stack their colours.
    val builder = SpannableStringBuilder(this.text)
    // The search starts at 0 with ignoreCase false, so only the first exact match is styled. In
    // "a-b-a" only the first "a" is coloured, and "Vip" does not match "VIP".
    val findText = this.text.indexOf(target, 0, false)
    // When target is absent, the text is left unstyled.
    val startIndex = if (findText < 0) return else findText
    builder.setSpan(ForegroundColorSpan(getColor(res)),
            startIndex,
            startIndex + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Assigning the builder back replaces the view's text with the spanned copy.
    this.text = builder
}

/**
 * String counterpart of spanColor: it returns the styled builder instead of assigning it to a
 * view.
 */
fun spanStringColor(text: String, target: String, @ColorRes res: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    val findText = text.indexOf(target, 0, false)
    // As in spanColor, a missing target returns the text unstyled.
    val startIndex = if (findText < 0) return builder else findText
    builder.setSpan(ForegroundColorSpan(getColor(res)),
            startIndex,
            startIndex + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/** This text with content in the colour spanColor (spanStringColor). */
@JvmName("spanStringColorOf")
fun String.spanStringColor(content: String, @ColorRes spanColor: Int): SpannableStringBuilder = spanStringColor(this, content, spanColor)

/**
 * RelativeSizeSpan scales against the surrounding text size: fontSize 1.5f draws the target 1.5
 * times larger, and 0.8f shrinks it.
 */
inline fun spanStringFontSize(text: String, target: String, fontSize: Float): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    val findText = text.indexOf(target, 0, false)
    val startIndex = if (findText < 0) return builder else findText
    builder.setSpan(
            RelativeSizeSpan(fontSize),
            startIndex,
            startIndex + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * The size and colour spans share the same start and end, so the matched target is both resized
 * and recoloured.
 */
inline fun spanStringFontSizeColor(text: String, target: String, fontSize: Float, @ColorRes res: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    val findText = text.indexOf(target, 0, false)
    val startIndex = if (findText < 0) return builder else findText
    builder.setSpan(
            RelativeSizeSpan(fontSize),
            startIndex,
            startIndex + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(getColor(res)),
            startIndex,
            startIndex + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * Adds a StrikethroughSpan on top of the size and colour spans. All three stay aligned because
 * each uses startIndex and target.length.
 */
inline fun spanStringFontSizeColorAnd(text: String, target: String, fontSize: Float, @ColorRes res: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    val findText = text.indexOf(target, 0, false)
    val startIndex = if (findText < 0) return builder else findText
    builder.setSpan(
            RelativeSizeSpan(fontSize),
            startIndex,
            startIndex + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(getColor(res)),
            startIndex,
            startIndex + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(
            StrikethroughSpan(),
            startIndex,
            startIndex + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * Both targets get the same color and are located independently, so overlapping matches are
 * colored twice. A target that is absent is left uncolored.
 */
inline fun spanStringColor(text: String, target1: String, target2: String, @ColorRes res: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    // Each search is case-sensitive and finds only the first occurrence of its own target.
    val startIndex1 = text.indexOf(target1, 0, false)
    if (startIndex1 >= 0) builder.setSpan(ForegroundColorSpan(getColor(res)),
            startIndex1,
            startIndex1 + target1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    val startIndex2 = text.indexOf(target2, 0, false)
    if (startIndex2 >= 0) builder.setSpan(ForegroundColorSpan(getColor(res)),
            startIndex2,
            startIndex2 + target2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}
