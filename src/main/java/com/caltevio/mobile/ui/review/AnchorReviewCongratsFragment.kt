/*
 * Shows the last screen of the review guide. It reads the video total from the view model it
 * shares with the host activity and writes it into the description, both at once and on each later
 * state change. Tapping done closes the whole activity.
 */
package com.caltevio.mobile.ui.review

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo
import kotlinx.coroutines.launch
import unnamed.FragmentAnchorReviewCongratsBinding
import unnamed.ViewBindingDelegate
import unnamed.clickNoRepeatRouch

class AnchorReviewCongratsFragment : BaseFragment() {
    private val binding by ViewBindingDelegate(FragmentAnchorReviewCongratsBinding::class.java)
    /**
     * Scoped to the activity, so it reads the same state that the guide activity fetches.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[AnchorReviewViewModel::class.java]
    }

    override fun getLayoutId() = R.layout.fragment_anchor_review_congrats

    override fun onFindViews() {
        //先显示当前已有的 videoTotal
        viewModel.state.value?.videoTotal.showVideoTotal()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                it?.videoTotal.showVideoTotal()
            }
        }
        binding.btnDone.clickNoRepeatRouch {
            requireActivity().finish()
        }
    }

    /**
     * A null or non-positive total falls back to the default from a newly built
     * AnchorReviewInitInfo, so null or 0 never reaches the text.
     */
    fun Int?.showVideoTotal() {
        var total = this
        // 没有有效值时使用默认的 videoTotal
        if (total == null || total <= 0) {
            total = AnchorReviewInitInfo().videoTotal
        }
        binding.tvCongratsDesc.text =
            getString(R.string.anchor_review_congratulations_desc, total.toString())
    }
}
