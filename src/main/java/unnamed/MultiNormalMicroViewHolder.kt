package unnamed

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.multi.MultiContributeView
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager

/**
 * One seat cell of the multi-person video room (multi_normal_micro_item, MultiVideoMicroAdapter):
 * the seat's member, lock and mic states, its video surface container, its diamonds and their
 * senders. MultiVideoMicroAdapter fills the seat states; this holder keeps the seat's queue info
 * and listeners, draws the member over the surface, the diamonds and the empty seat.
 */
class MultiNormalMicroViewHolder(itemView: View, val surfaceViews: SparseArray<MicroItemView>?) :
    RecyclerView.ViewHolder(itemView) {

    val frSurface: FrameLayout = itemView.findViewById(R.id.fr_multi_micro_surface)
    val groupTip: Group = itemView.findViewById(R.id.group_multi_micro_tip)
    val ivAvatar: ImageView = itemView.findViewById(R.id.iv_multi_micro_avatar)
    val ivHead: ImageView = itemView.findViewById(R.id.iv_multi_micro_head)
    val ivBubble: SVGAImageView = itemView.findViewById(R.id.iv_multi_micro_bubble)
    val llMember: LinearLayout = itemView.findViewById(R.id.ll_multi_micro_member)
    val tvNickname: TextView = itemView.findViewById(R.id.tv_multi_micro_nickname)
    val tvDiamond: TextView = itemView.findViewById(R.id.tv_multi_micro_diamond)
    val llLock: LinearLayout = itemView.findViewById(R.id.ll_multi_micro_lock)
    val llUnLock: LinearLayout = itemView.findViewById(R.id.ll_multi_micro_unlock)
    val ivMicTip: ImageView = itemView.findViewById(R.id.iv_multi_micro_mic_tip)
    val ivNoMicTip: ImageView = itemView.findViewById(R.id.iv_multi_micro_no_mic_tip)
    val ivAddTip: ImageView = itemView.findViewById(R.id.iv_multi_micro_add_tip)
    val tvMicPosition: TextView = itemView.findViewById(R.id.tv_multi_micro_position)
    val flGiftPrompt: FrameLayout = itemView.findViewById(R.id.fl_multi_micro_gift_prompt)
    val ivCountdown: ImageView = itemView.findViewById(R.id.iv_multi_micro_countdown)
    val contributeView: MultiContributeView = itemView.findViewById(R.id.multi_micro_contribute)

    /** The seat this cell shows (-1 the owner's, -2 none). */
    var micPosition = -2

    private var callback: RoomMicListener? = null
    private var queueInfo: RoomQueueInfo? = null
    private var attached = true
    private var delayHandleTask = false
    private var pendingHandleQueue: ArrayDeque<Runnable>? = null

    init {
        // A member's cell opens the member; an empty open seat asks to go up on it.
        itemView.setOnClickListener {
            val member = queueInfo?.mChatRoomMember
            if (member != null) {
                callback?.onMemberClick(member)
            } else if (queueInfo?.mRoomMicInfo?.isMicLock != true) {
                callback?.onMicSeatClick(micPosition)
            }
        }
    }

    fun setCallback(callback: RoomMicListener?) {
        this.callback = callback
    }

    /** The action of the seat's gift prompt. */
    fun setActionListener(listener: View.OnClickListener?) {
        flGiftPrompt.setOnClickListener(listener)
    }

    fun setQueueMemberInfo(info: RoomQueueInfo?) {
        queueInfo = info
    }

    /** Whether the cell is bound to its seat; refreshes held back until then run when it is. */
    fun setAttack(attached: Boolean) {
        this.attached = attached
        runPending()
    }

    /** While set, the seat's refreshes are held back in the pending queue. */
    fun setIsDelayHandleTask(delay: Boolean) {
        delayHandleTask = delay
        runPending()
    }

    fun setPendingHandleQueue(queue: ArrayDeque<Runnable>?) {
        pendingHandleQueue = queue
    }

    private fun runPending() {
        if (!attached || delayHandleTask) return
        val queue = pendingHandleQueue ?: return
        while (queue.isNotEmpty()) {
            queue.removeFirst().run()
        }
    }

    private fun handle(task: Runnable) {
        if (!attached || delayHandleTask) {
            val queue = pendingHandleQueue ?: ArrayDeque<Runnable>().also { pendingHandleQueue = it }
            queue.addLast(task)
        } else {
            task.run()
        }
    }

    /**
     * Draws the seated member: the nick, and the avatar over the surface while [showAvatar] (the
     * member's video is audio only or has not shown a frame yet), else the video surface.
     */
    fun refreshView(member: IMChatRoomMember, showAvatar: Boolean) {
        tvNickname.text = member.nick
        if (showAvatar) {
            ivAvatar.visibility = View.VISIBLE
            GlideImageLoader.loadCircleAvatar(ivAvatar, member.avatar)
            frSurface.visibility = View.INVISIBLE
        } else {
            ivAvatar.visibility = View.GONE
            frSurface.visibility = View.VISIBLE
        }
    }

    /** The diamonds the seat's member received in this room, and their senders; none on an empty seat. */
    fun refreshDiamond(micPosition: Int, info: RoomQueueInfo?) {
        handle(Runnable {
            val member = info?.mChatRoomMember
            val diamond = if (member == null) null else
                AvRoomDataManager.get().getMicDiamond(member.account?.toLongOrNull() ?: 0L)
            tvDiamond.text = diamond?.transformDiamondNum() ?: "0"
            // Seat -2 keeps its contribute view as it is, as the adapter's empty branch does.
            if (micPosition != -2) {
                contributeView.setupMultiContributeView(diamond?.senders)
            }
        })
    }

    /** The empty seat: no member, no lock, no surface; the seat number (or the add mark on -1). */
    fun initEmpty(micPosition: Int) {
        this.micPosition = micPosition
        llMember.visibility = View.GONE
        llLock.visibility = View.GONE
        llUnLock.visibility = View.VISIBLE
        groupTip.visibility = View.GONE
        ivMicTip.visibility = View.GONE
        ivNoMicTip.visibility = View.GONE
        flGiftPrompt.visibility = View.GONE
        ivCountdown.visibility = View.GONE
        GlideImageLoader.cancelLoad(ivAvatar)
        ivAvatar.visibility = View.GONE
        frSurface.removeAllViews()
        HeadwearLoader.loadHeadwear(ivHead, "", false)
        SvgaLoader.loadSvga(ivBubble, "")
        tvNickname.text = ""
        tvDiamond.text = "0"
        when (micPosition) {
            -2 -> {
                ivAddTip.visibility = View.GONE
                tvMicPosition.visibility = View.GONE
            }
            -1 -> {
                contributeView.setupMultiContributeView(null)
                ivAddTip.visibility = View.VISIBLE
                tvMicPosition.visibility = View.GONE
            }
            else -> {
                contributeView.setupMultiContributeView(null)
                ivAddTip.visibility = View.GONE
                tvMicPosition.visibility = View.VISIBLE
                tvMicPosition.text = (micPosition + 2).toString()
            }
        }
    }
}
