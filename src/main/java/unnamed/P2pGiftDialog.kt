/*
 * Shows a bottom-sheet gift picker for sending a gift to one target user. onCreate captures the
 * currently selected gift type, inflates the layout and configures the GiftPagerSelector with
 * fixed source codes and the target id. It also attaches a P2pGiftPanelListener bound to this
 * dialog and stretches the window to full size. dismiss clears the global showing flag and
 * restores the captured gift type, so a selection made here does not carry over. Detaching from
 * the window broadcasts a close key through FlowContext.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltevio.mobile.R
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.pelridor.xchat_core.constant.Constants
import com.pelridor.xchat_core.flow.FlowContext

class P2pGiftDialog(@JvmField val host: Context, private val targetId: String) : BottomSheetDialog(host, R.style.ErbanBottomSheetDialog) {
    private lateinit var giftSelector: GiftPagerSelector
    /** The send request's model (P2pGiftPanelListener). */
    @JvmField val model = RoomApiClient(0)
    /**
     * The value set here is replaced in onCreate, so dismiss restores the type seen when the
     * dialog was created.
     */
    private var selectedGiftType = SelectedGiftIndex.getSelectedGiftType()
    // Read by GiftSendCallback when the gift was sent.
    @JvmField var dismissListener: (() -> Unit)? = null
    @JvmField var confirmListener: ((Any?) -> Unit)? = null

    fun getGiftSelector() = giftSelector

    fun setDismissListener(listener: (() -> Unit)?) {
        this.dismissListener = listener
    }

    fun setConfirmListener(listener: ((Any?) -> Unit)?) {
        this.confirmListener = listener
    }

    override fun dismiss() {
        Constants.isGiftP2PDialogShowing = false
        super.dismiss()
        // The restore runs after super.dismiss, overriding any type chosen inside the panel.
        SelectedGiftIndex.setSelectedGiftType(selectedGiftType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The type is captured before the selector is built, so the selector cannot change it
        // first.
        selectedGiftType = SelectedGiftIndex.getSelectedGiftType()
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_p2p_gift)
        // The !! throws if the layout has no giftSelector view.
        giftSelector = findViewById<GiftPagerSelector>(R.id.giftSelector)!!
        giftSelector.setTrackRechargeSource(5)
        giftSelector.setParentContainerSource(2)
        giftSelector.setRequestData(true)
        // toLong throws NumberFormatException when targetId is not numeric.
        giftSelector.setupView(targetId.toLong())
        val selector = giftSelector
        // keep the selector's panel view in step with the selector's own visibility
        selector.binding?.giftPanel?.visibility = selector.visibility
        giftSelector.setGiftPanelListener(P2pGiftPanelListener(this))
        window?.let {
            // -1 is MATCH_PARENT, so both dimensions fill the screen.
            val windowParams = it.attributes ?: WindowManager.LayoutParams(-1, -1)
            windowParams.width = -1
            windowParams.height = -1
            it.attributes = windowParams
        }
    }

    override fun onDetachedFromWindow() {
        // The close key is sent before the base detach runs.
        FlowContext.send("KEY_CLOSE_P2P_GIFT_DIALOG")
        super.onDetachedFromWindow()
    }

}
