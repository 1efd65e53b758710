/*
 * Item decoration that adds a gap on the right of each RecyclerView child. The width is read from
 * the shared float reference each time offsets are computed, then truncated to whole pixels.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class SpacingItemDecoration(val spacing: Ref.FloatRef): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = spacing.element.toInt()
    }
}
