package com.caltevio.mobile.ui.widget.nine

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.math.min
import unnamed.NineGridViewAdapter

/**
 * The pictures of a post in a grid of square cells: one picture spans two thirds of the width,
 * four sit two by two, any other count three a row; at most nine are shown.
 */
class NineGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val spacing = (4 * resources.displayMetrics.density).toInt()

    private val shown: Int get() = min(childCount, 9)

    private val columns: Int get() = if (shown == 4) 2 else min(shown, 3)

    private fun cellSize(width: Int): Int =
        if (shown == 1) width * 2 / 3 else (width - spacing * 2) / 3

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (shown == 0) {
            setMeasuredDimension(width, 0)
            return
        }
        val cell = cellSize(width)
        val cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) {
            getChildAt(i).measure(cellSpec, cellSpec)
        }
        val rows = (shown + columns - 1) / columns
        setMeasuredDimension(width, rows * cell + (rows - 1) * spacing)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cell = cellSize(r - l)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Pictures past the ninth are not shown.
            if (i >= 9) {
                child.layout(0, 0, 0, 0)
                continue
            }
            val left = (i % columns) * (cell + spacing)
            val top = (i / columns) * (cell + spacing)
            child.layout(left, top, left + cell, top + cell)
        }
    }

    /** One cell a picture of [adapter] (at most nine), drawn by it; a tap goes to its item handler. */
    fun setAdapter(adapter: NineGridViewAdapter) {
        removeAllViews()
        adapter.pictures.orEmpty().take(9).forEachIndexed { index, picture ->
            val cell = ImageView(context)
            cell.scaleType = ImageView.ScaleType.CENTER_CROP
            cell.setOnClickListener { view -> adapter.itemHandler?.invoke(view, index) }
            addView(cell)
            adapter.loadImage(cell, picture)
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
}
