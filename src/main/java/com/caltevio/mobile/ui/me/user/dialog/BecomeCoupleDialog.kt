/*
 * Shows a centred, wrap-content dialog with a title background and a gift image loaded from app
 * resources. It closes through its confirm button or by cancelling. The two images are kept in
 * fields so that onDestroyView can pass them to HeadwearLoader.release.
 */
package com.caltevio.mobile.ui.me.user.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.ViewUtils

class BecomeCoupleDialog : BaseCustomDialogFragment() {

    var coupleGift: AppCompatImageView? = null
    var titleBg: AppCompatImageView? = null

    override fun getLayoutId(): Int = R.layout.dialog_layout_become_couple

    override fun bindViews(view: View?) {
        // If the view is null, both fields stay null and no click is bound.
        val title = view?.findViewById<AppCompatImageView>(R.id.iv_title_bg)?.let {
            GlideImageLoader.loadDrawableResource(it, R.mipmap.ic_couple_title_bg)
            it
        }
        titleBg = title
        coupleGift = view?.findViewById<AppCompatImageView>(R.id.iv_couple_gift)?.let {
            GlideImageLoader.loadDrawableResource(it, R.mipmap.ic_couple_gift)
            it
        }

        view?.findViewById<DrawableTextView>(R.id.tv_confirm)?.let {
            // dismissAllowingStateLoss lets the tap close the dialog even after the fragment state
            // has been saved.
            ViewUtils.bindClick(it) { dismissAllowingStateLoss() }
        }
    }

    override fun onDestroyView() {
        // The images are released before super.onDestroyView tears down the view hierarchy.
        HeadwearLoader.release(coupleGift)
        HeadwearLoader.release(titleBg)
        super.onDestroyView()
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun isCancelableDialog(): Boolean = true

    override fun setupWindow(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
