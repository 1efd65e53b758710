/*
 * Binds recommended-room cards, and only the first card shows a progress bar, which setProgress
 * drives and collapsing hides. Progress and expansion changes go out as payload updates, which the
 * payload bind handles by touching only the bar; a full bind loads images, language, title and the
 * click. The first bound holder is cached so setProgress can write to its bar directly instead of
 * rebinding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.ItemRecommendRoom
import com.pelridor.xchat_core.user.IUserCore

class RoomRecommendAdapter(val callback: (ItemRecommendRoom) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<ItemRecommendRoom> = arrayListOf()
    /**
     * Cleared in onViewRecycled, so it only ever points at a holder still showing position 0.
     */
    private var firstHolder: RecommendCardHolder? = null
    private var progress: Float = 1f
    private var expanded: Boolean = true
    /**
     * Marker payload; the payload bind only checks that payloads is non-empty, so both markers
     * lead to the same bar-only update.
     */
    private val progressPayload = Any()
    private val refreshPayload = Any()

    /**
     * Collapsing resets progress to 0 and expanding keeps it, so after collapse then expand the
     * bar reads 0 until the next setProgress.
     */
    fun setExpanded(expand: Boolean) {
        if (expanded == expand) return
        expanded = expand
        if (!expand) {
            progress = 0f
        }
        if (items.isNotEmpty()) {
            notifyItemRangeChanged(0, items.size, refreshPayload)
        }
    }

    fun notifyPayloadChanged(position: Int) {
        if (items.isNotEmpty()) {
            notifyItemRangeChanged(0, items.size, refreshPayload)
        }
    }

    fun setProgress(value: Float) {
        // For example, 1.4 is clamped to 1 and shows 100, and 0.375 shows 37 because toInt
        // truncates.
        val clamped = value.coerceIn(0f, 1f)
        progress = clamped
        firstHolder?.binding?.run {
            // The bar counts 0 to 100; the adapter keeps the fraction.
            progressView.setProgress((clamped * 100).toInt())
        } ?: run {
            // With no cached first holder, a payload rebind of row 0 applies the stored progress.
            if (items.isNotEmpty()) {
                notifyItemChanged(0, progressPayload) // 只刷新第一个模型的封面进度
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_room_recommend_card, parent, false)
        val binding = ItemRecommendRoomBinding.bind(view)
        return RecommendCardHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as RecommendCardHolder
        val binding = cardHolder.binding
        val room = items[position]
        val isFirst = position == 0
        // Other cards, or a collapsed list, always get 0.
        val currentProgress = if (isFirst && expanded) progress else 0f
        val expandedSnapshot = expanded
        GlideImageLoader.loadImageWithPlaceholder(binding.avatarView, room.avatar, R.mipmap.bg_room_video_default)
        val userCore = ServiceLocator.getCore(IUserCore::class.java) as IUserCore?
        val language = userCore?.cacheLoginUserInfo?.language
        // Without a cached login language the room's first language is shown as is. Example with
        // one: user first en, room first ar and second en; the first rule fails, the second
        // matches user first against room second, so en is shown.
        if (language != null) {
            // Prefer a room language the user speaks, then any room language
            binding.languageText.text = when {
                (language.firstLanguage == room.firstLanguage || language.secondLanguage == room.firstLanguage)
                        && !room.firstLanguage.isNullOrEmpty() -> room.firstLanguage
                (language.secondLanguage == room.secondLanguage || language.firstLanguage == room.secondLanguage)
                        && !room.secondLanguage.isNullOrEmpty() -> room.secondLanguage
                !room.firstLanguage.isNullOrEmpty() -> room.firstLanguage
                !room.secondLanguage.isNullOrEmpty() -> room.secondLanguage
                else -> ""
            }
        } else {
            binding.languageText.text = room.firstLanguage
        }
        binding.titleText.text = room.title ?: ""
        GlideImageLoader.loadImage(binding.countryIcon, room.countryDTO?.countryIcon)
        binding.progressView.isVisible = isFirst && expandedSnapshot
        binding.progressView.setProgress((currentProgress * 100).toInt())
        GlideImageLoader.loadImage(binding.charmLevelIcon, room.charmLevelPic)
        // Rebound on each full bind, so the click always reports the room currently in this row.
        holder.itemView.setOnClickListener { callback(room) }
        // Cached so setProgress can update the bar without a rebind.
        if (isFirst) {
            firstHolder = cardHolder
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val binding = (holder as RecommendCardHolder).binding
        // Any payload means a bar-only update: visibility for every row, and a value only for row
        // 0.
        if (payloads.isNotEmpty()) {
            val expandedSnapshot = expanded
            binding.progressView.isVisible = position == 0 && expandedSnapshot
            if (position == 0) {
                val currentProgress = if (expandedSnapshot) progress else 0f
                binding.progressView.setProgress((currentProgress * 100).toInt())
            }
            return
        }
        // With no payloads the base class falls back to the full bind above.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Dropping the cached holder makes setProgress fall back to notifyItemChanged rather than
        // write to a recycled view.
        if (holder === firstHolder) {
            firstHolder = null
        }
        super.onViewRecycled(holder)
    }
}
