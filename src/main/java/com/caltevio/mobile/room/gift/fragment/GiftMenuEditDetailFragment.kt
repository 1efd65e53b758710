/*
 * Edits or deletes one gift menu entry, which arrives as the "item" argument and is held in the
 * fragment's own AvRoomViewModel result. Confirm sends the entry with the typed name to
 * updateItemInfo, and delete sends its recordId to delCustomMenu. The entry itself decides which
 * of the two buttons is enabled, and the view model's eventSignal reports the outcome of either
 * call.
 */
package com.caltevio.mobile.room.gift.fragment

import android.text.InputFilter
import androidx.lifecycle.ViewModelProvider
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import unnamed.FragmentGiftMenuEditDetailBinding
import unnamed.AvRoomViewModel
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils

class GiftMenuEditDetailFragment : BaseFragment() {

    private val binding by ViewBindingDelegate(FragmentGiftMenuEditDetailBinding::class.java)

    /**
     * Scoped to this fragment; the item edited is the one the menu page's row handed on (the "item" argument).
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[AvRoomViewModel::class.java].apply {
            // Seeded only while empty, so a view model kept across recreation keeps its entry.
            if (result.value == null) result.value = arguments?.getParcelable("item")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_menu_edit_detail
    }

    override fun onDestroy() {
        viewModel.resultLive.value = null
        super.onDestroy()
    }

    override fun onFindViews() {
        // The hint and the length filter both use 15, so the field states and enforces the same
        // limit.
        binding.tvEditName.hint = getString(R.string.limit_count_character, 15.toString())
        binding.tvEditName.filters = arrayOf(InputFilter.LengthFilter(15))
        binding.tvEditName.setText(viewModel.result.value?.name ?: "")
        ViewUtils.click(binding.btnConfirm) {
            viewModel.result.value?.let {
                viewModel.updateItemInfo(it, binding.tvEditName.text.toString())
            }
        }
        ViewUtils.click(binding.btnBack) {
            activity?.finish()
        }
        ViewUtils.click(binding.btnDelete) {
            viewModel.result.value?.let {
                viewModel.delCustomMenu(it.recordId)
            }
        }
        viewModel.result.observe(this) {
            it?.let { interactionGiftBean ->
                with(binding) {
                    // Entries with a gift id can only be deleted; entries without one can only be
                    // renamed.
                    val isDefaultGift = interactionGiftBean.gift?.giftId != null
                    btnConfirm.isEnabled = !isDefaultGift
                    btnDelete.isEnabled = isDefaultGift
                }
            }
        }
        viewModel.eventSignal.observe(this) {
            // The outcome is (mode, success, message): success closes the screen; either way the
            // message is toasted.
            val event = it as Triple<*, *, *>
            if (event.second == true) {
                toast(event.third as String?)
                activity?.finish()
            } else {
                toast(event.third as String?)
            }
        }
    }
}
