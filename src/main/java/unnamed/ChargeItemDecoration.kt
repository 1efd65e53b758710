package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The wallet's recharge grid spacing: [edge] at both sides of a row, [spacing] between cells (all
 * cells keep one width), [top] above each cell. The first [headerCount] rows (the list's headers)
 * get none.
 */
class ChargeItemDecoration(
    private val edge: Int,
    private val top: Int,
    private val spacing: Int,
    private val headerCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) - headerCount
        if (position < 0) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        val perCell = (edge * 2 + spacing * (spanCount - 1)) / spanCount
        val start = edge + column * (spacing - perCell)
        outRect.left = start
        outRect.right = perCell - start
        outRect.top = top
    }
}
