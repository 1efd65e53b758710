/*
 * Renders a chat message that carries an ImageGiftAttachment, with one look for the receiver and
 * another for the sender. inflateContentView finds the child views once and wires the image tap.
 * bindContentView casts the attachment and calls setReceivedView or setSendView. Each of those
 * sets every visibility it touches, so a recycled holder does not keep the other side's layout.
 * The receiver sees a blurred image whose state decides between a preview and an unlock request;
 * the sender sees the image with the gift's name, picture and price.
 */
package com.caltevio.mobile.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.dialog.PicturePreviewDialog
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.caltevio.mobile.R
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment
import unnamed.GlideImageLoader

class MsgViewHolderImageGift(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {

    private var tvTitle: TextView? = null
    private var ivImageGift: RoundedImageView? = null
    private var ivImageMask: AppCompatImageView? = null
    private var llGiftContent: LinearLayout? = null
    private var tvGiftName: TextView? = null
    private var ivGift: AppCompatImageView? = null
    private var vHolder: View? = null
    private var tvGiftPrice: TextView? = null
    private var ivEyes: AppCompatImageView? = null

    override fun getContentResId(): Int {
        return R.layout.layout_msg_view_holder_image_gift
    }

    override fun inflateContentView() {
        tvTitle = findViewById(R.id.tv_image_gift_title)
        ivImageGift = findViewById(R.id.iv_real_image)
        ivImageMask = findViewById(R.id.iv_real_image_mask)
        llGiftContent = findViewById(R.id.ll_image_gift_content)
        tvGiftName = findViewById(R.id.tv_image_gift_name)
        ivGift = findViewById(R.id.iv_image_gift)
        vHolder = findViewById(R.id.v_image_gift_holder)
        tvGiftPrice = findViewById(R.id.tv_image_gift_price)
        ivEyes = findViewById(R.id.iv_image_gift_eyes)

        // A tap only acts on received messages; on sent ones it just goes through the disable and
        // re-enable cycle.
        this.ivImageGift?.let { img ->
            img.setOnClickListener {
                // The image stays disabled for 500 ms, so repeated taps cannot open several
                // previews or send several unlock requests.
                img.disabled()
                if (isReceivedMessage) {
                    val attachment = message.attachment as ImageGiftAttachment
                    // State 1 previews the full image at attachment.url. Any other state passes
                    // the message to the personal chat delegate with false, and nothing happens if
                    // no delegate is set.
                    if (attachment.state == 1) {
                        context.let {
                            PicturePreviewDialog.show(it, attachment.url)
                        }
                    } else {
                        NimUIKit.getPersonalChatDelegate()
                            ?.personalChatDelegateImageGiftUnlock(message, false)
                    }
                }
                img.postDelayed({
                    img.enabled()
                }, 500)
            }
        }
    }

    /**
     * Both background hooks return 0 instead of a drawable resource id.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    /**
     * The cast expects the adapter to bind only ImageGiftAttachment messages to this holder.
     */
    override fun bindContentView() {
        val attachment = message.attachment as ImageGiftAttachment
        if (isReceivedMessage) {
            setReceivedView(attachment)
        } else {
            setSendView(attachment)
        }
    }

    private fun setReceivedView(attachment: ImageGiftAttachment) {
        tvTitle?.visibility = View.VISIBLE
        ivImageGift?.let {
            // The receiver gets the remote url blurred, with 6 and 3 passed straight to the
            // loader.
            GlideImageLoader.loadBlur(it, attachment.url, 6, 3)
        }
        ivImageMask?.visibility = View.VISIBLE
        vHolder?.visibility = View.GONE
        llGiftContent?.visibility = View.GONE
        ivEyes?.visibility = View.VISIBLE
        // State 0 shows the lock icon. Every other state shows the eyes icon, including state 1,
        // which the tap handler previews.
        if (attachment.state == 0) {
            ivEyes?.setImageResource(R.mipmap.ic_paid_msg_lock)
        } else {
            ivEyes?.setImageResource(R.mipmap.ic_image_gift_eyes)
        }
    }

    private fun setSendView(attachment: ImageGiftAttachment) {
        tvTitle?.visibility = View.GONE
        ivImageGift?.let {
            // The sender's image comes from attachment.path, not from url.
            GlideImageLoader.loadImageWithCurrentDrawable(it, attachment.path)
        }
        ivImageMask?.visibility = View.VISIBLE
        llGiftContent?.visibility = View.VISIBLE
        llGiftContent?.setBackgroundResource(R.drawable.bg_shape_black_a_30_r_8)
        ivGift?.let {
            GlideImageLoader.loadImageWithCurrentDrawable(it, attachment.giftPic)
        }
        vHolder?.visibility = View.VISIBLE
        tvGiftName?.text = attachment.giftName
        // The price is shown with plain toString, so a price of 100 appears as "100" with no unit.
        tvGiftPrice?.text = attachment.giftPrice.toString()
        ivEyes?.visibility = View.GONE
    }
}
