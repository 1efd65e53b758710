package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list's day headers: a band of [height] pixels above the first row of each group that
 * [provider] names, painted in [color] with the group's name, or the header view the provider
 * makes; the header of the top row's group stays pinned at the top until the next group pushes it
 * up. The name is drawn at the start side when [alignedLeft], else at the end side.
 */
class DividerDecoration(private val provider: StickyHeaderProvider) : RecyclerView.ItemDecoration() {
    var height: Int = 0
    var alignedLeft: Boolean = true
    var color: Int = 0
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 36f; color = 0xFF666666.toInt() }
    private val textPadding = 30f

    private fun isFirstInGroup(position: Int): Boolean {
        val group = provider.formatRecordDate(position) ?: return false
        return position == 0 || group != provider.formatRecordDate(position - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = height
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val group = provider.formatRecordDate(position) ?: continue
            // The top row always shows its group's header; the others only where a group starts.
            if (i != 0 && !isFirstInGroup(position)) continue
            var bottom = maxOf(height, child.top)
            if (i == 0) {
                val next = position + 1
                if (next < state.itemCount && provider.formatRecordDate(next) != group && child.bottom < bottom) {
                    bottom = child.bottom
                }
            }
            drawHeader(c, position, group, left, right, bottom - height, bottom)
        }
    }

    private fun drawHeader(c: Canvas, position: Int, group: String, left: Int, right: Int, top: Int, bottom: Int) {
        val header = provider.createRecordHeaderView(position)
        if (header != null) {
            header.measure(
                View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            header.layout(0, 0, right - left, height)
            c.save()
            c.translate(left.toFloat(), top.toFloat())
            header.draw(c)
            c.restore()
            return
        }
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        val baseline = (top + bottom) / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        if (alignedLeft) {
            textPaint.textAlign = Paint.Align.LEFT
            c.drawText(group, left + textPadding, baseline, textPaint)
        } else {
            textPaint.textAlign = Paint.Align.RIGHT
            c.drawText(group, right - textPadding, baseline, textPaint)
        }
    }
}
