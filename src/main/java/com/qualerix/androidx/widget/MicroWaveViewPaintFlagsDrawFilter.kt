/*
 * Lazily creates one draw filter that clears no paint flags and sets antialiasing and bitmap
 * filtering.
 */
package com.qualerix.androidx.widget

import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter

/**
 * 绘制时开启抗锯齿和位图过滤的过滤器。
 */
internal val MicroWaveViewPaintFlagsDrawFilter by lazy {
    PaintFlagsDrawFilter(
        0,
        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    )
}
