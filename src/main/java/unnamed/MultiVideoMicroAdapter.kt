/*
 * Binds the mic seats of a multi video room, one MultiNormalMicroViewHolder per seat. For each
 * adapter position it asks AvRoomDataManager for the seat's mic position and queue info, then
 * draws one of three states: an occupied seat with member, mic icons and a video surface, a vacant
 * seat that has mic info (locked or open), or an empty seat. A holder keeps the surfaceViews array
 * it was given in onCreateViewHolder, so assigning surfaceViews later reaches only holders created
 * after that. A "diamond" payload refreshes just the diamond part, and recycling resets the holder
 * to the empty state.
 */
package unnamed

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager

class MultiVideoMicroAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handed to each holder on bind; cleared once the adapter leaves its RecyclerView, so binds
     * after that pass null to the holders.
     */
    var callback: RoomMicListener? = null
    /**
     * Read only when holders are created; the surfaces are later looked up by micInfo.position.
     */
    var surfaceViews: SparseArray<MicroItemView>? = null
    /**
     * The only source of getItemCount; after changing it the RecyclerView must be notified before
     * it sees the new count.
     */
    @JvmField
    var itemCount = 0

    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * The id is the position itself, so an id follows the seat slot, not the member sitting there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Full bind: works out the seat's state from the queue info and updates every view of the
     * holder for that state.
     */
    override fun onBindViewHolder(bindHolder: RecyclerView.ViewHolder, position: Int) {
        val holder: MultiNormalMicroViewHolder = bindHolder as MultiNormalMicroViewHolder
        LogUtil.d(TAG, "itemNum :$itemCount ; position : $position")
        // The view position and the mic position can differ, so every lookup below uses
        // micPosition.
        val micPosition: Int = AvRoomDataManager.get().getMicPositionByMicroViewPosition(position)
        val roomQueueMemberInfo: RoomQueueInfo? =
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
        holder.setCallback(callback)
        val ivMicTip = holder.ivMicTip
        val ivNoMicTip = holder.ivNoMicTip
        val ivAddTip = holder.ivAddTip
        val llMember = holder.llMember
        val llLock = holder.llLock
        val llUnLock = holder.llUnLock
        val ivAvatar = holder.ivAvatar
        val groupTip = holder.groupTip
        val frSurface = holder.frSurface
        val tvMicPosition = holder.tvMicPosition
        holder.micPosition = micPosition
        ValueLogHelper.logInt(micPosition, "MultiVideoNormalMicroViewHolder >> bind >> micPosition : ", "room_log-->IM")
        holder.setQueueMemberInfo(roomQueueMemberInfo)
        // No queue info at all: the seat is drawn empty and nothing else is touched.
        if (roomQueueMemberInfo == null) {
            holder.initEmpty(micPosition)
            return
        }
        // These outer values decide which branch runs and drive the mic icons after the surface
        // block.
        val micInfo = roomQueueMemberInfo.mRoomMicInfo
        val chatRoomMember = roomQueueMemberInfo.mChatRoomMember
        if (chatRoomMember != null) {
            holder.setAttack(true)
            LogUtil.d(
                "room_log-->IM",
                "setQueueMemberInfo : $roomQueueMemberInfo ; micPosition : $micPosition"
            )
            var micInfo = roomQueueMemberInfo.mRoomMicInfo
            val chatRoomMember = roomQueueMemberInfo.mChatRoomMember
            // The surface block runs only when the seat has mic info; the labels and mic icons
            // below run either way.
            micInfo?.let {
                if (groupTip != null) {
                    groupTip.visibility = if (it.isBackgroundState) View.VISIBLE else View.GONE
                }
                // The avatar is loaded only in background state, when groupTip is shown; otherwise
                // a pending load is cancelled.
                if (it.isBackgroundState) {
                    GlideImageLoader.loadCircleAvatar(ivAvatar, chatRoomMember.avatar)
                } else {
                    GlideImageLoader.cancelLoad(ivAvatar)
                }
                LogUtil.d("room_log-->IM", "renderSurfaceState")
                val surface: MicroItemView?
                surface = holder.surfaceViews?.get(micInfo.position) ?: return@let
                // The surface may currently belong to another mic position; the member at
                // renderedPos decides whether its video can be kept.
                val renderedPos = surface.micPosition
                LogUtil.d("room_log-->IM", "renderSurfaceState count ${frSurface?.childCount}")
                val account2 = chatRoomMember.account
                val localMember =
                    AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(renderedPos)
                // Fast path: the same account is already rendering on this surface, so only the
                // holder views are refreshed and the surface is not attached or set up again.
                if (localMember?.mChatRoomMember != null && localMember.mRoomMicInfo != null && surface.rendering) {
                    val currentAccount = localMember.mChatRoomMember.account
                    if (account2 == currentAccount) {
                        // Mirror flag: for the room owner it is isAudioMedia alone; for others it
                        // is also true while the surface has not rendered. Example: non-owner,
                        // video media, renderSuccess false gives true.
                        var isMirror = !surface.renderSuccess
                        if (AvRoomDataManager.get().isOwner(chatRoomMember.account)) {
                            isMirror = micInfo.isAudioMedia
                            holder.refreshView(chatRoomMember, isMirror)
                            LogUtil.d(
                                "room_log-->IM",
                                "renderSurfaceState >> isRenderRtcStarted >>1" + " position : " + micInfo.position + "  " + micInfo.isAudioMedia
                            )
                        } else {
                            holder.refreshView(
                                chatRoomMember,
                                micInfo.isAudioMedia || isMirror
                            )
                            LogUtil.d(
                                "room_log-->IM",
                                "renderSurfaceState >> isRenderRtcStarted >>2" + " position : " + micInfo.position + "  " + micInfo.isAudioMedia + " " + isMirror
                            )
                        }
                        return@let
                    }
                }
                LogUtil.d(
                    "room_log-->IM",
                    "renderSurfaceState >> refreshView00 >> position : " + micInfo.position
                )
                // The same mirror rule as the fast path, for a surface that has to be attached
                // again.
                var isMirror = micInfo.isAudioMedia || !surface.renderSuccess
                if (AvRoomDataManager.get().isOwner(chatRoomMember.account)) {
                    isMirror = micInfo.isAudioMedia
                }
                holder.refreshView(chatRoomMember, isMirror)
                // Moves the surface into this holder's frame before any render is set up.
                surface.setContainer(frSurface)
                val ctx = surface.context
                val roomQueueInfo1 =
                    AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(renderedPos)
                LogUtil.d(
                    "room_log-->IM",
                    "MultiVideoMicroItemView : refreshView roomQueueInfo == $roomQueueInfo1"
                )
                // Without a member and mic info at renderedPos, nothing is set up and the surface
                // only stays attached.
                if (roomQueueInfo1?.mChatRoomMember != null && roomQueueInfo1.mRoomMicInfo != null) {
                    val queueMember = roomQueueInfo1.mChatRoomMember
                    val queueAccount = queueMember.account
                    if (AvRoomDataManager.get().isOwner(queueAccount)) {
                        LogUtil.d("room_log-->IM", "refreshView isOwner true")
                        // An existing renderView is reused; setupRender runs only when none exists
                        // yet.
                        if (surface.renderView != null) {
                            LogUtil.i("room_log-->IM", "refreshView isOwner true has init")
                        } else {
                            surface.setupRender(true)
                        }
                    } else {
                        if (surface.renderView != null) {
                            LogUtil.i("room_log-->IM", "refreshView isOwner false has init")
                        } else {
                            LogUtil.d("room_log-->IM", "refreshView isOwner false")
                            // For a non-owner the render view is then wired to that account's
                            // remote video stream.
                            surface.setupRender(false)
                            val render = surface.renderView
                            if (render != null) {
                                LogUtil.i(
                                    "room_log-->IM",
                                    "renderRoomOwnerByRemote -- queueAccount : $queueAccount"
                                )
                                // The account must be numeric text: toInt throws
                                // NumberFormatException otherwise.
                                val remoteView = RtcEngineManager.get().createVideoDisplayCanvas(
                                    queueAccount.toInt(),
                                    render
                                )
                                RtcEngineManager.get().setupRemoteVideo(remoteView)
                                // Falls back to the item view's context when the surface has none.
                                val color = ContextCompat.getColor(ctx ?: holder.itemView.context, R.color.transparent)
                                surface.renderView?.setBackgroundColor(color)
                                // Marks the surface so the next bind for the same account takes
                                // the fast path.
                                surface.rendering = true
                            }
                        }
                    }
                } else {
                    LogUtil.i(
                        "room_log-->IM",
                        "MultiVideoMicroItemView : refreshView roomQueueInfo == null"
                    )
                }
            }
            // Occupied seat: lock views hidden, member views shown; the diamond text starts at "0"
            // before refreshDiamond runs.
            llUnLock?.visibility = View.GONE
            llLock?.visibility = View.GONE
            llMember?.visibility = View.VISIBLE
            holder.tvNickname?.text = chatRoomMember.nick
            holder.tvDiamond?.text = "0"
            // Label rule: -1 shows the add tip, -2 hides the label, any other position shows
            // micPosition + 2, so 3 shows "5".
            if (micPosition == -1) {
                ivAddTip?.visibility = View.VISIBLE
                tvMicPosition?.visibility = View.GONE
            } else {
                ivAddTip?.visibility = View.GONE
                tvMicPosition?.visibility = if (micPosition == -2) View.GONE else View.VISIBLE
                tvMicPosition?.text = (micPosition + 2).toString()
            }
            val isOwner = AvRoomDataManager.get().isOwner(chatRoomMember.account)
            // Without mic info the mic tip is shown and the no-mic tip hidden.
            if (micInfo == null) {
                ivMicTip?.visibility = View.VISIBLE
                ivNoMicTip?.visibility = View.GONE
            } else {
                if (isOwner) {
                    // For the owner, a muted mic always shows the mic tip; otherwise both tips
                    // follow the RTC engine's own mute state.
                    if (micInfo.isMicMute) {
                        ivMicTip?.visibility = View.VISIBLE
                        ivNoMicTip?.visibility = View.GONE
                    } else {
                        ivMicTip?.visibility = if (RtcEngineManager.get().isMute) View.VISIBLE else View.GONE
                        ivNoMicTip?.visibility = if (RtcEngineManager.get().isMute) View.GONE else View.VISIBLE
                    }
                } else {
                    // For other members both tips follow only the seat's isMicMute flag.
                    ivMicTip?.visibility = if (micInfo.isMicMute) View.VISIBLE else View.GONE
                    ivNoMicTip?.visibility = if (micInfo.isMicMute) View.GONE else View.VISIBLE
                }
            }
            holder.refreshDiamond(micPosition, roomQueueMemberInfo)
        } else if (micInfo != null) {
            holder.setAttack(true)
            LogUtil.d(
                "room_log-->IM",
                "roomMicInfo : $micInfo ; micPosition : $micPosition"
            )
            llUnLock?.visibility = if (micInfo.isMicLock) View.GONE else View.VISIBLE
            llLock?.visibility = if (micInfo.isMicLock) View.VISIBLE else View.GONE
            holder.flGiftPrompt?.visibility = View.GONE
            llMember?.visibility = View.GONE
            holder.ivCountdown?.visibility = View.GONE
            ivNoMicTip?.visibility = View.GONE
            ivMicTip?.visibility = View.GONE
            groupTip?.visibility = View.GONE
            GlideImageLoader.cancelLoad(ivAvatar)
            // Drops any video surface left in the frame from an earlier member.
            frSurface?.removeAllViews()
            HeadwearLoader.loadHeadwear(holder.ivHead, "", false)
            SvgaLoader.loadSvga(holder.ivBubble, "")
            holder.refreshDiamond(micPosition, roomQueueMemberInfo)
            // At -2 neither the add tip nor the label shows, and the contribute view is left as it
            // is; other positions reset it first.
            if (micPosition == -2) {
                ivAddTip?.visibility = View.GONE
                tvMicPosition?.visibility = View.GONE
            } else {
                holder.contributeView?.setupMultiContributeView(null)
                if (micPosition == -1) {
                    ivAddTip?.visibility = View.VISIBLE
                    tvMicPosition?.visibility = View.GONE
                } else {
                    ivAddTip?.visibility = View.GONE
                    tvMicPosition?.visibility = View.VISIBLE
                    // Same label rule as an occupied seat: micPosition 0 shows "2".
                    tvMicPosition?.text = (micPosition + 2).toString()
                }
            }
        } else {
            // Neither member nor mic info: same empty state as a missing queue info.
            holder.initEmpty(micPosition)
        }
    }

    companion object {
        private const val TAG = "MultiVideoMicroAdapter"
    }

    /**
     * Every item uses the same layout; the holder gets the surfaceViews array as it is at this
     * moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LogUtil.d("MultiVideoMicroAdapter", "onCreateViewHolder TYPE_NORMAL")
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.multi_normal_micro_item, parent, false)
        val holder = MultiNormalMicroViewHolder(view, surfaceViews)
        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        callback = null
    }

    /**
     * Clears the holder's listeners, queue info and pending work and draws it empty at its last
     * mic position, so a reused holder shows nothing stale.
     */
    override fun onViewRecycled(bindHolder: RecyclerView.ViewHolder) {
        val holder: MultiNormalMicroViewHolder = bindHolder as MultiNormalMicroViewHolder
        super.onViewRecycled(holder)
        holder.setCallback(null)
        holder.setActionListener(null)
        holder.setQueueMemberInfo(null)
        holder.setIsDelayHandleTask(false)
        holder.setPendingHandleQueue(null)
        holder.setAttack(true)
        holder.initEmpty(holder.micPosition)
        val position: Int = holder.getAdapterPosition()
        // The adapter position is only logged here.
        ValueLogHelper.logInt(position, "life onViewRecycled >> position : ", "MultiVideoMicroAdapter")
    }

    /**
     * Partial bind: a "diamond" payload refreshes only the diamond part; any other payload falls
     * back to a full bind.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        var holder: MultiNormalMicroViewHolder = viewHolder as MultiNormalMicroViewHolder
        val adapterPosition: Int = holder.getAdapterPosition()
        LogUtil.d(
            "MultiVideoMicroAdapter",
            "life onBindViewHolder >> position : $adapterPosition ; payloads == $payloads"
        )
        // No payloads means a full change, and the base adapter then calls the full bind.
        if (CollectionUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        for (payload in payloads) {
            if (payload == "diamond") {
                // The seat is looked up again, as the member may have changed since the last full
                // bind.
                val micPosition = AvRoomDataManager.get().getMicPositionByMicroViewPosition(position)
                val roomQueueMemberInfo: RoomQueueInfo? =
                    AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
                holder.setCallback(callback)
                holder.refreshDiamond(micPosition, roomQueueMemberInfo)
            } else {
                // Each non-diamond payload triggers a full bind of its own, so two such payloads
                // bind the seat twice.
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }
}
