package com.caltevio.mobile.ui.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.AspectRatioPicker

/**
 * The seat grids' layout: [spanCount] columns of equal cells, each cell [cellRatio] times as high as
 * it is wide. An item takes the columns and rows its [AspectRatio][unnamed.AspectRatio] from
 * [spanLookup] gives (2 by 2 for a big first seat) and goes to the first free place, row by row.
 * The grids hold a few seats, all laid out at once; they don't scroll.
 */
class XSpannedGridLayoutManager(
    private val spanLookup: AspectRatioPicker,
    private val spanCount: Int,
    private val cellRatio: Float
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = false

    /** Each item's cell: column, row, columns, rows. */
    private fun place(itemCount: Int): List<IntArray> {
        val taken = ArrayList<BooleanArray>()
        val cells = ArrayList<IntArray>(itemCount)
        for (position in 0 until itemCount) {
            val span = spanLookup.getItemSpanSize(position)
            val columns = span.width.coerceIn(1, spanCount)
            val rows = span.height.coerceAtLeast(1)
            var row = 0
            var column = -1
            while (column < 0) {
                while (taken.size < row + rows) taken.add(BooleanArray(spanCount))
                column = (0..spanCount - columns).firstOrNull { c ->
                    (row until row + rows).all { r -> (c until c + columns).none { taken[r][it] } }
                } ?: -1
                if (column < 0) row++
            }
            for (r in row until row + rows) for (c in column until column + columns) taken[r][c] = true
            cells.add(intArrayOf(column, row, columns, rows))
        }
        return cells
    }

    private fun cellWidth(totalWidth: Int): Int = (totalWidth - paddingLeft - paddingRight) / spanCount

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val width = View.MeasureSpec.getSize(widthSpec)
        // The adapter's count: with a fixed size, the state's count is set only at the first layout, after this measure.
        val rows = place(itemCount).maxOfOrNull { it[1] + it[3] } ?: 0
        val height = paddingTop + paddingBottom + rows * (cellWidth(width) * cellRatio).toInt()
        setMeasuredDimension(width, if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY)
            View.MeasureSpec.getSize(heightSpec) else height)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0 || spanCount <= 0) return
        val cellWidth = cellWidth(width)
        val cellHeight = (cellWidth * cellRatio).toInt()
        place(state.itemCount).forEachIndexed { position, (column, row, columns, rows) ->
            val view = recycler.getViewForPosition(position)
            addView(view)
            val itemWidth = cellWidth * columns
            val itemHeight = cellHeight * rows
            view.measure(
                View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY)
            )
            val left = paddingLeft + column * cellWidth
            val top = paddingTop + row * cellHeight
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight)
        }
    }
}
