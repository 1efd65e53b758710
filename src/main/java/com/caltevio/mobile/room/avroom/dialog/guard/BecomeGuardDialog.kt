/*
 * Shows a popup offering up to two guard purchase options and runs the purchase for the option
 * tapped. onCreate wires both buttons and asks the view model to load guard data. collect()
 * listens to the view model's guard-list flow and fills the buttons from the first entry's
 * options. It also stores that entry in guardInfo, which the click handlers read. A tap buys the
 * matching option, then dismisses the dialog and calls onBecomeGuard.
 */
package com.caltevio.mobile.room.avroom.dialog.guard

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.caltevio.mobile.R
import unnamed.BasePopupDialog
import com.caltevio.mobile.room.avroom.dialog.bean.GuardListInfo
import com.caltevio.mobile.room.viewmodel.GuardViewModel
import com.pelridor.erban.databinding.DialogRoomGuardBecomeBinding
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_core.ext.res.getDrawable
import com.pelridor.xchat_core.ext.visible
import popup.DialogBuilders
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class BecomeGuardDialog(
    context: Context,
    private val onBecomeGuard: () -> Unit,
) : BasePopupDialog(context) {
    /**
     * Stays null until the flow delivers a first entry with at least one option, so taps before
     * that do nothing.
     */
    private var guardInfo: GuardListInfo? = null
    /**
     * Bound lazily from the inflated layout, so it must not be touched before the content view
     * from getImplLayoutId exists.
     */
    private val binding: DialogRoomGuardBecomeBinding by lazy {
        DialogRoomGuardBecomeBinding.bind(findViewById(R.id.root_layout))
    }
    /**
     * Created on first access without any locking.
     */
    private val viewModel: GuardViewModel by lazy(LazyThreadSafetyMode.NONE) { GuardViewModel() }

    override fun collect() {
        // If the context yields no lifecycle scope, nothing is collected and both buttons keep
        // their layout defaults.
        context.lifeScope()?.launch {
            viewModel.getGuardListFlow().collect { info ->
                info?.firstOrNull()?.let { first ->
                    // The first option fills the main button; a list with one entry leaves the
                    // second button hidden, and an entry with no options leaves both buttons idle.
                    first.multiples?.takeIf { it.isNotEmpty() }?.let {
                        guardInfo = first
                        setData(first.multiples!![0])
                    }
                    first.multiples?.takeIf { it.size > 1 }?.let {
                        setDataOther(first.multiples!![1])
                        binding.tvGuardOther.visible()
                    }
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_guard_become
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding.tvGuard.click {
            guardInfo?.let {
                // Sends the first option's multiple and the entry's scene code as strings; the
                // callback closes the dialog before notifying the caller.
                viewModel.buyGuard(it.multiples[0].multiple.toString(), it.sale.sceneCode.toString()) {
                    dismiss()
                    onBecomeGuard()
                }
            }
        }
        binding.tvGuardOther.click {
            guardInfo?.let {
                // Same as the main button but with the second option, which is only shown when the
                // list has more than one option.
                viewModel.buyGuard(it.multiples[1].multiple.toString(), it.sale.sceneCode.toString()) {
                    dismiss()
                    onBecomeGuard()
                }
            }
        }
        // Called after the handlers are set; its results reach the buttons through the flow
        // collected in collect().
        viewModel.loadGuardInfo()
    }

    companion object {
        /**
         * Wraps a new dialog in the shared builder and shows it at once.
         */
        fun show(context: Context, onBecomeGuard: () -> Unit) {
            DialogBuilders.Builder(context)
                .custom(BecomeGuardDialog(context, onBecomeGuard))
                .show()
        }
    }

    private fun setData(data: GuardListInfo.MultiplesDTO) {
        val spannable = SpannableStringBuilder()
        // The text becomes the formatted label, a line break, the placeholder, then the price. For
        // a price of 100, the second line shows the diamond icon followed by "100".
        spannable.append(context.getString(R.string.guard_serven_day, data.multiple.toString())).append("\n").append("holder")
        // the "holder" text is shown as the diamond icon
        val start = spannable.indexOf("holder")
        val end = start + "holder".length
        // The !! throws if the diamond drawable cannot be loaded; the icon is sized to 16dp
        // square.
        val drawable = getDrawable(R.drawable.icon_zuanshi)!!.apply {
            setBounds(0, 0, dp2px(16), dp2px(16))
        }
        // Exclusive bounds keep the price appended next from being drawn as part of the image
        // span.
        spannable.setSpan(ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append(data.price.toString())
        binding.tvGuard.text = spannable
    }

    /**
     * Builds the same icon-and-price text as setData, but for the second button.
     */
    private fun setDataOther(data: GuardListInfo.MultiplesDTO) {
        val spannable = SpannableStringBuilder()
        spannable.append(context.getString(R.string.guard_serven_day, data.multiple.toString())).append("\n").append("holder")
        // the "holder" text is shown as the diamond icon
        val start = spannable.indexOf("holder")
        val end = start + "holder".length
        val drawable = getDrawable(R.drawable.icon_zuanshi)!!.apply {
            setBounds(0, 0, dp2px(16), dp2px(16))
        }
        spannable.setSpan(ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append(data.price.toString())
        binding.tvGuardOther.text = spannable
    }
}
