/*
 * Dialog showing the gift that unlocks a paid picture. show sets giftInfo and block before
 * showing, so initView, run from onCreate, can read them. onCreate makes the window transparent,
 * 320 dp wide and centered, then inflates the binding. Tapping send closes the dialog and runs
 * block.
 */
package com.netease.nim.uikit.session.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.DialogChatImageGiftBinding
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment
import unnamed.GlideImageLoader

/**
 * Centered dialog that shows the gift that unlocks a paid picture and runs the caller's block when
 * the send button is tapped (the picture's twin of ChatVideoGiftDialog).
 */
class ChatImageGiftDialog(context: Context) : AlertDialog(context, R.style.MyDialogStyle) {

    var giftInfo: ImageGiftAttachment? = null

    var block: (() -> Unit)? = null

    private var mBinding: DialogChatImageGiftBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 320 dp is converted to pixels with rounding. At density 2.0, 320 * 2 + 0.5 = 640.5,
        // which truncates to 640 px.
        window?.setLayout((320 * context.resources.displayMetrics.density + 0.5f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)

        val inflate = DialogChatImageGiftBinding.inflate(layoutInflater)
        mBinding = inflate
        setContentView(inflate.root)
        initView()
    }

    /**
     * Reads giftInfo at call time, so a gift set after onCreate shows only if this runs again. A
     * missing gift shows an empty name and a price of 0.
     */
    fun initView() {
        GlideImageLoader.loadImageWithCurrentDrawable(mBinding?.ivImageGift, giftInfo?.giftPic)
        mBinding?.tvImageGiftName?.text = giftInfo?.giftName ?: ""
        mBinding?.tvImageGiftPrice?.text = (giftInfo?.giftPrice ?: 0).toString()
        mBinding?.dtvSendGift?.let { view ->
            view.setOnClickListener {
                // Repeated taps are blocked until the button is enabled again 500 ms later.
                view.disabled()
                // The dialog is dismissed before block runs, so whatever block opens is not
                // covered by this dialog.
                dismiss()
                block?.invoke()
                // The button is enabled again even though the dialog is already gone, so showing
                // the same instance again finds it active.
                view.postDelayed({ view.enabled() }, 500)
            }
        }
    }

    companion object {
        fun show(
            context: Context,
            giftInfo: ImageGiftAttachment,
            block: () -> Unit
        ) {
            val dialog = ChatImageGiftDialog(context)
            dialog.giftInfo = giftInfo
            dialog.block = block
            dialog.show()
        }
    }
}
