/*
 * Shows a bottom-anchored, cancelable dialog with a full-width, content-height window and no dim
 * behind it, supplying these values to the base dialog fragment through overrides. Its only
 * behaviour is that tapping the back icon dismisses it.
 */
package com.caltevio.mobile.room.dialog.hour.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import unnamed.ViewUtils

/**
 * . 大神排行榜  规则说明弹窗
 */
class AudioMasterRankRuleDialog : BaseCustomDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_audio_master_rank_rule
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        return R.style.WindowBottomAnimationStyle
    }

    override fun setupWindow(window: Window) {
        window.attributes?.run {
            // Zero dim keeps the screen behind the sheet fully visible while it is open.
            dimAmount = 0f
        }

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initView(view: View?) {
        view?.findViewById<AppCompatImageView>(R.id.ivLeftBack)?.run {
            ViewUtils.setOnClick(this) { dismiss() }
        }
    }
}
