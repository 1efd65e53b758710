package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.micro.MultiShowNormalItemMicroView
import com.pelridor.xchat_core.manager.AvRoomDataManager

/**
 * The seats of the multi-show room's seat grid (MultiShowMicroListView): one
 * MultiShowNormalItemMicroView a cell (multi_show_micro_list_item), cell n showing mic position
 * n + 1 (the admin's seat -1 and the boss's 0 stand beside the grid), each bound to the room's queue for its seat.
 */
class MicroListHolder : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var micCount = 6

    /** Who hears the seats' clicks (the list's host). */
    @JvmField
    var hostView: RoomMicListener? = null

    /** The list the seats are laid out in, while attached to one. */
    @JvmField
    var container: ViewGroup? = null

    override fun getItemCount(): Int = micCount

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        container = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        container = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.multi_show_micro_list_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val micPosition = position + 1
        val seat = holder.itemView.findViewById<MultiShowNormalItemMicroView>(R.id.microView) ?: return
        seat.setOnMicroItemClickListener(hostView)
        seat.bind(micPosition, AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition))
    }

    /** The seat view showing [micPosition], while its cell is laid out. */
    fun getMicroView(micPosition: Int): BaseMultiShowMicroView? {
        val list = container as? RecyclerView ?: return null
        val cell = list.findViewHolderForAdapterPosition(
            AvRoomDataManager.get().multiShowGetMicroViewPositionByMicPosition(micPosition)
        ) ?: return null
        return cell.itemView.findViewById<MultiShowNormalItemMicroView>(R.id.microView)
    }
}
