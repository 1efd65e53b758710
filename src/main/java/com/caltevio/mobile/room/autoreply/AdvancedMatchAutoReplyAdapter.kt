/*
 * Binds auto-reply cards with their text, a status badge, a delete button, up to three picture
 * thumbnails in a nested grid and an optional video cover. The badge's look and clickability
 * depend on the card's status. Each card's full picture list is stored as a tag on the row view,
 * so a tap in the nested grid can preview every picture. Delete and enable taps go out through the
 * two constructor callbacks, while picture preview and video playback go through ClickHandler.
 */
package com.caltevio.mobile.room.autoreply

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.caltevio.mobile.R
import com.ruffian.library.widget.RTextView
import unnamed.AutoReplyItem
import unnamed.ClickHandler
import unnamed.ColorUtils
import unnamed.GlideImageLoader
import unnamed.MediaGridHelper
import unnamed.MediaImage
import unnamed.MediaSlot
import unnamed.ViewUtils

/**
 * listener gets the card when its delete button is tapped, and clickListener gets it when the
 * status area of an AVAILABLE card is tapped. Either may be null, and then the tap does nothing.
 */
class AdvancedMatchAutoReplyAdapter(
    val listener: ((AutoReplyItem) -> Unit)?,
    val clickListener: EnableMessageAction?,
) : BaseQuickAdapter<AutoReplyItem, BaseViewHolder>(
    R.layout.item_advanced_match_auto_reply,
) {

    override fun convert(helper: BaseViewHolder, item: AutoReplyItem?) {
        val card = item ?: return
        val video = card.videoUrl
        val pictures = card.pictures
        val statusArea = helper.getView<LinearLayout>(R.id.layout_status_click)
        val statusLabel = helper.getView<RTextView>(R.id.tv_status)
        val inUseIcon = helper.getView<AppCompatImageView>(R.id.iv_in_use)
        val deleteButton = helper.getView<AppCompatImageView>(R.id.iv_delete)
        val contentText = helper.getView<RTextView>(R.id.tv_content)
        val pictureGrid = helper.getView<RecyclerView>(R.id.rv_images)
        val pictureLabel = helper.getView<TextView>(R.id.tv_send_picture_label)
        val videoLabel = helper.getView<TextView>(R.id.tv_send_video_label)
        val videoFrame = helper.getView<View>(R.id.fl_video)
        val videoCover = helper.getView<RoundedImageView>(R.id.iv_video_cover)
        contentText.text = card.content
        val context = statusLabel.context
        // Every branch sets the icon visibility, padding, text color, text and click state of the
        // status views. Rows are recycled, so anything left unset would keep the value from the
        // card bound there before.
        when (card.status) {
            AdvancedMatchAutoReplyStatus.IN_USE -> {
                inUseIcon.visibility = View.VISIBLE
                inUseIcon.setImageResource(R.drawable.ic_advanced_match_auto_reply_in_use)
                statusLabel.helper.c(Color.TRANSPARENT)
                statusLabel.setPadding(0, 0, 0, 0)
                statusLabel.setTextColor(ColorUtils.getColor(statusLabel.context, R.color.advanced_match_auto_reply_label_text))
                statusLabel.setText(R.string.advanced_match_auto_reply_status_in_use)
                // Clearing the listener matters for a recycled row that last showed an AVAILABLE
                // card, which would otherwise still call clickListener.
                statusArea.setOnClickListener(null)
                statusArea.isClickable = false
            }

            AdvancedMatchAutoReplyStatus.AVAILABLE -> {
                inUseIcon.visibility = View.VISIBLE
                inUseIcon.setImageResource(R.drawable.ic_advanced_match_auto_reply_un_use)
                statusLabel.helper.c(Color.TRANSPARENT)
                statusLabel.setPadding(0, 0, 0, 0)
                statusLabel.setTextColor(ColorUtils.getColor(statusLabel.context, R.color.advanced_match_auto_reply_label_text))
                statusLabel.setText(R.string.advanced_match_auto_reply_status_available)
                ViewUtils.setOnClick(statusArea) { clickListener?.invoke(card) }
            }

            AdvancedMatchAutoReplyStatus.REVIEWING -> {
                inUseIcon.visibility = View.GONE
                // Padding is given in dp and converted to pixels. For example, at density 3.0 it
                // becomes 48 px horizontally and 18 px vertically.
                val d = statusLabel.resources.displayMetrics.density
                val horizontalPadding = (16 * d).toInt()
                val verticalPadding = (6 * d).toInt()
                statusLabel.helper.d(
                    statusLabel.resources.getIntArray(R.array.gradient_advanced_match_auto_reply_status_reviewing),
                )
                statusLabel.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                statusLabel.setTextColor(ColorUtils.getColor(statusLabel.context, R.color.white))
                statusLabel.setText(R.string.in_audit)
                statusArea.setOnClickListener(null)
                statusArea.isClickable = false
            }

            AdvancedMatchAutoReplyStatus.REJECTED -> {
                inUseIcon.visibility = View.GONE
                val backgroundColor = ColorUtils.getColor(context, R.color.advanced_match_auto_reply_status_rejected)
                val d = statusLabel.resources.displayMetrics.density
                val horizontalPadding = (16 * d).toInt()
                val verticalPadding = (6 * d).toInt()
                statusLabel.helper.c(backgroundColor)
                statusLabel.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                statusLabel.setTextColor(ColorUtils.getColor(statusLabel.context, R.color.white))
                statusLabel.setText(R.string.not_pass)
                statusArea.setOnClickListener(null)
                statusArea.isClickable = false
            }
        }
        deleteButton.visibility = if (card.canDelete) View.VISIBLE else View.GONE
        // The listener is attached even when the button is hidden. A GONE view cannot be tapped,
        // so it only fires for deletable cards.
        ViewUtils.setOnClick(deleteButton) { listener?.invoke(card) }
        val hasNoPictures = pictures.isEmpty()
        pictureLabel.visibility = if (hasNoPictures) View.GONE else View.VISIBLE
        pictureGrid.visibility = if (hasNoPictures) View.GONE else View.VISIBLE
        // Reuses the grid's adapter on rebind. The preview callback reads the picture list from
        // the row tag at tap time, so a reused adapter still previews the current card.
        val gridAdapter = (pictureGrid.adapter as? AdvancedMatchMediaSlotAdapter)
            ?: AdvancedMatchMediaSlotAdapter(null, null) { index -> previewPicture(helper, index) }
        // The tag holds the whole list, not just the three thumbnails. With five pictures, the
        // grid shows three but the preview gets all five and starts at the tapped index.
        helper.itemView.setTag(R.id.tv_send_picture_label, pictures)
        MediaGridHelper.setupMediaGrid(pictureGrid, gridAdapter)
        val items = ArrayList<MediaSlot>()
        if (!hasNoPictures) {
            val maxPictures = pictures.take(3)
            maxPictures.forEach { items.add(MediaImage(it)) }
        }
        // An empty list is still set so that a recycled grid drops the previous card's thumbnails.
        gridAdapter.setNewData(items)
        val hasVideo = !video.isNullOrEmpty()
        videoLabel.visibility = if (hasVideo) View.VISIBLE else View.GONE
        videoFrame.visibility = if (hasVideo) View.VISIBLE else View.GONE
        if (hasVideo) {
            // Without a cover, the first video frame is used as the preview image
            val coverUrl = when {
                // A stored cover wins. Otherwise, a video URL that already has a query is loaded
                // as is, and one without gets the frame query appended; for example, clip.mp4
                // becomes clip.mp4?vframe/jpg/offset/1.
                !card.coverUrl.isNullOrEmpty() -> card.coverUrl
                !video.isNullOrEmpty() -> if (video.contains("?")) video else "$video?vframe/jpg/offset/1"
                else -> null
            }
            GlideImageLoader.loadImageWithCurrentDrawable(videoCover, coverUrl)
            ViewUtils.setOnClick(videoFrame) { playVideo(card) }
        } else {
            videoFrame.setOnClickListener(null)
        }
    }

    private fun previewPicture(helper: BaseViewHolder, index: Int) {
        val tag = helper.itemView.getTag(R.id.tv_send_picture_label)
        val urls = tag as? List<*> ?: return
        // A missing tag or an index outside the tagged list is ignored instead of opening a
        // preview.
        if (index < 0 || index >= urls.size) return
        ClickHandler.showImagePreview(mContext, urls, index, false, null)
    }

    fun playVideo(item: AutoReplyItem) {
        // A null videoUrl is passed as an empty string. Inside this adapter, playVideo is only
        // called for a card whose video was non-empty at bind time.
        ClickHandler.openVideo(
            mContext,
            item.videoUrl ?: "",
            true,
            16
        )
    }

}
