/*
 * Shows the gift menu's rule text as HTML in a transparent WebView. The view model is taken from
 * the activity, and its loadingLive carries both the progress state and, as a String, the rule
 * itself. getRule is called only after the observer is registered, so its result is seen.
 */
package com.caltevio.mobile.room.gift.fragment

import android.graphics.Color
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import unnamed.GiftMenuExplainBinding
import unnamed.AvRoomViewModel
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils

class GiftMenuExplainFragment : BaseFragment() {

    val binding by ViewBindingDelegate(GiftMenuExplainBinding::class.java)

    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[AvRoomViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_menu_explain
    }

    override fun onFindViews() {
        ViewUtils.click(binding.ivBack) {
            activity?.finish()
        }
        val webSettings = binding.webview.settings
        webSettings.apply {
            // Wide viewport with overview mode fits the page to the screen width; zoom works by
            // gesture with the on-screen controls hidden.
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            setSupportZoom(true)
            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }
        binding.webview.isHorizontalScrollBarEnabled = false
        binding.webview.isVerticalScrollBarEnabled = true
        binding.webview.setBackgroundColor(Color.TRANSPARENT)
        viewModel.loadingLive.observe(this) {
            // Only true shows the progress dialog; any other value, the rule string included,
            // dismisses it.
            if (it == true) {
                dialogManager.showProgressDialog()
            } else {
                dismissDialog()
            }
            // the rule's text comes on the same value (GetRuleCallback)
            (it as? String)?.let { rule -> binding.webview.loadDataWithBaseURL(null, rule, "text/html", "utf-8", null) }
        }
        viewModel.getRule()
    }

    /**
     * The WebView is stopped and destroyed while the binding still reaches it, before the base
     * class tears down the view.
     */
    override fun onDestroyView() {
        binding.webview.apply {
            stopLoading()
            removeAllViews()
            destroy()
        }
        super.onDestroyView()
    }
}
