/*
 * Draws a paid video-gift message whose layout depends on direction. Sent messages show the cover
 * from the attachment's path with the gift name, picture and price. Received messages show a
 * blurred cover from its url and a lock or eyes icon chosen by payment state. Views and the
 * cover's tap handler are set up once in inflateContentView, and bindContentView reads the
 * attachment again on every bind.
 */
package com.caltevio.mobile.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.qualerix.androidx.widget.DrawableTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.activity.WatchVideoActivity
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.caltevio.mobile.R
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment
import com.pelridor.xchat_framework.util.util.TimeUtils

import unnamed.GlideImageLoader

class MsgViewHolderVideoGift(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter) {

    private var tvTitle: TextView? = null
    private var ivImageGift: RoundedImageView? = null
    private var ivImageMask: AppCompatImageView? = null
    private var llGiftContent: LinearLayout? = null
    private var tvGiftName: TextView? = null
    private var ivGift: AppCompatImageView? = null
    private var vHolder: View? = null
    private var tvGiftPrice: TextView? = null
    private var ivEyes: AppCompatImageView? = null
    private var dtvTime: DrawableTextView? = null

    override fun getContentResId(): Int {
        return R.layout.layout_msg_view_holder_video_gift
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
        dtvTime = findViewById(R.id.dtv_gift_video_time)
        // The handler reads message at tap time, not at inflation, so it acts on whatever message
        // the holder is bound to then; a tap on a sent message only triggers the brief disable.
        ivImageGift?.setOnClickListener {
            // Disabled for a short time to ignore repeated taps
            it.disabled()
            if (isReceivedMessage) {
                val attachment = message.attachment as VideoGiftAttachment
                // Only state 1 opens the player; any other value calls the personal-chat
                // delegate's unlock with false, and nothing happens if no delegate is set.
                if (attachment.state == 1) {
                    // 已付款
                    WatchVideoActivity.start(context, message)
                } else {
                    // 未付款
                    NimUIKit.getPersonalChatDelegate()?.personalChatDelegateVideoGiftUnlock(message, false)
                }
            }
            // Re-enables the same view after 500 ms, so a second tap inside that window is
            // ignored.
            it.postDelayed({ it.enabled() }, 500)
        }
    }

    /**
     * Both sides return 0, so this holder supplies no bubble background resource for either
     * direction.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun bindContentView() {
        val attachment = message.attachment as VideoGiftAttachment
        if (isReceivedMessage) {
            setReceivedView(attachment)
        } else {
            setSendView(attachment)
        }
        // The progress bar updates only while sending or while a received attachment is
        // transferring; the value is scaled by 100 and truncated, so a reported 0.425 becomes 42.
        if (message.status == MsgStatusEnum.sending ||
            (isReceivedMessage && message.attachStatus == AttachStatusEnum.transferring)
        ) {
            // 进度指示
            progressBar?.progress = (msgAdapter.getProgress(message) * 100).toInt()
        }
    }

    /**
     * Every view is set explicitly because setReceivedView hides or changes the same views, and a
     * recycled holder would otherwise keep the other direction's state.
     */
    private fun setSendView(attachment: VideoGiftAttachment) {
        // duration is treated as seconds and formatted by TimeUtils.secToTime.
        dtvTime?.text = TimeUtils.secToTime(attachment.duration.toLong())
        // 标题
        tvTitle?.visibility = View.GONE
        // 图片封面
        ivImageGift?.let { GlideImageLoader.loadImageWithCurrentDrawable(it, attachment.path) }
        ivImageMask?.visibility = View.VISIBLE
        // 礼物内容
        llGiftContent?.visibility = View.VISIBLE
        llGiftContent?.setBackgroundResource(R.drawable.bg_shape_black_a_30_r_8)
        ivGift?.let { GlideImageLoader.loadImageWithCurrentDrawable(it, attachment.giftPic) }
        vHolder?.visibility = View.VISIBLE
        tvGiftName?.text = attachment.giftName
        tvGiftPrice?.text = attachment.giftPrice.toString()
        // 锁图标
        ivEyes?.visibility = View.GONE
    }

    private fun setReceivedView(attachment: VideoGiftAttachment) {
        dtvTime?.text = TimeUtils.secToTime(attachment.duration.toLong())
        // 标题
        tvTitle?.visibility = View.VISIBLE
        // 图片封面
        ivImageGift?.let { GlideImageLoader.loadBlur(it, attachment.url, 6, 3) }
        ivImageMask?.visibility = View.VISIBLE
        // The gift name, picture and price stay hidden for received messages; only the sender sees
        // them.
        vHolder?.visibility = View.GONE
        // 礼物内容
        llGiftContent?.visibility = View.GONE
        ivEyes?.visibility = View.VISIBLE
        // Only state 0 gets the lock icon, and every other state shows the eyes icon.
        if (attachment.state == 0) {
            // 未支付
            ivEyes?.setImageResource(R.mipmap.ic_paid_msg_lock)
        } else {
            ivEyes?.setImageResource(R.mipmap.ic_image_gift_eyes)
        }

    }

}
