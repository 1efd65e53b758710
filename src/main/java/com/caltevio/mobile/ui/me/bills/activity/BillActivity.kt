/*
 * Builds the bills screen as a ViewPager2 with one page per bill list, and a TabLayout kept in
 * step with it by TabLayoutMediator. Both read the same pages list, so a tab's title and its page
 * always come from the same entry.
 */
package com.caltevio.mobile.ui.me.bills.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.ui.me.bills.fragment.BillExpenseMvpFragment
import com.caltevio.mobile.ui.me.bills.fragment.BillGameMvpFragment
import com.caltevio.mobile.ui.me.bills.fragment.BillRechargeMvpFragment
import com.caltevio.mobile.ui.me.bills.fragment.CallRecordMvpFragment
import com.caltevio.mobile.ui.me.bills.fragment.MallRecordMvpFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.qualerix.androidx.widget.AppToolBar

/**
 * The wallet's bills: one tab for each of the bill lists (recharges, gift expenses, games, calls,
 * mall records), each a day's list with its own date picker.
 */
class BillActivity : BaseActivity() {

    /**
     * The order of this list sets the tab order. Each entry pairs a title resource with a factory,
     * so the pager can build a new fragment whenever it needs one.
     */
    private val pages: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.bill_tab_recharge to { BillRechargeMvpFragment() },
        R.string.bill_tab_gift to { BillExpenseMvpFragment() },
        R.string.bill_tab_game to { BillGameMvpFragment() },
        R.string.bill_tab_call to { CallRecordMvpFragment() },
        R.string.bill_tab_mall to { MallRecordMvpFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill)
        back(findViewById<AppToolBar>(R.id.toolbar))
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            // FragmentStateAdapter needs a new fragment instance on every call, which is why the
            // factory is invoked rather than a stored fragment returned.
            override fun createFragment(position: Int): Fragment = pages[position].second()
        }
        // attach must come after the pager has its adapter. TabLayoutMediator reads the adapter
        // when it attaches and fails without one.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), viewPager) { tab, position ->
            tab.setText(pages[position].first)
        }.attach()
    }

    /**
     * Does nothing here, so the base class's loading view never appears on this screen.
     */
    override fun showLoading(view: View) {
    }
}
