/*
 * A bottom sheet with two tabs, queue and invite, each backed by a fragment in a view pager.
 * initiate sets up a TabNavigator over the tab titles and a pager over the two fragments, selects
 * initialPosition on both, then binds the indicator to the pager. The dialog is the tab adapter's
 * IntCallback, so an index reported there moves the pager through onIndexChanged. The settings
 * button forwards to callbackHolder, which is cleared when the view is destroyed.
 */
package com.caltevio.mobile.room.avroom.dialog.apply

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.caltevio.mobile.room.avroom.fragment.apply.MultiMicroApplyListFragment
import com.caltevio.mobile.room.avroom.fragment.apply.MultiMicroInviteListFragment
import com.pelridor.xchat_core.home.TabInfo
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlin.LazyThreadSafetyMode
import unnamed.HomeFragmentAdapter
import unnamed.IndicatorNavigator
import unnamed.IntCallback
import unnamed.MasterDialogHolder
import unnamed.TabIndicatorAdapter
import unnamed.TabNavigator
import unnamed.ViewPagerIndicatorBinder

class MultiMicroApplyMasterDialog : BaseCustomDialogFragment(), IntCallback {

    var settingsButton: AppCompatImageView? = null
    var subTitleView: TextView? = null
    var magicIndicator: MagicIndicator? = null
    var viewPager: RtlViewPager? = null

    var callbackHolder: MasterDialogHolder? = null
    /**
     * The tab to open first, taken from ITEM_POSITION, with 0 (the queue tab) when it is missing.
     */
    var initialPosition: Int = 0

    /**
     * Built on first use in initiate. getString needs the fragment attached, and NONE assumes it
     * is only touched from the main thread.
     */
    val tabTitles = lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<TabInfo>(2).apply {
            // The order must match pagerFragments: index 0 is the queue list and index 1 the
            // invite list.
            add(TabInfo(1, getString(R.string.queue)))
            add(TabInfo(2, getString(R.string.invite_text)))
        }
    }

    val pagerFragments = lazy(LazyThreadSafetyMode.NONE) {
        val fragments = ArrayList<Fragment>(2)
        fragments.add(MultiMicroApplyListFragment())
        fragments.add(MultiMicroInviteListFragment().apply {
            arguments = Bundle().apply { putInt("INVITE_MICRO_POSITION", -2) }
        })
        fragments
    }

    override fun readArguments(bundle: Bundle?) {
        initialPosition = bundle?.getInt("ITEM_POSITION", 0) ?: 0
        bundle?.getInt("INVITE_MICRO_POSITION", -2)
        bundle?.getInt("ROOM_TYPE", -1)
    }

    override fun bindViews(view: View?) {
        settingsButton = view?.findViewById(R.id.iv_seats_settings)
        magicIndicator = view?.findViewById(R.id.magic_indicator)
        viewPager = view?.findViewById(R.id.viewpager)
        subTitleView = view?.findViewById(R.id.tv_sub_title)
    }

    override fun bindListeners() {
        // Does nothing when no holder has been set.
        settingsButton?.setOnClickListener({ callbackHolder?.onEvent() })
    }

    override fun initiate() {
        magicIndicator?.let { indicator ->
            val navigator = TabNavigator(context)
            val tabAdapter = TabIndicatorAdapter(tabTitles.value)
            // Lets the tab adapter report a chosen index back through onIndexChanged.
            tabAdapter.callback = this
            tabAdapter.normalColorRes = R.color.black
            tabAdapter.indicatorColorRes = R.color.black
            tabAdapter.selectedColorRes = R.color.black
            tabAdapter.selectedTextSize = 20f
            tabAdapter.normalTextSize = 13f
            navigator.setAdapter(tabAdapter)
            indicator.setNavigator(navigator)
        }
        viewPager?.let { pager ->
            pager.setAdapter(HomeFragmentAdapter(childFragmentManager, pagerFragments.value))
            // Set before the offscreen limit and before the binding below, so the first page shown
            // is initialPosition.
            pager.setCurrentItem(initialPosition, true)
            // A limit equal to the tab count, 2, keeps both pages alive while switching.
            pager.setOffscreenPageLimit(tabTitles.value.size)
        }
        val indicatorNavigator: IndicatorNavigator? = magicIndicator?.getNavigator()
        if (indicatorNavigator != null) {
            (indicatorNavigator as TabNavigator).onPageSelected(initialPosition)
        }

        ViewPagerIndicatorBinder.bind(magicIndicator, viewPager)

        // Only shown when no mic seat is empty, and never hidden here, so otherwise the layout's
        // own visibility applies.
        if (!AvRoomDataManager.get().isHaveEmptyMicroOnMultiVideoRoom) {
            subTitleView?.visibility = View.VISIBLE
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_multi_micro_apply
    }

    override fun setWindowLayout(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun isFullWidth(): Boolean {
        return true
    }

    override fun onIndexChanged(index: Int) {
        // Moves the pager with animation to the index the tab adapter reported.
        viewPager?.setCurrentItem(index, true)
    }

    override fun onDestroyView() {
        callbackHolder = null
        super.onDestroyView()
    }
}
