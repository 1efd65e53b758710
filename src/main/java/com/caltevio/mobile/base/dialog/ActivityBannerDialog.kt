/*
 * Shows a list of banners in a paged banner view with its own indicator. It wires a close button
 * that dismisses the dialog and a next button, and dims the background behind the window.
 */
package com.caltevio.mobile.base.dialog

import android.view.View

import com.caltevio.mobile.R

import unnamed.BannerIndicator
import unnamed.BannerPageClickListener
import unnamed.DialogActivityBannerBinding
import unnamed.ScreenUtils
import unnamed.ViewClickAction
import unnamed.ViewUtils

class ActivityBannerDialog(val banners: List<*>) : BaseAppDialogFragment() {

    /**
     * Set in initViews and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    var binding: DialogActivityBannerBinding? = null

    val indicator = BannerIndicator(0)

    override fun getLayoutId() = R.layout.dialog_activity_banner

    override fun getDialogType() = 0

    override fun initViews(view: View) {
        binding = DialogActivityBannerBinding.bind(view)
        binding?.bannerView?.apply {
            i(17, 17)
            d = BannerPageClickListener(0, this@ActivityBannerDialog, this)
            j(ScreenUtils.isRtlLayout(context))
            j = indicator
            // Registers the banner view as an observer on the lifecycle in scope, so it receives
            // lifecycle events.
            lifecycle.addObserver(this)
            i(25, 25)
            a(banners)
        }

        binding?.let {
            ViewUtils.setOnSingleClick(it.btnClose) { dismiss() }
            ViewUtils.setOnClick(it.btnNext, ViewClickAction(it, 2))
        }
    }

    override fun setListeners(view: View) {

    }

    override fun onDialogReady() {

    }

    override fun onDestroyView() {
        // The banner view is released while the binding is still set; after the next line it
        // cannot be reached.
        binding?.bannerView?.l()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                // 0.3 darkens the content behind the dialog to about 30 percent.
                dimAmount = 0.3f
            }
        }
    }
}
