/*
 * Renders a chat message carrying a VideoUnlockAttachment as a gift card with a video thumbnail,
 * play time, gift icon and gift name. inflateContentView finds the views, aligns the body and
 * image frame to the start or end side depending on whether the message was received, picks the
 * matching bubble drawable, and sets the thumbnail tap to open WatchVideoActivity. bindContentView
 * then fills those views from the attachment, choosing a local file or the remote url as the
 * thumbnail source. The sender side shows a blurred thumbnail with the eye icon, and the receiver
 * side shows a plain one. bindContentView only writes to views found in inflateContentView; if
 * those are null, the null-safe calls leave the card empty.
 */
package com.caltevio.mobile.holder

import android.annotation.SuppressLint
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.qualerix.androidx.widget.DrawableTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.common.util.media.BitmapDecoder
import com.netease.nim.uikit.session.activity.WatchVideoActivity
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.caltevio.mobile.R
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoUnlockAttachment
import com.pelridor.xchat_framework.util.util.TimeUtils
import java.io.File
import unnamed.GlideImageLoader

class MsgViewHolderVideoUnlock(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {

    private var ivImageGift: RoundedImageView? = null
    private var ivGift: ImageView? = null
    private var tvGiftName: TextView? = null
    private var tvGiftCount: TextView? = null

    private var bodyContainer: LinearLayout? = null
    private var clGiftContent: ConstraintLayout? = null
    private var ivEyes: AppCompatImageView? = null
    private var dtvTime: DrawableTextView? = null

    /**
     * Both sides return 0 here; the bubble look comes from the drawable set on clGiftContent in
     * inflateContentView instead.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun inflateContentView() {
        ivImageGift = findViewById(R.id.iv_real_image)
        ivGift = findViewById(R.id.iv_gift)
        tvGiftName = findViewById(R.id.tv_gift_name)
        tvGiftCount = findViewById(R.id.tv_gift_count)

        bodyContainer = view.findViewById(R.id.message_item_body)
        clGiftContent = findViewById(R.id.cl_gift_container)
        ivEyes = findViewById(R.id.iv_image_gift_eyes)
        dtvTime = findViewById(R.id.dtv_gift_video_time)

        // The frame's gravity is changed only when its layout params are
        // LinearLayout.LayoutParams; any other parent type keeps its own placement.
        val fl = findViewById<FrameLayout>(R.id.fl_gift_image)
        if (isReceivedMessage) {
            setGravity(bodyContainer, Gravity.START)
            fl?.layoutParams?.let {
                if (it is LinearLayout.LayoutParams) {
                    it.gravity = Gravity.START
                }
            }
            clGiftContent?.setBackgroundResource(R.drawable.nim_message_item_left_new_xc)

        } else {
            setGravity(bodyContainer, Gravity.END)
            fl?.layoutParams?.let {
                if (it is LinearLayout.LayoutParams) {
                    it.gravity = Gravity.END
                }
            }
            clGiftContent?.setBackgroundResource(R.drawable.nim_message_item_right_new_xc)
        }

        ivImageGift?.let { view ->
            view.setOnClickListener {
                // Block repeated taps for 500 ms
                view.disabled()
                // The listener is set once, but message is read at tap time, so it opens the
                // message currently bound to this holder.
                WatchVideoActivity.start(context, message)
                view.postDelayed({ view.enabled() }, 500)
            }
        }
    }

    override fun getContentResId(): Int {
        return R.layout.layout_msg_view_holder_video_unlock
    }

    @SuppressLint("SetTextI18n")
    override fun bindContentView() {
        val attachment = message.attachment as VideoUnlockAttachment
        dtvTime?.text = TimeUtils.secToTime(attachment.duration)

        // Used both as the file the thumbnail is extracted into and as the file that is then
        // loaded.
        val thumbPath = attachment.thumbPathForSave
        if (!attachment.path.isNullOrEmpty()) {
            // 有本地路径
            if (isReceivedMessage) {
                // Eye visibility is set on every bind in every branch, so a holder reused from
                // another message does not keep the old state.
                ivEyes?.isGone = true
                // When extraction fails nothing is loaded, and the view is cleared so it does not
                // show whatever it last held.
                if (BitmapDecoder.extractThumbnail(attachment.path, thumbPath)) {
                    ivImageGift?.let {
                        GlideImageLoader.loadFileImage(it, File(thumbPath))
                    }
                } else {
                    ivImageGift?.setImageDrawable(null)
                }
            } else {
                // Unlike the received branch, no extraction runs here; whatever file sits at
                // thumbPath is blurred and shown.
                ivEyes?.isVisible = true
                ivImageGift?.let {
                    GlideImageLoader.loadBlur(it, File(thumbPath), 20, 5)
                }
            }
        } else {
            // 没本地路径
            if (isReceivedMessage) {
                ivEyes?.isGone = true
                ivImageGift?.let {
                    // With no local file, the thumbnail comes straight from attachment.url.
                    GlideImageLoader.loadImageWithCurrentDrawable(it, attachment.url)
                }
            } else {
                ivEyes?.isVisible = true
                ivImageGift?.let {
                    GlideImageLoader.loadBlur(it, attachment.url, 20, 5)
                }
            }
        }

        ivGift?.let { GlideImageLoader.loadImageWithCurrentDrawable(it, attachment.giftPic) }
        tvGiftName?.text = attachment.giftName
        // The count text is always "x1"; no count is read from the attachment.
        tvGiftCount?.text = "x1"
    }
}
