package unnamed

import com.caltevio.mobile.room.autoreply.AdvancedMatchMediaSlotAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A tap on an image slot of the auto-reply media grid: kind 0 its delete button (onDeleteClick),
 * kind 1 the slot itself (onItemClick). The slot is read at tap time, as holders are reused.
 */
class SlotClickAction(
    private val adapter: AdvancedMatchMediaSlotAdapter,
    private val holder: BaseViewHolder,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val slot = adapter.getItem(holder.adapterPosition) ?: return
        if (kind == 0) adapter.onDeleteClick?.invoke(slot) else adapter.onItemClick?.invoke(slot)
    }
}
