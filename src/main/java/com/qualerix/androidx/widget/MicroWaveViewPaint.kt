/*
 * Lazily creates one shared Paint with antialiasing and bitmap filtering enabled.
 */
package com.qualerix.androidx.widget

import android.graphics.Paint

/**
 * 用来绘图的画笔。
 */
internal val MicroWaveViewPaint by lazy {
    Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }
}
