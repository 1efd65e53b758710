/*
 * Shows the anchor review unlock tip, filling in the video total from the activity-scoped
 * AnchorReviewViewModel. During view setup it renders once from the current state value. It then
 * re-renders on every emission of that state flow for as long as the view exists.
 */
package com.caltevio.mobile.ui.review

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.pelridor.erban.databinding.FragmentAnchorReviewTipBinding
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo
import kotlinx.coroutines.launch
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils

class AnchorReviewTipFragment : BaseFragment() {
    private val bindingDelegate = ViewBindingDelegate(FragmentAnchorReviewTipBinding::class.java)
    private val binding: FragmentAnchorReviewTipBinding by bindingDelegate
    /**
     * Scoped to the host activity, so this fragment reads the same state instance as anything else
     * that uses that activity's view model.
     */
    private val viewModelLazy: AnchorReviewViewModel by lazy {
        ViewModelProvider(requireActivity())[AnchorReviewViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_anchor_review_tip

    override fun onFindViews() {
        updateUnlockTip(viewModelLazy.state.value?.videoTotal)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // never touches the binding after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelLazy.state.collect {
                updateUnlockTip(it?.videoTotal)
            }
        }
        ViewUtils.bindClick(binding.unlockButton) { }
    }

    /**
     * For example, null, 0 or -3 each show the default total, while 5 shows "5".
     */
    fun updateUnlockTip(videoTotal: Int?) {
        // Missing or non-positive totals fall back to the default info's value
        val safeVideoTotal = videoTotal?.takeIf { it > 0 }
            ?: AnchorReviewInitInfo().videoTotal
        binding.tipText.setHtmlText(
            getString(
                R.string.anchor_review_tip_unlock_live,
                safeVideoTotal.toString()
            )
        )
    }
}
