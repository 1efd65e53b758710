/*
 * Shows two ranking pages in a view pager, each a RankingChatListFragment told its kind through
 * bundle_type: 2 for the first page, 1 for the second. Button taps and page swipes both go through
 * selectTab. selectTab outlines the chosen button, clears the other and moves the pager. A tap
 * therefore runs selectTab twice: once from the button, and once from onPageSelected when the
 * pager moves. The second call targets the page that is already current, so the chain stops there.
 */
package com.caltevio.mobile.ui.rank.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.rank.fragment.RankingChatListFragment
import com.pelridor.erban.databinding.ActivityRankingChatListBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import unnamed.DensityUtils
import unnamed.FragmentTabAdapter
import unnamed.LifecycleBindingDelegate
import unnamed.RankingChatView
import unnamed.VideoRankingPresenter

@CreatePresenter(VideoRankingPresenter::class)
class RankingChatListActivity : BaseMvpActivity<RankingChatView, VideoRankingPresenter>(), RankingChatView {
    fun selectTab(index: Int) {
        // A new drawable is built on every call: 22dp corners with a 1dp white outline.
        val background = DrawableCreator.Builder()
            .setCornersRadius(DensityUtils.dp(22).toFloat())
            .setStrokeColor(Color.WHITE) // 边框颜色
            .setStrokeWidth(DensityUtils.dp(1).toFloat())
            .build()

        // Any index other than 0 selects the second button.
        if (index == 0) {
            _binding.topRankingButton.background = background
            _binding.charmRankingButton.background = null
        } else {
            _binding.charmRankingButton.background = background
            _binding.topRankingButton.background = null
        }

        _binding.viewPager.setCurrentItem(index, true)
    }

    private val _binding: ActivityRankingChatListBinding by LifecycleBindingDelegate(this, R.layout.activity_ranking_chat_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        back(_binding.toolbar)

        val adapterList = ArrayList<Fragment>()
        val topFragment = RankingChatListFragment()
        val topArgs = Bundle()
        // Tab index 0 maps to bundle_type 2, and index 1 maps to bundle_type 1.
        topArgs.putInt("bundle_type", 2)
        topFragment.arguments = topArgs
        adapterList.add(topFragment)
        val charmFragment = RankingChatListFragment()
        val charmArgs = Bundle()
        charmArgs.putInt("bundle_type", 1)
        charmFragment.arguments = charmArgs
        adapterList.add(charmFragment)

        _binding.viewPager.adapter = FragmentTabAdapter(supportFragmentManager, adapterList)
        // Keeps both pages alive, so switching tabs does not recreate them.
        _binding.viewPager.offscreenPageLimit = 2
        // A swipe moves the outline to the page's tab.
        _binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })

        _binding.topRankingButton.setOnClickListener { selectTab(0) }

        _binding.charmRankingButton.setOnClickListener { selectTab(1) }

        // Starts on the first page, with its button outlined.
        selectTab(0)
    }

    override fun onDestroy() {
        // The page listener is removed before the base teardown runs, so it no longer fires on
        // this activity.
        _binding.viewPager.clearOnPageChangeListeners()
        super.onDestroy()
    }

    override fun showLoading(view: View?) {}
}
