package unnamed

import com.caltevio.mobile.base.dialog.BaseConfirmDialog

/**
 * A button of [BaseConfirmDialog]: it closes the dialog and hands the tap to the config's action,
 * index 0 the left (cancel) button, any other the right (confirm) one.
 */
class ConfirmButtonClick(
    private val config: BaseConfirmDialog.Config,
    private val dialog: BaseConfirmDialog,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        if (index == 0) config.clickAction?.clickLeft() else config.clickAction?.clickRight()
    }
}
