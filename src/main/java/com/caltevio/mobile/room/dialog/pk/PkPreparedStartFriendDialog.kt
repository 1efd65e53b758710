/*
 * Shows a bottom sheet with two tabs, friends and agency, each a PkPreparedStartFriendItemFragment
 * inside a ViewPager under a MagicIndicator tab strip. The strip's adapter reports index changes
 * through IntCallback.onIndexChanged, which moves the pager, and ViewPagerIndicatorBinder ties the
 * strip to the pager. Both item fragments hold this dialog as inviteDialog, and roomHolder is set
 * by the caller; both references are cleared in onDestroyView.
 */
package com.caltevio.mobile.room.dialog.pk

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.caltevio.mobile.room.avroom.fragment.pk.PkPreparedStartFriendItemFragment
import com.pelridor.xchat_core.home.TabInfo
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import unnamed.HomeFragmentAdapter
import unnamed.IntCallback
import unnamed.RoomPkInviter
import unnamed.TabIndicatorAdapter
import unnamed.TabNavigator
import unnamed.ViewPagerIndicatorBinder

class PkPreparedStartFriendDialog : BaseCustomDialogFragment(), IntCallback {
    var backButton: AppCompatImageView? = null
    var tabIndicator: MagicIndicator? = null
    var viewPager: RtlViewPager? = null
    var roomHolder: RoomPkInviter? = null
    // The dialog as its friend lists hold it: a picked room goes to its roomHolder, then it closes.
    var tabListener: PkPreparedStartFriendDialog? = this
    val tabTitles = lazy(LazyThreadSafetyMode.NONE) {
        // The two lists pair by index: tab 1 (friends) with FRIEND_TYPE true, tab 2 (agency) with
        // FRIEND_TYPE false.
        arrayListOf(TabInfo(1, getString(R.string.pk_friends)), TabInfo(2, getString(R.string.pk_agency)))
    }
    /**
     * Built once, on first use in initiate; each fragment copies tabListener at that moment, so
     * setting tabListener to null later does not reach fragments already built.
     */
    val tabFragments = lazy(LazyThreadSafetyMode.NONE) {
        val friends = PkPreparedStartFriendItemFragment()
        friends.arguments = Bundle().apply { putBoolean("FRIEND_TYPE", true) }
        friends.inviteDialog = tabListener
        val agency = PkPreparedStartFriendItemFragment()
        agency.arguments = Bundle().apply { putBoolean("FRIEND_TYPE", false) }
        agency.inviteDialog = tabListener
        arrayListOf(friends, agency)
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_pk_prepared_start_friend

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun setupWindow(window: Window) {
        window.attributes.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindViews(view: View?) {
        backButton = view?.findViewById(R.id.iv_back)
        tabIndicator = view?.findViewById(R.id.magic_indicator)
        viewPager = view?.findViewById(R.id.viewpager)
    }

    override fun setupListeners() {
        backButton?.setOnClickListener { dismiss() }
    }

    override fun initiate() {
        tabIndicator?.run {
            val navigator = TabNavigator(this@PkPreparedStartFriendDialog.context)
            val adapter = TabIndicatorAdapter(tabTitles.value).apply {
                normalColorRes = R.color.white_alpha_50
                selectedColorRes = R.color.white
                indicatorColorRes = R.color.white
                selectedTextSize = 20f
                normalTextSize = 13f
                // Setting callback to this dialog routes the adapter's index callbacks into
                // onIndexChanged.
                callback = this@PkPreparedStartFriendDialog
            }
            navigator.adapter = adapter
            setNavigator(navigator)
        }
        viewPager?.run {
            adapter = HomeFragmentAdapter(childFragmentManager, tabFragments.value)
            // With two tabs the limit is 2, more than the one other page there is, so neither list
            // is torn down when the user switches tabs.
            offscreenPageLimit = tabTitles.value.size
        }
        // Called after both the strip and the pager have their adapters; either may be null here
        // if its view was not found.
        ViewPagerIndicatorBinder.bind(tabIndicator, viewPager)
    }

    override fun onIndexChanged(index: Int) {
        // Passing true makes the pager scroll to the page with animation instead of jumping to it.
        viewPager?.setCurrentItem(index, true)
    }

    override fun onDestroyView() {
        tabListener = null
        roomHolder = null
        super.onDestroyView()
    }
}
