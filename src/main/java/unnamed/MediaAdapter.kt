package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.luck.picture.lib.entity.LocalMedia

/**
 * The photos picked for a new post, in a grid: each cell shows its picture and a delete button
 * (handed to [callback] with the cell's position); while fewer than [selectMax] are picked, a last
 * cell opens the picker again with the current choice (AddMediaClickListener).
 */
class MediaAdapter(
    @JvmField val activity: FragmentActivity,
    private val callback: Callback,
) : RecyclerView.Adapter<MediaAdapter.Holder>() {

    interface Callback {
        fun onDelete(position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_image)
        val add: View = view.findViewById(R.id.iv_add)
        val delete: View = view.findViewById(R.id.iv_delete)
    }

    @JvmField
    val data: MutableList<LocalMedia> = ArrayList()

    @JvmField
    var selectMax = 9

    /** The picked photos, handed back to the picker so they show as chosen. */
    val selectedList: ArrayList<LocalMedia>
        get() = ArrayList(data)

    override fun getItemCount(): Int = if (data.size < selectMax) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_advanced_match_media_slot, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Cells are reused, so each branch sets all three views and the click listeners.
        if (position >= data.size) {
            holder.image.visibility = View.GONE
            holder.add.visibility = View.VISIBLE
            holder.delete.visibility = View.GONE
            holder.delete.setOnClickListener(null)
            holder.itemView.setOnClickListener(AddMediaClickListener(this))
            return
        }
        val media = data[position]
        holder.image.visibility = View.VISIBLE
        holder.add.visibility = View.GONE
        holder.delete.visibility = View.VISIBLE
        holder.itemView.setOnClickListener(null)
        // The compressed copy is shown when there is one, as it is the file that is uploaded.
        GlideImageLoader.loadImageWithDefaults(holder.image, media.compressPath?.takeIf { it.isNotEmpty() } ?: media.realPath)
        holder.delete.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                callback.onDelete(current)
            }
        }
    }
}
