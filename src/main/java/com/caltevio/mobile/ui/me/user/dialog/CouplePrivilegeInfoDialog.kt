/*
 * Shows a centered, cancellable dialog with an image and rule text taken from the "imageUrl" and
 * "text" arguments, closed by its confirm button. The image view is kept in a field so that
 * Glide's load on it can be cleared in onDestroyView.
 */
package com.caltevio.mobile.ui.me.user.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.bumptech.glide.Glide
import unnamed.GlideImageLoader
import unnamed.ViewUtils

class CouplePrivilegeInfoDialog : BaseCustomDialogFragment() {

    /**
     * Held from initView until onDestroyView so that the Glide request on it can be cleared.
     */
    var imageView: AppCompatImageView? = null

    override fun getLayoutId(): Int =
        R.layout.dialog_layout_couple_privilege

    override fun initView(view: View?) {
        imageView = view?.findViewById(R.id.iv_couple_gift)
        imageView?.let {
            GlideImageLoader.loadImageWithCurrentDrawable(
                it,
                arguments?.getString("imageUrl")
            )
        }
        // "text" defaults to "" when the key is absent, but with no arguments bundle at all the
        // text is set to null.
        view?.findViewById<TextView>(R.id.tv_rule_content)?.text =
            arguments?.getString("text", "")
        view?.findViewById<DrawableTextView>(R.id.tv_confirm)?.apply {
            ViewUtils.click(this) {
                dismiss()
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        return R.style.WindowFadeAnimationStyle
    }

    override fun setWindowLayout(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Clearing the Glide request on the image view before the view is torn down cancels any
        // pending load and releases its resources.
        imageView?.let { Glide.with(it).clear(it) }
        super.onDestroyView()
    }
}
