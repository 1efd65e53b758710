/*
 * Shows a user's medals as two swipeable pages. The uid comes from the "UID" extra, and one
 * MedalListFragment is built per type, 1 then 2, each carrying that type and uid as arguments. The
 * pager resumes only the page in front. The toolbar's right button opens the badge rule page in
 * the common web view.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.ui.me.user.fragment.MedalListFragment
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.erban.databinding.ActivityMedalListBinding
import com.pelridor.xchat_core.constant.BaseUrl

/**
 * The medals of a user (extra "UID"): a page of medals (type 1) and one of achievement medals
 * (type 2); the toolbar's right button opens the badge rules.
 */
class MedalListActivity : BaseActivity() {

    lateinit var binding: ActivityMedalListBinding

    /**
     * Filled once in onCreate in type order, so position 0 holds type 1 and position 1 holds type
     * 2. The adapter reads its size and items.
     */
    @JvmField
    val fragments = ArrayList<MedalListFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMedalListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        back(binding.toolbar)
        binding.toolbar.setOnRightBtnClickListener { CommonWebViewActivity.start(this, BaseUrl.BADGE_RULE) }
        // A missing extra gives uid 0, which both pages receive unchanged.
        val uid = intent.getLongExtra("UID", 0L)
        for (type in 1..2) {
            fragments.add(MedalListFragment().apply {
                arguments = Bundle().apply {
                    putInt("TYPE", type)
                    putLong("UID", uid)
                }
                // Set on the fragment instance itself, not passed through its arguments bundle.
                medalActivity = this@MedalListActivity
            })
        }
        // With this behaviour, only the visible page reaches the resumed state, while the other
        // page stays started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }
    }

    /**
     * Left empty, so no loading view is shown.
     */
    override fun showLoading(view: View?) {}

    companion object {
        @JvmStatic
        fun start(context: Context, uid: Long) {
            context.startActivity(Intent(context, MedalListActivity::class.java).putExtra("UID", uid))
        }
    }
}
