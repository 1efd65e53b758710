/*
 * Offers an unopened lucky bag, showing the sender's nick and the bag's total gold with an open
 * button and a close button. info comes from the bundle passed to readArguments; without it
 * initView dismisses at once and binds no views. owner links the dialog to a host room fragment
 * that holds a receive dialog as luckyBagReceiveDialog, and dismiss clears that link.
 * onDestroyView drops owner, info and the animator so nothing outlives the view.
 */
package com.caltevio.mobile.room.dialog.packet

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import unnamed.DialogDismissListener
import unnamed.GameInfoCallback
import unnamed.LuckyBagOpenListener
import unnamed.ScreenMetricsUtil

class LuckyBagReceiveDialog : BaseCustomDialogFragment() {

    var nickText: AppCompatTextView? = null
    var goldText: AppCompatTextView? = null
    var openButton: AppCompatTextView? = null

    var closeButton: AppCompatImageView? = null
    var goldIcon: AppCompatImageView? = null

    var info: LuckyBagInfo? = null
    var owner: GameInfoCallback? = null
    var animator: ObjectAnimator? = null

    override fun readArguments(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            info = it.getParcelable("LUCKY_BAG_INFO")
        }
    }

    override fun initView(view: View) {
        if (info == null) {
            dismiss()
            return
        }
        nickText = view.findViewById(R.id.tv_nick)
        goldText = view.findViewById(R.id.tv_gold)
        goldIcon = view.findViewById(R.id.iv_gold)
        openButton = view.findViewById(R.id.tv_open)
        closeButton = view.findViewById(R.id.iv_close)
    }

    override fun dismiss() {
        super.dismiss()
        // Release the host fragment's reference to the shown receive dialog
        owner?.let { callback ->
            val fragment: BaseRoomDetailFragment<*, *> = callback.fragment
            fragment.luckyBagReceiveDialog?.let {
                // owner is cleared before the nested dismiss so that call skips this block; the
                // fragment's dialog may be this same instance, and without the reset dismiss would
                // keep calling itself.
                it.owner = null
                it.dismiss()
                fragment.luckyBagReceiveDialog = null
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_lucky_bag_receive
    }

    override fun setupListeners() {
        openButton?.setOnClickListener(LuckyBagOpenListener(this))
        closeButton?.setOnClickListener(DialogDismissListener(this))
    }

    override fun initiate() {
        info?.let {
            nickText?.text = it.nick
            // The amount shown is the bag's total gold, not what this user will receive.
            goldText?.text = "${it.totalGold}"
        }
    }

    override fun setupWindow(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenMetricsUtil.getScreenHeight(mContext))
    }

    override fun onDestroyView() {
        // Once owner is null, a later dismiss no longer reaches into the host fragment.
        owner = null
        info = null
        // Stops any running animation before the view goes away.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }
}
