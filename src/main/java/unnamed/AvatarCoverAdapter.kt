/*
 * Builds each cover-flow cell in code rather than from a layout: a square ImageView created per
 * holder, then filled by position from the resource list, which is only read here.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The avatars of the match dialog's cover flow (MatchCallDialog): one picture a drawable
 * resource, in the given order.
 */
class AvatarCoverAdapter(private val avatarResIds: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 64 dp turned into pixels, used for both sides so every avatar is square.
        val size = ScreenMetricsUtil.dpToPx(parent.context, 64f)
        val imageView = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // An anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return object : RecyclerView.ViewHolder(imageView) {}
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ImageViews.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageResource(avatarResIds[position])
    }

    override fun getItemCount(): Int = avatarResIds.size
}
