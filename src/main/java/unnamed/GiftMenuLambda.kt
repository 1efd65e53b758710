/*
 * Runs one of five gift menu actions, chosen by a case number fixed at construction, on the
 * captured GiftMenuFragment and its view model. Case 0 returns a view model; every other case acts
 * only for its side effects and returns Unit.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider

import com.caltevio.mobile.R
import com.caltevio.mobile.room.dialog.GiftMenuDialog
import com.caltevio.mobile.room.gift.fragment.GiftMenuFragment
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

class GiftMenuLambda(val fragment: GiftMenuFragment, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // The view model is shared with the grandparent fragment
            val owner = fragment.requireParentFragment().requireParentFragment()
            ViewModelProvider(owner)[AvRoomViewModel::class]
        }
        1 -> {
            // Unlike case 0, this uses safe calls, so a missing parent or a grandparent that is
            // not a GiftMenuDialog makes this case do nothing.
            val dialog = fragment.parentFragment?.parentFragment as? GiftMenuDialog
            dialog?.dismissMenu()
            Unit
        }
        2 -> {
            fragment.navigateFrom(R.id.giftMenuFrag, R.id.action_to_explain)
            Unit
        }
        3 -> {
            // A null adapter or data list counts as 0 items; with 6 items the limit toast is
            // shown, while with 5 the add flow continues.
            if (fragment.adapter?.data?.size ?: 0 >= 6) {
                showToast(0, fragment.getString(R.string.limit_add_gift_count, 6.toString()))
            } else {
                FirebaseStatisticManager.onFirebaseEvent("add_interaction_click")
                // resultLive is reset to null before navigating, so any earlier value is dropped.
                fragment.viewModel.resultLive.value = null
                fragment.navigateFrom(R.id.giftMenuFrag, R.id.action_to_editDetail)
            }
            Unit
        }
        else -> {
            // The switch toggles only when state is non-empty or errorLive is true; an errorLive
            // of true wins and closes the switch, otherwise it opens.
            if (!fragment.viewModel.state.value.isNullOrEmpty() ||
                    fragment.viewModel.errorLive.value == true) {
                if (fragment.viewModel.errorLive.value == true) {
                    fragment.viewModel.closeSwitch()
                    FirebaseStatisticManager.onFirebaseEvent(
                            "interaction_close_click"
                    )
                } else {
                    fragment.viewModel.openSwitch()
                    FirebaseStatisticManager.onFirebaseEvent(
                            "interaction_open_click"
                    )
                }
            } else {
                showToast(0, fragment.getString(R.string.open_gift_menu_need_add_gift))
            }
            Unit
        }
    }
}
