/*
 * Shows the result of grabbing a lucky bag: the sender's avatar and nick, the gold received, and a
 * success or failure tip. readArguments fills info and receiveGold from the bundle it is given.
 * initView binds the views only when info is present, and initiate fills them from those two
 * fields, so both rely on readArguments having run first. When info is missing the dialog
 * dismisses itself and leaves every view field null, so the null-safe calls in setupListeners and
 * initiate do nothing.
 */
package com.caltevio.mobile.room.dialog.packet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import unnamed.DialogCloseClickListener
import unnamed.GlideImageLoader
import unnamed.LuckyBagDetailClickListener
import unnamed.ScreenMetricsUtil

class LuckyBagReceiveDetailDialog : BaseCustomDialogFragment() {

    var avatarView: AppCompatImageView? = null
    var nickText: AppCompatTextView? = null
    var goldText: AppCompatTextView? = null
    var goldIcon: AppCompatImageView? = null
    var tipsText: AppCompatTextView? = null

    var receiveDetailText: AppCompatTextView? = null
    var closeButton: AppCompatImageView? = null

    var info: LuckyBagInfo? = null
    /**
     * Gold the user got from the bag; 0 is both the default when the key is absent and the value
     * that selects the failure display.
     */
    var receiveGold: Int = 0

    override fun readArguments(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            info = it.getParcelable("LUCKY_BAG_INFO")
            receiveGold = it.getInt("LUCKY_BAG_RECEIVE_GOLD", 0)
        }
    }

    override fun initView(view: View) {
        // A null bundle or a missing LUCKY_BAG_INFO entry leaves info null here, so the dialog
        // closes before any view is looked up.
        if (info == null) {
            dismiss()
            return
        }
        avatarView = view.findViewById(R.id.iv_avatar)
        nickText = view.findViewById(R.id.tv_nick)
        goldText = view.findViewById(R.id.tv_gold)
        goldIcon = view.findViewById(R.id.iv_gold)
        tipsText = view.findViewById(R.id.tv_tips)
        receiveDetailText = view.findViewById(R.id.tv_receive_detail)
        closeButton = view.findViewById(R.id.iv_close)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_lucky_bag_receive_detail
    }

    override fun setupListeners() {
        receiveDetailText?.setOnClickListener(LuckyBagDetailClickListener(this))
        closeButton?.setOnClickListener(DialogCloseClickListener(this))
    }

    override fun initiate() {
        info?.let {
            goldText?.text = "$receiveGold"
            val avatar = it.avatar
            GlideImageLoader.loadImageWithDefaults(avatarView, avatar, true, 0, 4)
            nickText?.text = getString(R.string.send_lucky_bag, it.nick)
            // INVISIBLE rather than GONE keeps the space of the icon and the amount, so the layout
            // does not shift. For example, receiveGold 0 (or any value below 1) hides both and
            // picks the fail tip, while 30 shows "30" with the success tip.
            goldIcon?.visibility = if (receiveGold > 0) View.VISIBLE else View.INVISIBLE
            goldText?.visibility = if (receiveGold > 0) View.VISIBLE else View.INVISIBLE
            tipsText?.text = getString(if (receiveGold > 0) R.string.grab_lucky_bag_tips_success else R.string.grab_lucky_bag_tips_fail)
        }
    }

    override fun setupWindow(window: Window) {
        // Height is the full screen height taken from ScreenMetricsUtil, not MATCH_PARENT.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenMetricsUtil.getScreenHeight(mContext))
    }
}
