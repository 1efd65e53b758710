/*
 * Adapts the room's mic seats to a grid whose size is set by setItemLimit; the adapter keeps no
 * seat data of its own and reads each seat from AvRoomDataManager by position at bind time.
 * Partial updates come as string payloads ("diamond", "PAYLOAD_BG", "item"/"all",
 * "GAME_SCORE_CHANGE"); any other payload, or none, runs the full bindMicItem. A full bind ends in
 * one of three states: an occupied seat (member and mic info), an unoccupied seat with mic info
 * showing lock and mute, or an empty seat. roomData and the two backgrounds are copied into each
 * holder when it binds, so changes reach the screen only after a notify.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.caltevio.mobile.R
import com.pelridor.erban.databinding.ListItemMicroBinding
import com.pelridor.xchat_core.faceunity.utils.nama.utils.FuDeviceUtils
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.bean.UserInfo

class MicSeatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays 0 until setItemLimit runs, so the grid shows no seats before then.
     */
    private var itemCount: Int = 0
    /**
     * Handed to each holder as its listener on bind; holders keep the old value until rebound.
     */
    var roomData: RoomMicListener? = null
    /**
     * A full bind applies the backgrounds only when both are non-empty, while the PAYLOAD_BG
     * payload copies them even when empty.
     */
    var topBackground: String? = null
    var bottomBackground: String? = null
    /**
     * Called only when the seat count changes, with true for 20 seats and false for 10 or 15.
     */
    var sizeCallback: ((Boolean) -> Any?)? = null

    // The seat count snaps to 10, 15 or 20; values from 16 to 19 round up to 20.
    fun setItemLimit(itemLimit: Int) {
        // Only 10, 15 and 20 are produced, e.g. 12 becomes 15 and 17 becomes 20, so the grid never
        // shows a partial layout.
        val limit = when {
            // Any value up to 10, including zero and negatives, gives 10.
            itemLimit <= LIMIT_10 -> LIMIT_10
            itemLimit <= LIMIT_15 -> LIMIT_15
            else -> LIMIT_20
        }

        // A new count needs a full reset; an unchanged count (e.g. 14 while showing 15) rebinds
        // every seat through the "all" payload on the existing holders.
        if (limit != itemCount) {
            itemCount = limit
            sizeCallback?.invoke(limit >= LIMIT_20)
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(0, itemCount, "all")
        }
    }

    /**
     * There is one view type, so every holder wraps a freshly inflated ListItemMicroBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = ListItemMicroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MicSeatViewHolder(binder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindMicItem(holder as MicSeatViewHolder, position)
    }

    /**
     * Payloads are handled in order, so one dispatch carrying "item" and "all" runs the full bind
     * twice.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        val viewHolder = holder as MicSeatViewHolder
        if (payloads.isEmpty()) {
            bindMicItem(viewHolder, position)
        } else {
            for (obj in payloads) {
                when {
                    // Refreshes only the listener and the diamond view for this seat.
                    obj == "diamond" -> {
                        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position)
                        viewHolder.listener = roomData
                        viewHolder.updateDiamond(position, roomQueueInfo)
                    }
                    // Lock state is reapplied only for seats that have queue info but no member on
                    // them.
                    obj == "PAYLOAD_BG" -> {
                        val bgViewHolder = viewHolder as MicSeatViewHolder
                        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position)
                        bgViewHolder.topBackground = topBackground
                        bgViewHolder.bottomBackground = bottomBackground
                        if (roomQueueInfo != null && roomQueueInfo.chatRoomMember == null) {
                            bgViewHolder.setMicLock(roomQueueInfo.roomMicInfo.isMicLock)
                        }
                    }
                    obj == "item" || obj == "all" -> {
                        bindMicItem(viewHolder, position)
                    }
                    // Runs only for occupied seats; the score is shown at full opacity and fades
                    // out over 4000 ms, and a score of 0 or less hides the view.
                    obj == "GAME_SCORE_CHANGE" -> {
                        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position)
                        val chatMember = roomQueueInfo?.mChatRoomMember
                        if (chatMember != null) {
                            val uid = chatMember.account.toLong()
                            val gameScore = AvRoomDataManager.get().getGameScore(uid)
                            val seatViewHolder = viewHolder as MicSeatViewHolder
                            // Show the score briefly, then fade it out.
                            seatViewHolder.binding.tvGameScore.apply {
                                text = StringFormatUtils.formatCount(gameScore.toInt())
                                alpha = 1.0f
                                // Cancelling first stops a fade still running from an earlier
                                // score, so the new one starts again from full opacity.
                                animate().cancel()
                                animate().alpha(0.0f).setDuration(4000L).start()
                                visibility = if (gameScore > 0) View.VISIBLE else View.GONE
                            }
                        }
                    }
                    else -> {
                        // Unknown payloads fall back to a full rebind.
                        bindMicItem(viewHolder, position)
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? MicSeatViewHolder)?.onViewAttached()
    }

    /**
     * Reads the seat fresh from AvRoomDataManager, so the result always reflects the manager's
     * state at the time of the bind.
     */
    fun bindMicItem(viewHolder: MicSeatViewHolder, position: Int) {
        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position)
        viewHolder.listener = roomData

        // When either background is empty, a reused holder keeps whatever backgrounds it had
        // before.
        if (!TextUtils.isEmpty(topBackground) && !TextUtils.isEmpty(bottomBackground)) {
            val micViewHolder = viewHolder as MicSeatViewHolder
            micViewHolder.topBackground = topBackground
            micViewHolder.bottomBackground = bottomBackground
            if (roomQueueInfo != null && roomQueueInfo.chatRoomMember == null) {
                micViewHolder.setMicLock(roomQueueInfo.roomMicInfo.isMicLock)
            }
        }

        val micViewHolder = viewHolder as MicSeatViewHolder
        val binding = micViewHolder.binding
        micViewHolder.roomInfo = roomQueueInfo
        micViewHolder.seatPosition = position
        // Only official activity rooms change the up image here.
        if (AvRoomDataManager.get().isOfficialActivityRoom()) {
            binding.upImage.setImageResource(R.drawable.icon_room_up_micro_official)
        }

        // No queue entry for this position means an empty seat and nothing else to bind.
        if (roomQueueInfo == null) {
            micViewHolder.showEmpty()
            return
        }

        val roomMicInfo = roomQueueInfo.mRoomMicInfo
        val chatMember = roomQueueInfo.mChatRoomMember

        // Both a member and mic info are needed to draw an occupied seat.
        if (chatMember != null && roomMicInfo != null) {
            val boundPosition = micViewHolder.seatPosition

            binding.tvMicPosition.visibility = View.VISIBLE
            binding.muteImage.visibility = if (roomMicInfo.isMicMute) View.VISIBLE else View.INVISIBLE
            binding.lockImage.visibility = View.INVISIBLE
            binding.upImage.visibility = View.INVISIBLE
            binding.lockImage.visibility = View.GONE

            binding.avatar.visibility = View.VISIBLE
            GlideImageLoader.loadImageWithDefaults(binding.avatar, chatMember.avatar, true, 0, 4)
            binding.avatar.setOnClickListener { micViewHolder.listener?.onMemberClick(chatMember) }

            // Keeps the headwear animation's frames when the seat view is detached or stopped, so
            // scrolling or rebinding does not blank it.
            binding.svgaWear.setClearsAfterDetached(false)
            binding.svgaWear.setClearsAfterStop(false)

            // Animated headwear loads the static image with false and the SVGA on top; without it
            // the SVGA is cleared and the static image loads with true.
            if (StringFormatUtils.hasText(chatMember.headwear_vgg_url)) {
                val context = binding.getRoot().context
                // For example, if 65dp converts to 195px, low quality gives 97px; if it converts
                // to 32px, halving gives 16px, which is raised to 24px.
                var targetPx = ScreenMetricsUtil.dpToPx(context, 65F)
                // Halve the headwear animation size on forced or low-end downsampling, but keep at least 24px.
                if (isUseLowQualityForHeadWear(context)) {
                    targetPx = (targetPx * 0.5f).toInt()
                    if (targetPx < 24) targetPx = 24
                }
                HeadwearLoader.loadHeadwear(binding.ivHeadwear, chatMember.headwear_url, false)

                // The stored url goes through CryptoUtils.decrypt before it reaches the loader.
                val svgaUrl = CryptoUtils.decrypt(chatMember.headwear_vgg_url, "MIIBIjANBgkqhkiG9w0B")
                val isCustomHeadwear = chatMember.isCustomHeadwear
                val nick = chatMember.nick

                binding.svgaWear.setClearsAfterDetached(false)
                binding.svgaWear.setClearsAfterStop(false)

                // SvgaLoader keys the view by url (plus the nick for custom headwear) and
                // decodes at the seat size; an empty url clears the view.
                SvgaLoader.loadHeadwearSvga(binding.svgaWear, svgaUrl, true, targetPx, targetPx, isCustomHeadwear, nick)
            } else {
                SvgaLoader.clear(binding.svgaWear)
                HeadwearLoader.loadHeadwear(binding.ivHeadwear, chatMember.headwear_url, true)
            }

            // Seats are labelled from 1, so position 0 shows "1"; a holder with no adapter
            // position (-1) would show "0".
            val seatIndex = micViewHolder.getAdapterPosition() + 1
            binding.tvMicPosition.text = seatIndex.toString()
            binding.nick.visibility = View.VISIBLE
            binding.ivMicGender.visibility = View.VISIBLE
            val genderRes = if (UserInfo.isMale(chatMember.gender)) R.mipmap.ic_room_male else R.mipmap.ic_room_female
            binding.ivMicGender.setImageResource(genderRes)
            binding.nick.text = chatMember.nick

            val vipInfo = chatMember.vip
            val vipGrade = vipInfo?.vipGrade ?: 0
            // VIP grades 1 to 5 have their own nick colours; any other grade, including a missing
            // vip (treated as 0), uses white.
            val textColor = when (vipGrade) {
                1 -> -4684969
                2 -> -12141979
                3 -> -13489706
                4 -> -7919398
                5 -> -2410495
                else -> ViewUtils.getColor(R.color.color_white)
            }
            binding.nick.setTextColor(textColor)

            // Same grades as the nick colour; a null vip or any other grade falls to the default
            // wave colour.
            val waveColor = when (chatMember.vip?.vipGrade) {
                1 -> 12092247
                2 -> 4635237
                3 -> 3287510
                4 -> 8857818
                5 -> 14366721
                else -> 16751001
            }
            binding.waveView.color = waveColor

            // The admin check runs first, so an account that is both admin and owner shows only
            // the admin badge.
            binding.ivRoomManager.visibility = View.GONE
            CollectionUtils.hide(binding.ivSf)
            if (AvRoomDataManager.get().isRoomAdmin(chatMember.account)) {
                binding.ivRoomManager.visibility = View.VISIBLE
            } else if (AvRoomDataManager.get().isRoomOwner(chatMember.account)) {
                CollectionUtils.show(binding.ivSf)
                binding.ivSf.setImageResource(R.drawable.room_icon_fangzhu)
            }

            val vipPic = chatMember.vip?.vipPic
            HeadwearLoader.loadVipIcon(binding.ivNobleFrame, vipPic)

            val titleRes = if (UserInfo.isMale(chatMember.gender)) R.mipmap.lami_meilizhi else R.mipmap.mic_glamour
            binding.charmTv.setCompoundDrawablesRelativeWithIntrinsicBounds(titleRes, 0, 0, 0)

            // The holder is marked bound before its diamond is refreshed for the captured
            // position.
            micViewHolder.isBound = true
            micViewHolder.updateDiamond(boundPosition, roomQueueInfo)
        } else {
            // The seat has mic info but no member, or neither, and shows as unoccupied or empty.
            if (roomMicInfo != null) {
                micViewHolder.isBound = true
                binding.tvMicPosition.visibility = View.INVISIBLE
                if (binding.charmTv.visibility != View.INVISIBLE) {
                    binding.charmTv.visibility = View.INVISIBLE
                }
                binding.tvGameScore.visibility = View.GONE
                binding.waveView.stop()
                // Cancelling pending avatar and headwear loads stops a request started for a
                // previous occupant from filling views that are now hidden.
                GlideImageLoader.cancelLoad(binding.avatar)
                binding.avatar.visibility = View.INVISIBLE
                binding.ivMicGender.visibility = View.INVISIBLE
                // An unoccupied seat shows its number in the nick field, e.g. "3" for position 2.
                binding.nick.text = (micViewHolder.getAdapterPosition() + 1).toString()
                binding.nick.setTextColor(ViewUtils.getColor(R.color.color_white))
                SvgaLoader.clear(binding.svgaWear)
                HeadwearLoader.loadHeadwear(binding.ivHeadwear, "", false)
                micViewHolder.setMicLock(roomMicInfo.isMicLock)
                binding.muteImage.visibility = if (roomMicInfo.isMicMute) View.VISIBLE else View.INVISIBLE
                CollectionUtils.hide(binding.ivSf)
                CollectionUtils.hide(binding.ivRoomManager)
                binding.ivNobleFrame.visibility = View.INVISIBLE
                binding.ivHeadwear.visibility = View.INVISIBLE
                binding.svgaWear.visibility = View.INVISIBLE
                GlideImageLoader.cancelLoad(binding.ivHeadwear)
            } else {
                micViewHolder.showEmpty()
            }
        }
    }

    /**
     * && binds tighter than ||, so the locally forced flag alone is enough; otherwise both the
     * remote switch and a low-end device are needed.
     */
    private fun isUseLowQualityForHeadWear(context: Context): Boolean {
        return CacheUtil.getDefault().decodeBool("audio_mic_hw_force_downsample", false) ||
                FirebaseRemoteConfig.getInstance().getBoolean("audio_mic_headwear_downsample_switch") &&
                FuDeviceUtils.isLowEndDevice(context)
    }

    override fun getItemCount(): Int = itemCount

    /**
     * Ids equal the position, so an id names a seat index, not the member sitting there.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        val gridLayoutManager = layoutManager as? GridLayoutManager
        // The span lookup (one span a seat) is set only when the list uses a grid layout.
        gridLayoutManager?.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
    }

    companion object {
        private const val LIMIT_10 = 10
        private const val LIMIT_15 = 15
        private const val LIMIT_20 = 20
    }
}
