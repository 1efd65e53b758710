/*
 * Renders a chat message with an ImageUnlockAttachment: a photo together with a gift picture, the
 * gift name and a fixed "x1" count. inflateContentView aligns the body and the photo frame to the
 * start or the end. It also picks the left or right bubble background from isReceivedMessage and
 * wires a tap that previews giftImageUrl. bindContentView shows the receiver the clear image and
 * shows the sender a blurred one with the eyes icon.
 */
package com.caltevio.mobile.holder

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.dialog.PicturePreviewDialog
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.caltevio.mobile.R
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageUnlockAttachment
import unnamed.GlideImageLoader

class MsgViewHolderImageUnlock(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {

    private var ivImageGift: RoundedImageView? = null
    private var ivGift: ImageView? = null
    private var tvGiftName: TextView? = null
    private var tvGiftCount: TextView? = null
    private var bodyContainer: LinearLayout? = null
    private var clGiftContent: ConstraintLayout? = null
    private var ivEyes: AppCompatImageView? = null

    override fun getContentResId(): Int {
        return R.layout.layout_msg_view_holder_image_unlock
    }

    override fun inflateContentView() {
        ivImageGift = findViewById(R.id.iv_real_image)
        ivGift = findViewById(R.id.iv_gift)
        tvGiftName = findViewById(R.id.tv_gift_name)
        tvGiftCount = findViewById(R.id.tv_gift_count)
        bodyContainer = view.findViewById(R.id.message_item_body)
        clGiftContent = findViewById(R.id.cl_gift_container)
        ivEyes = findViewById(R.id.iv_image_gift_eyes)

        var flGiftImage = findViewById<FrameLayout>(R.id.fl_gift_image)

        // Alignment and bubble background are chosen here at inflation time, not in
        // bindContentView, based on isReceivedMessage at that moment.
        if (isReceivedMessage) {

            setGravity(
                bodyContainer,
                Gravity.START
            )
            (flGiftImage?.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.START

            clGiftContent?.setBackgroundResource(R.drawable.nim_message_item_left_new_xc)
        } else {

            setGravity(
                bodyContainer,
                Gravity.END
            )
            (flGiftImage?.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.END

            clGiftContent?.setBackgroundResource(R.drawable.nim_message_item_right_new_xc)
        }

        // Tapping the image opens a preview
        ivImageGift?.let { img ->
            img.setOnClickListener {
                // The image stays disabled for 500 ms, so a quick double tap opens only one
                // preview.
                img.disabled()
                val attachment = message.attachment
                // The is-check skips the preview when the attachment is of another type, instead
                // of throwing.
                if (attachment is ImageUnlockAttachment) {
                    PicturePreviewDialog.show(context, attachment.giftImageUrl)
                }
                img.postDelayed({
                    img.enabled()
                }, 500)
            }
        }
    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun bindContentView() {
        // The receiver sees the image unblurred with the eyes icon hidden. The sender gets a blur,
        // with 20 and 5 passed to the loader, and the eyes icon shown.
        val attachment = message.attachment as ImageUnlockAttachment
        if (isReceivedMessage) {
            ivEyes?.visibility = View.GONE
            ivImageGift?.let {
                GlideImageLoader.loadImageWithCurrentDrawable(it, attachment.giftImageUrl)
            }
        } else {
            ivEyes?.visibility = View.VISIBLE
            ivImageGift?.let {
                GlideImageLoader.loadBlur(it, attachment.giftImageUrl, 20, 5)
            }
        }

        ivGift?.let {
            GlideImageLoader.loadImageWithCurrentDrawable(it, attachment.giftPic)
        }
        tvGiftName?.text = attachment.giftName
        // The count is always the literal "x1", whatever the attachment holds.
        tvGiftCount?.text = "x1"
    }
}
