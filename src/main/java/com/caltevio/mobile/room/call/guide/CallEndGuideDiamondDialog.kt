/*
 * Shows a full-width dialog with a diamond count that the caller sets before the dialog is shown.
 * The close and guide buttons each get a CallEndGuideDismissAction for this dialog, with 0 and 1
 * respectively. Opening the dialog logs the "diamond" guide event through FirebaseUtil.
 */
package com.caltevio.mobile.room.call.guide

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.statistic.FirebaseUtil
import unnamed.CallEndGuideDiamondBinding
import unnamed.CallEndGuideDismissAction
import unnamed.ScreenMetricsUtil
import unnamed.ViewUtils

class CallEndGuideDiamondDialog : BaseAppDialogFragment() {

    /**
     * Read in initData and shown as plain decimal text, so it must be set before the dialog opens.
     */
    var diamondCount: Int = 0

    var binding: CallEndGuideDiamondBinding? = null

    var diamondGuide: (() -> Unit)? = null

    public override fun bindViews(view: View?) {
        binding?.let {
            // Does nothing while binding is null; binding is only created in setupDialogView.
            ViewUtils.setViewClickListener(
                it.closeButton,
                CallEndGuideDismissAction(this,0)
            )
        }
        binding?.let {
            ViewUtils.setViewClickListener(
                it.guideButton,
                CallEndGuideDismissAction(this,1)
            )
        }
    }

    public override fun getDialogGravity(): Int {
        return 0
    }

    public override fun getLayoutId(): Int {
        return R.layout.dialog_call_end_guide_diamond
    }

    public override fun setupDialogView(view: View?) {
        // A null view leaves binding null, and every later step then skips through safe calls.
        this.binding = view?.let { CallEndGuideDiamondBinding.bind(it) }
        val layoutParams = binding?.rootView?.layoutParams
        // Widens the root to the full screen width.
        layoutParams?.width = ScreenMetricsUtil.getScreenWidth(getContext())
        binding?.rootView?.layoutParams = layoutParams
    }

    public override fun initData() {
        binding?.diamondText?.text = diamondCount.toString()
        FirebaseUtil.openCallEndGuideDialog("diamond")
    }
}
