/*
 * Bottom-anchored full-screen sheet with two pages, room lucky bags and world lucky bags, switched
 * by a tab indicator or by swiping the pager. It also holds a rule view with the fee percentage
 * and a medal image. initView binds the views, initListener wires the close, explain and back
 * buttons, and initiate builds the tabs, the two child fragments and the rule text. The dialog
 * hands itself to both child fragments through fragmentListener, which onDestroyView clears. The
 * rule text and medal come from the user core's client configuration when it is available.
 */
package com.caltevio.mobile.room.dialog.packet

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.caltevio.mobile.room.avroom.fragment.redpackage.BaseLuckyBagFragment
import com.caltevio.mobile.room.avroom.fragment.redpackage.RoomLuckyBagFragment
import com.caltevio.mobile.room.avroom.fragment.redpackage.WorldLuckyBagFragment
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.CacheHolder
import unnamed.ExplainClickListener
import unnamed.FragmentTabAdapter
import unnamed.GlideImageLoader
import unnamed.LuckyBagTabAdapter
import unnamed.LuckyBagToggleClickListener
import unnamed.RoomCloseClickListener
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator
import unnamed.TabNavigator
import unnamed.ViewPagerIndicatorBinder
import java.util.ArrayList

class RoomLuckyBagDialog : BaseCustomDialogFragment() {

    var closeButton: AppCompatImageView? = null
    var explainImage: AppCompatImageView? = null
    var indicator: MagicIndicator? = null
    var viewPager: RtlViewPager? = null
    var ruleText: AppCompatTextView? = null
    var ruleBackButton: AppCompatImageView? = null
    var ruleMedalImage: AppCompatImageView? = null
    var contentGroup: Group? = null
    var ruleGroup: Group? = null
    var fragmentListener: RoomLuckyBagDialog? = this

    override fun initView(view: View) {
        closeButton = view.findViewById(R.id.iv_close)
        indicator = view.findViewById(R.id.indicator_lucky_type)
        viewPager = view.findViewById(R.id.viewPager)
        explainImage = view.findViewById(R.id.explain_image_view)
        ruleBackButton = view.findViewById(R.id.iv_rule_back)
        ruleMedalImage = view.findViewById(R.id.iv_rule_medal)
        contentGroup = view.findViewById(R.id.group_content)
        ruleGroup = view.findViewById(R.id.group_rule)
        ruleText = view.findViewById(R.id.tv_rule)
        // Any tap that reaches the root layout, meaning one not taken by a child view with its own
        // listener, dismisses the dialog.
        view.findViewById<ConstraintLayout>(R.id.root).setOnClickListener { dismiss() }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_room_lucky_bag
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initListener() {
        closeButton?.setOnClickListener(RoomCloseClickListener(this))
        explainImage?.setOnClickListener(ExplainClickListener(this))
        ruleBackButton?.setOnClickListener(LuckyBagToggleClickListener(this))
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initiate() {
        val context = mContext
        val tabs = ArrayList<TabInfo>()
        // Tab order must match the fragment order below, because the tab click listener passes its
        // index straight to the pager: index 0 is the room page and 1 is the world page.
        tabs.add(TabInfo(1, getString(R.string.room_lucky_bags)))
        tabs.add(TabInfo(2, getString(R.string.world_lucky_bags)))
        val luckyBagTabAdapter = LuckyBagTabAdapter(context, tabs)
        // A tapped tab turns the pager to its page.
        luckyBagTabAdapter.tabClickListener = { index -> viewPager?.setCurrentItem(index, true) }
        luckyBagTabAdapter.selectedTextColor = R.color.color_fff24861
        luckyBagTabAdapter.normalTextColor = R.color.color_ffdba757
        luckyBagTabAdapter.textSize = ScreenMetricsUtil.dp2px(mContext, 14F)
        luckyBagTabAdapter.indicatorColor = R.color.color_ffe8044c
        luckyBagTabAdapter.indicatorWidth = ScreenMetricsUtil.dp2px(mContext, 40F)
        val commonNavigator = TabNavigator(mContext)
        commonNavigator.setAdapter(luckyBagTabAdapter)
        commonNavigator.setAdjustMode(true)
        indicator?.setBackgroundResource(R.drawable.shape_lucky_bag_indicator_22)
        indicator?.setNavigator(commonNavigator)
        val manager = childFragmentManager
        val tabFragments = ArrayList<BaseLuckyBagFragment<*, *>>(2)
        val roomBagFragment = RoomLuckyBagFragment()
        val worldBagFragment = WorldLuckyBagFragment()
        roomBagFragment.luckyBagDialog = fragmentListener
        worldBagFragment.luckyBagDialog = fragmentListener
        tabFragments.add(roomBagFragment)
        tabFragments.add(worldBagFragment)
        val tabAdapter = FragmentTabAdapter(manager)
        tabAdapter.fragments = tabFragments
        viewPager?.adapter = tabAdapter
        // Binding happens only after the indicator has its navigator and the pager has its
        // adapter.
        ViewPagerIndicatorBinder.bind(indicator, viewPager)
        // With only two pages, a limit of 2 keeps both child fragments alive instead of letting
        // the pager destroy the one off screen.
        viewPager?.offscreenPageLimit = 2
        // The cache value is ignored inside let; elm is just the client configuration from the
        // user core, or null when that core or its configuration is absent.
        val elm = CacheHolder.cache.let {
            ServiceLocator.getCore(IUserCore::class.java)?.clientConfigure
        }
        val path = elm?.luckyBagMedalPic?.let {
            // An empty medal path counts as absent, so no image load is started.
            if (it.isNotEmpty()) it else null
        }
        path?.let {
            GlideImageLoader.loadImageWithCurrentDrawable(ruleMedalImage, it)
        }
        // Fee percentage shown in the rule text is 5 unless the config gives a positive
        // luckyBagFeeRatio. That ratio is scaled by 100 and truncated, so 0.25 gives 25 and 0.125
        // gives 12. A ratio of 0 or below, or no config, keeps 5.
        var rule = 5
        if (elm != null) {
            val temp = elm.luckyBagFeeRatio
            if (temp > 0) {
                rule = (temp * 100).toInt()
            }
        }
        ruleText?.text = getString(R.string.rule_content, "${rule}%")
    }

    override fun initWindow(window: Window) {
        val attributes = window.attributes
        // There is no dimming behind the sheet, and the window spans the whole screen in both
        // directions.
        attributes?.dimAmount = 0.0F
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        fragmentListener = null
        super.onDestroyView()
    }
}
