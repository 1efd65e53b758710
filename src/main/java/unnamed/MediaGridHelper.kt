/*
 * Turns a RecyclerView into a three-column media grid. Repeated calls neither stack spacing
 * decorations nor reset the same adapter.
 */
package unnamed

import kotlin.jvm.internal.Ref
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.autoreply.AdvancedMatchMediaSlotAdapter

object MediaGridHelper {
    @JvmStatic
    fun setupMediaGrid(recyclerView: RecyclerView, mediaAdapter: AdvancedMatchMediaSlotAdapter) {
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val layoutManager = recyclerView.layoutManager
        // The layout manager is replaced only when it is not already a grid with exactly 3 spans.
        if (layoutManager !is GridLayoutManager || layoutManager.spanCount != 3) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        }
        // This tag marks that spacing was already added. Without it, each call would add one more
        // decoration and widen the gaps.
        val tag = recyclerView.getTag(R.id.iv_image)
        if (tag != true) {
            // 5 dp converted to pixels and truncated, e.g. density 2.75 gives 13 px.
            val spacingPx = (recyclerView.resources.displayMetrics.density * 5).toInt()
            recyclerView.addItemDecoration(SpacingItemDecoration(Ref.FloatRef().apply { element = spacingPx.toFloat() }))
            recyclerView.setTag(R.id.iv_image, true)
        }
        // The identity check skips reassigning an adapter that is already attached.
        if (recyclerView.adapter !== mediaAdapter) {
            recyclerView.adapter = mediaAdapter
        }
    }
}
