/*
 * Shows a full-width dialog with a banner pager of guide info. The info is kept in the fragment
 * arguments, while the two callbacks are kept only in fields. setupDialogView sizes the root and
 * the pager, attaches a RoomItemProvider, and passes the pager one or two copies of the info,
 * depending on whether it has a room. initData logs the "recharge" guide event.
 */
package com.caltevio.mobile.room.call.guide

import android.view.View
import androidx.core.os.bundleOf
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.bean.CallEndGuideInfo
import com.pelridor.xchat_core.statistic.FirebaseUtil
import com.zhpan.bannerview.BannerViewPager
import unnamed.ActivityHelper
import unnamed.CallEndGuidePagesBinding
import unnamed.DensityUtils
import unnamed.DispatchLambda
import unnamed.RoomItemProvider
import unnamed.ScreenMetricsUtil
import unnamed.TaggedHolder2

class CallEndGuidePagesDialog() : BaseAppDialogFragment() {

    var config: DispatchLambda? = null

    var listener: ActivityHelper? = null

    /**
     * Keeps the guide info in the arguments, so the dialog the framework makes again on restore has
     * it too; the two callbacks are not kept and are null then.
     */
    constructor(guideInfo: CallEndGuideInfo, config: DispatchLambda, listener: ActivityHelper) : this() {
        arguments = bundleOf("guideInfo" to guideInfo)
        this.config = config
        this.listener = listener
    }

    /**
     * Read from the arguments on every access; it throws if there are no arguments or no info
     * under "guideInfo", as when the no-argument constructor is used alone.
     */
    val guideInfo: CallEndGuideInfo
        get() = requireArguments().getSerializable("guideInfo") as CallEndGuideInfo

    var binding: CallEndGuidePagesBinding? = null

    var bannerPager: BannerViewPager<CallEndGuideInfo?>? = null

    public override fun bindViews(view: View?) {
    }

    public override fun getDialogGravity(): Int {
        return 0
    }

    public override fun getLayoutId(): Int {
        return R.layout.dialog_call_end_guide_page
    }

    public override fun setupDialogView(view: View?) {
        this.binding = view?.let { CallEndGuidePagesBinding.bind(it) }

        val layoutParams = binding?.rootView?.layoutParams
        layoutParams?.width = ScreenMetricsUtil.getScreenWidth(getContext())
        binding?.rootView?.layoutParams = layoutParams

        val layoutParams2 = binding?.bannerPager?.layoutParams
        // The height scales with the screen width: a width of 1080 gives 1080*274/350 = 845 in
        // integer division, plus dp(140).
        layoutParams2?.height =
            DensityUtils.dp(140) + ScreenMetricsUtil.getScreenWidth(getContext()) * 274 / 350
        binding?.bannerPager?.layoutParams = layoutParams2

        // Throws if the view was null, unlike the safe calls above.
        this.bannerPager = binding!!.bannerPager
        val adapter = RoomItemProvider()
        adapter.dialogView = TaggedHolder2(this, 12)
        bannerPager?.j = adapter
        val list: List<CallEndGuideInfo?>
        // With a room, the same info goes in twice, making a two-item list; without one, the list
        // has a single item.
        if (guideInfo.room != null) {
            list = mutableListOf<CallEndGuideInfo?>(guideInfo, guideInfo)
        } else {
            bannerPager?.l()
            list = mutableListOf<CallEndGuideInfo?>(guideInfo)
        }
        bannerPager?.a(list)
    }

    public override fun initData() {
        FirebaseUtil.openCallEndGuideDialog("recharge")
    }
}
