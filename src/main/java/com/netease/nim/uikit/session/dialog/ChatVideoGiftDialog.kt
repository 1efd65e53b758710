/*
 * Shows a centered, transparent-backed dialog with a video gift's picture, name and price, and
 * runs a caller-supplied action when the send button is tapped. The companion show sets giftInfo
 * and block before calling show(). This order matters because onCreate, and then initView, read
 * those fields on first display. Setting them later does not refresh the views.
 */
package com.netease.nim.uikit.session.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.DialogChatVideoGiftBinding
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import unnamed.GlideImageLoader

class ChatVideoGiftDialog(context: Context) : AlertDialog(context, R.style.MyDialogStyle) {

    var giftInfo: VideoGiftAttachment? = null

    var block: (() -> Unit)? = null

    private var mBinding: DialogChatVideoGiftBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 320 dp converted to pixels and rounded: at density 3.0 that is 320 * 3 + 0.5 =
        // 960.5, truncated to 960, while the height wraps the content.
        window?.setLayout((320 * context.resources.displayMetrics.density + 0.5f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)

        val inflate = DialogChatVideoGiftBinding.inflate(layoutInflater)
        mBinding = inflate
        setContentView(inflate.root)
        initView()
    }

    /**
     * Binds giftInfo into the views; a null giftInfo or null field gives an empty name and a price
     * of "0", and before onCreate the binding is null so every step does nothing.
     */
    fun initView() {
        GlideImageLoader.loadImageWithCurrentDrawable(mBinding?.ivImageGift, giftInfo?.giftPic)
        mBinding?.tvImageGiftName?.let {
            it.text = giftInfo?.giftName ?: ""
        }
        mBinding?.tvImageGiftPrice?.let {
            it.text = (giftInfo?.giftPrice ?: 0).toString()
        }

        mBinding?.dtvSendGift?.let { view ->
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Block repeated clicks until the delay has passed
                    view.disabled()
                    // The dialog is dismissed before block runs, so the action executes while the
                    // dialog is already closing; the button is enabled again 500 ms later.
                    dismiss()

                    block?.invoke()

                    view.postDelayed(object : Runnable {
                        override fun run() {
                            view.enabled()
                        }
                    }, 500)
                }
            })
        }
    }

    companion object {
        fun show(
            context: Context,
            giftInfo: VideoGiftAttachment,
            block: () -> Unit
        ) {
            val dialog = ChatVideoGiftDialog(context)
            dialog.giftInfo = giftInfo
            dialog.block = block
            dialog.show()
        }
    }
}
