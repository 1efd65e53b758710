package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.erban.databinding.ListItemMicroBinding
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager

/**
 * One seat of the audio room's seat grid (list_item_micro, bound by the app module's binding):
 * the seat's queue info as last bound, its listener and backgrounds, and the empty, locked and
 * released states. The seat adapter fills the occupied state; this holder owns the rest.
 */
class MicSeatViewHolder(val binding: ListItemMicroBinding) : RecyclerView.ViewHolder(binding.root) {
    var listener: RoomMicListener? = null

    /** The seat's queue info at the last bind (null: an empty seat). */
    var roomInfo: RoomQueueInfo? = null

    /** The seat index this holder was last bound for. */
    var seatPosition: Int = -1

    /** A member or a seat state was bound since the seat was last shown empty. */
    var isBound = false

    /** A headwear animation is being loaded for this seat, under [loadTag]. */
    var isLoading = false
    var loadTag: String? = null

    /** The seat view was released with its panel; a late load must not touch it. */
    var isReleased = false

    /** The room's custom seat backgrounds (both set, or neither applies). */
    var topBackground: String? = null
    var bottomBackground: String? = null

    init {
        // a seat with no member: the room's listener takes the tap (the voice room opens its mic queue)
        binding.root.setOnClickListener { if (roomInfo?.mChatRoomMember == null) listener?.onMicSeatClick(seatPosition) }
    }

    /** A locked seat shows the lock; an open one the up-mic mark; with the room's seat style, its picture of that state. */
    fun setMicLock(locked: Boolean) {
        binding.lockImage.visibility = if (locked) View.VISIBLE else View.GONE
        binding.upImage.visibility = if (locked) View.GONE else View.VISIBLE
        val style = if (locked) bottomBackground else topBackground
        binding.ivCustomBg.visibility = if (style.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!style.isNullOrEmpty()) GlideImageLoader.loadImageNoFade(binding.ivCustomBg, style)
    }

    /** No member and no seat state: the seat's number and the up-mic mark only. */
    fun showEmpty() {
        isBound = false
        clearViews()
        binding.nick.text = (bindingAdapterPosition + 1).toString()
        binding.charmTv.visibility = View.INVISIBLE
        binding.ivMicGender.visibility = View.GONE
        binding.ivRoomManager.visibility = View.GONE
        binding.muteImage.visibility = View.GONE
        binding.tvGameScore.visibility = View.GONE
        binding.lockImage.visibility = View.GONE
        binding.upImage.visibility = View.VISIBLE
        binding.waveView.stop()
    }

    /** Drops the seat's pictures and animations, so a recycled or released seat holds none. */
    fun clearViews() {
        loadTag = null
        isLoading = false
        GlideImageLoader.cancelLoad(binding.avatar)
        binding.avatar.setImageDrawable(null)
        GlideImageLoader.cancelLoad(binding.ivHeadwear)
        binding.ivHeadwear.setImageDrawable(null)
        binding.svgaWear.stopAnimation(true)
        binding.svgaWear.visibility = View.INVISIBLE
    }

    /** The diamonds the member of seat [position] received in this room on the charm label; none on a seat without a member. */
    fun updateDiamond(position: Int, info: RoomQueueInfo?) {
        val member = info?.mChatRoomMember
        if (member == null) {
            binding.charmTv.visibility = View.INVISIBLE
            return
        }
        val diamond = AvRoomDataManager.get().getMicDiamond(member.account?.toLongOrNull() ?: 0L)
        binding.charmTv.text = diamond?.transformDiamondNum() ?: "0"
        binding.charmTv.visibility = View.VISIBLE
    }

    /** A seat shown again resumes its headwear animation. */
    fun onViewAttached() {
        if (isBound && !isReleased && binding.svgaWear.drawable != null) {
            binding.svgaWear.g()
        }
    }
}
