/*
 * Centered dialog showing the upload_success_audit text; a tap on its root layout goes to
 * BackgroundDialogDismissListener, and a touch outside cancels it.
 */
package com.caltevio.mobile.room.avroom.dialog.backround

import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import unnamed.BackgroundDialogDismissListener
import unnamed.ScreenMetricsUtil

/**
 * @description 上传背景成功，等待审核
 * */
class UploadCustomRoomBackgroundDialog : BaseCustomDialogFragment() {

    override fun initViews(contentView: View?) {
        // The string is parsed as HTML, so any markup in it shows as styled text.
        contentView?.findViewById<AppCompatTextView>(R.id.tv_success_tip)?.text = Html.fromHtml(getString(R.string.upload_success_audit))
        contentView?.findViewById<View>(R.id.root_layout)?.setOnClickListener(BackgroundDialogDismissListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_upload_custom_room_background
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun setWindowLayout(window: Window) {
        // The window is as tall as the screen, so the clickable root layout covers the whole
        // display.
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenMetricsUtil.getScreenHeight(mContext))
    }
}
