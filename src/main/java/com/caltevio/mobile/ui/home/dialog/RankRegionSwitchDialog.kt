/*
 * Shows a small popup near the top-end corner that lets the user switch ranking scope between
 * global and local. The scope and window offsets live in the fragment arguments and are read from
 * there whenever they are needed. The window is placed from the offsets, and the matching option
 * is preselected. Clicks go to RegionSwitchListener with 0 for global and 1 for local.
 */
package com.caltevio.mobile.ui.home.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.ruffian.library.widget.RTextView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import unnamed.RecommendHost
import unnamed.RankCountryPresenter
import unnamed.RankCountryView
import unnamed.RegionSwitchListener
import unnamed.ViewUtils

@CreatePresenter(RankCountryPresenter::class)
class RankRegionSwitchDialog() : BaseMvpStatusDialogFragment<RankCountryView, RankCountryPresenter>(), RankCountryView {

    private var callback: RecommendHost? = null

    /**
     * Keeps the scope and offsets in the arguments, so the dialog the framework makes again on
     * restore has them too; the callback is not kept and is null then.
     */
    constructor(isGlobal: Boolean, offsetX: Int, y: Int, callback: RecommendHost) : this() {
        arguments = bundleOf("isGlobal" to isGlobal, "offsetX" to offsetX, "offsetY" to y)
        this.callback = callback
    }

    /**
     * requireArguments throws when the dialog was made with the no-argument constructor and no
     * arguments were set.
     */
    private val isGlobal: Boolean
        get() = requireArguments().getBoolean("isGlobal")

    private val offsetX: Int
        get() = requireArguments().getInt("offsetX")
    private val offsetY: Int
        get() = requireArguments().getInt("offsetY")

    override fun getLayoutId() = R.layout.layout_dialog_rank_countrys_v2

    override fun getGravity() = Gravity.END or Gravity.TOP

    override fun isCancelableDialog() = true

    override fun getWindowAnimationStyle() = R.style.WindowFadeAnimationStyle

    /**
     * With END|TOP gravity, x is measured from the right edge and y from the top. No dimming is
     * applied behind the popup.
     */
    override fun setDialogLayout(window: Window?) {
        window?.apply {
            attributes = attributes.apply {
                dimAmount = 0f
                x = offsetX
                y = offsetY
            }
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun initView(view: View) {
        // Exactly one of the two options starts selected.
        val tv_global = view.findViewById<RTextView>(R.id.tvGlobal)
        tv_global.isSelected = isGlobal
        ViewUtils.setClickListener(tv_global, RegionSwitchListener(this, 0))

        val tv_local = view.findViewById<RTextView>(R.id.tvLocal)
        tv_local.isSelected = !isGlobal
        ViewUtils.setClickListener(tv_local, RegionSwitchListener(this, 1))
    }

}
