package com.caltevio.mobile.room.gift.fragment

import android.text.InputFilter
import androidx.lifecycle.ViewModelProvider
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import unnamed.FragmentGiftMenuEditDetailBinding
import unnamed.GiftMenuViewModel
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils

class GiftMenuEditDetailFragment : BaseFragment() {

    private val binding by ViewBindingDelegate(FragmentGiftMenuEditDetailBinding::class.java)

    /**
     * Scoped to this fragment, so the view model is not shared with other screens of the activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[GiftMenuViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_menu_edit_detail
    }

    override fun onDestroy() {
        // Clears the result before teardown so the next observer does not receive this screen's
        // item.
        viewModel.resultLive.value = null
        super.onDestroy()
    }

    override fun onFindViews() {
        // The 15-character hint matches the length filter on the next line; change both together.
        binding.tvEditName.hint = getString(R.string.limit_count_character, 15.toString())
        binding.tvEditName.filters = arrayOf(InputFilter.LengthFilter(15))
        binding.tvEditName.setText(viewModel.resultLiveAlias.value?.name ?: "")
        ViewUtils.click(binding.btnConfirm) {
            viewModel.resultLiveAlias.value?.let {
                viewModel.updateItemInfo(it, binding.tvEditName.text.toString())
            }
        }
        ViewUtils.click(binding.btnBack) {
            activity?.finish()
        }
        ViewUtils.click(binding.btnDelete) {
            viewModel.resultLiveAlias.value?.let {
                viewModel.delCustomMenu(it.interactGiftCategoryId)
            }
        }
        viewModel.resultLiveAlias.observe(this) {
            it?.let { interactionGiftBean ->
                with(binding) {
                    // An item with a gift id is treated as default: renaming is disabled and only
                    // deletion is allowed.
                    val isDefaultGift = interactionGiftBean.gift?.giftId != null
                    btnConfirm.isEnabled = !isDefaultGift
                    btnDelete.isEnabled = isDefaultGift
                }
            }
        }
        viewModel.eventSignal.observe(this) {
            // Code 200 means success and closes the screen; either way the message is toasted.
            if (it.errorCode == 200) {
                toast(it.message)
                activity?.finish()
            } else {
                toast(it.message)
            }
        }
    }
}
