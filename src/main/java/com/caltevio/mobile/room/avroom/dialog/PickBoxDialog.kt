/*
 * Shows a popup for picking the box identified by boxId and reports to the caller whether the user
 * confirmed. Once BoxViewModel publishes the box, the popup fills in its diamond reward. onCreate
 * starts collecting the box flow before it asks the view model to pick the box. The confirm button
 * records the choice and closes the popup, and dismiss passes the result to the callback at most
 * once.
 */
package com.caltevio.mobile.room.avroom.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import unnamed.BasePopupDialog
import com.caltevio.mobile.room.viewmodel.BoxViewModel
import unnamed.DialogRoomPickBoxBinding
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.res.getString
import com.caltevio.mobile.base.dialog.DialogHelper
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class PickBoxDialog(
    context: Context,
    private val boxId: Int,
    private val callback: (Boolean) -> Unit
) : BasePopupDialog(context) {

    private val viewModel = BoxViewModel()

    private val binding: DialogRoomPickBoxBinding by lazy { DialogRoomPickBoxBinding.bind(findViewById(R.id.root_layout)) }
    /**
     * Only the confirm button sets this. Any other way of closing leaves it false, so the callback
     * then receives false.
     */
    private var confirmed = false
    private var callbackInvoked = false

    override fun getImplLayoutId(): Int = R.layout.dialog_room_pick_box

    override fun onCreate() {
        super.onCreate()
        // The reward text is only updated when the context is a LifecycleOwner. Otherwise nothing
        // collects the flow and the text stays as the layout defines it.
        val owner = context as? LifecycleOwner
        if (owner != null) {
            val lifecycle = owner.lifecycleScope
            lifecycle?.launch {
                viewModel.getBoxFlow().collect { box ->
                binding.tvPresent.text = getString(R.string.open_box_get_present, "${box?.diamond}")
            }
            }
        }
        binding.btnConfirm.click {
            confirmAndDismiss()
        }
        // The picked box comes back through getBoxFlow rather than as a return value, so the
        // collector above is what writes the reward text.
        viewModel.pickBox(boxId)
    }

    override fun dismiss() {
        // report the result only once, whichever way the dialog is closed
        if (!callbackInvoked) {
            callbackInvoked = true
            callback(confirmed)
        }
        super.dismiss()
    }

    private fun confirmAndDismiss() {
        confirmed = true
        dismiss()
    }

    companion object {

        fun show2(
            context: Context,
            boxId: Int,
            callback: (Boolean) -> Unit
        ) {
            // Shows the dialog through DialogHelper rather than calling show on the dialog directly.
            DialogHelper.show(
                context,
                PickBoxDialog(
                    context = context,
                    boxId = boxId,
                    callback = callback
                ),
                true,
                true
            )
        }
    }

    // The names this dialog gives the views of dialog_room_pick_box.
    private val DialogRoomPickBoxBinding.tvPresent get() = tvTitle
    private val DialogRoomPickBoxBinding.btnConfirm get() = llBottom
}
