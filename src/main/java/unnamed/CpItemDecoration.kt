package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The CP space's horizontal reward row: [spacing] px between neighbouring items (the screen
 * computes it so that four items fill the row), none before the first; in RTL the gap is on the
 * other side.
 */
class CpItemDecoration(private val spacing: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = spacing.toInt()
        } else {
            outRect.left = spacing.toInt()
        }
    }
}
