package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The game panel's grid gap: every cell keeps half of [space] px on each side, so two cells are
 * [space] apart and the grid's border gets half of it (the rule of RoomGameFuncDialog's grid).
 */
class GameItemSpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space / 2, space / 2, space / 2, space / 2)
    }
}
