/*
 * Income screen with a toolbar, the income summary, a frozen-bean label and three income tabs in a
 * ViewPager2. The tab indicator and pager follow each other both ways. A title tap comes back
 * through onIndexChanged, and a page swipe reaches the indicator through IndicatorPageListener.
 * The viewModel loads income on creation, on each "REFRESH_WALLET" event and on each wallet info
 * core event. A coroutine tied to the activity then copies every non-null result into the summary
 * and the frozen-bean label.
 */
package com.caltevio.mobile.ui.me.wallet.income

import com.caltevio.mobile.ui.me.wallet.activity.ExchangeActivity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.ui.me.wallet.income.viewmodel.IncomeViewModel
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.core.view.isVisible
import java.io.Serializable
import kotlinx.coroutines.launch
import unnamed.CacheHolder
import unnamed.CoreEvent
import unnamed.HeadwearLoader
import unnamed.IndicatorPageListener
import unnamed.IntCallback
import unnamed.MsgCenterPagerAdapter
import unnamed.MyIncomeBinding
import unnamed.RoomNavigator
import unnamed.ServiceLocator
import unnamed.TabIndicatorAdapter
import unnamed.TabNavigator
import unnamed.ViewUtils

class MyIncomeActivity : BaseActivity(), IntCallback {

    /**
     * The first access both inflates the layout and installs it as the content view, so the
     * binding.apply in onCreate is what attaches the layout, after super.onCreate.
     */
    private val binding: MyIncomeBinding by lazy {
        MyIncomeBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    data class IncomeInfo(
        var totalToUSD: Float,
        var total: String,
        val pendingGoldBean: Float
    ) : Serializable

    /**
     * The same IncomeViewModel instance is kept across configuration changes of this activity.
     */
    val viewModel: IncomeViewModel by viewModels()

    override fun showLoading(view: View) {
    }

    /**
     * Receives the tab index from TabIndicatorAdapter, which has this activity as its callback
     * below, and moves the pager to that page.
     */
    override fun onIndexChanged(i: Int) {
        binding.viewPager.setCurrentItem(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            val toolbar = toolbar
            val magicIndicator = magicIndicator
            val viewPager = viewPager

            back(toolbar)
            ServiceLocator.get(IUserCore::class.java)?.apply {
                val user = this.cacheLoginUserInfo
                // Only a cached login user whose gender is 2 gets the live-room icon and its click
                // action; for anyone else ivRight stays as the layout defines it.
                if (user?.gender == 2) {

                    // ivRight
                    toolbar.ivRight?.setImageResource(R.drawable.icon_my_live)
                    toolbar.ivRight?.also { iv ->
                        HeadwearLoader.show(iv)
                    }

                    toolbar.ivRight?.also { iv ->
                        ViewUtils.setOnClickAction(iv) {
                            // Opens the user's own live room, which the tree enters by its host's
                            // uid (0 when there is no login user).
                            val myUid = CacheHolder.cache.let {
                                ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo?.uid ?: 0L
                            }
                            RoomNavigator.enterRoomSimple(
                                RoomInfo.TYPE_VIDEO_LIVE,
                                myUid,
                                this@MyIncomeActivity
                            )
                        }
                    }
                }
            }

            ViewUtils.setOnClickAction(withdrawButton) {
                startActivity(Intent(this@MyIncomeActivity, WithdrawActivity::class.java))
            }
            ViewUtils.setOnClickAction(exchangeButton) {
                // The bean exchange (ExchangeActivity), for the user's own account.
                startActivity(Intent(this@MyIncomeActivity, ExchangeActivity::class.java))
            }

            // Last pending-amount text shown on the frozen-bean label, if any.
            var pendingBeansText: CharSequence? = null

            // Holding the label shows the frozen-bean description on a filled background;
            // releasing or cancelling restores the previous label and colours.
            frozenBeanText.setOnTouchListener { view, event ->

                val target = (view as TextView)
                // Returning true on ACTION_DOWN claims the gesture, which lets the later ACTION_UP
                // or ACTION_CANCEL reach this listener; other actions return false.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        target.text = ViewUtils.getString(R.string.label_frozen_description)
                        target.setBackgroundResource(R.drawable.bg_frozen_bean)
                        target.setTextColor(ContextCompat.getColor(
                            target.context,
                            R.color.white
                        ))

                        true
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // Falls back to the plain frozen-bean label until income has arrived,
                        // since only the collector below sets pendingBeansText.
                        target.text = pendingBeansText ?: ViewUtils.getString(R.string.label_frozen_bean)
                        target.setBackgroundResource(android.R.color.transparent)
                        target.setTextColor(ContextCompat.getColor(
                            target.context,
                            R.color.color_ff8737ff
                        ))
                        true
                    }
                    else -> false
                }
            }

            // The same list feeds the indicator and the pager adapter, so tab i and page i stay in
            // one order: video income, gift income, other.
            val dataList = mutableListOf<TabInfo>().apply {
                add(TabInfo(1, getString(R.string.video_income)))
                add(TabInfo(2, getString(R.string.gift_income)))
                add(TabInfo(3, getString(R.string.other)))
            }
            val yiAdapter = TabIndicatorAdapter(dataList).apply {
                selectedColorRes = R.color.common_indicator_adapter_title_view_selected_color
                normalColorRes = R.color.color_999999
                indicatorColorRes = R.color.color_ff8737ff
                textSize = 16f
                callback = this@MyIncomeActivity
            }
            val navigator = TabNavigator(this@MyIncomeActivity).apply {
                isAdjustMode = true
                setAdapter(yiAdapter)
            }

            magicIndicator.navigator = navigator
            navigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // 更改viewpager2 内部viewGroup的id
            val container = (viewPager.getChildAt(0) as? RecyclerView)
            // The safe cast leaves the id unchanged if the pager's first child is not a
            // RecyclerView.
            container?.id = R.id.rv_my_income_view_pager
            viewPager.apply {
                // Keeps one page on each side of the current one created.
                offscreenPageLimit = 1
                adapter = MsgCenterPagerAdapter(this@MyIncomeActivity, dataList)
                registerOnPageChangeCallback(IndicatorPageListener(magicIndicator))
            }

            lifecycleScope.launch {
                // lifecycleScope cancels this collection only when the activity is destroyed, so
                // it keeps updating views while the activity is stopped.
                viewModel.incomeFlow.collect { info ->
                    if (info == null) return@collect
                    val text = getString(R.string.transform_rate, info.total, info.totalToUSD.toString())
                    // Enlarge the leading total within the rate text.
                    descText.text = SpannableStringBuilder(text).apply {
                        // The span covers the first total.length characters, so the transform_rate
                        // string must begin with the total: with a total of "1500", characters 0
                        // to 3 are drawn at 1.3 times the size.
                        setSpan(RelativeSizeSpan(1.3f), 0, info.total.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // The label is hidden when pendingGoldBean is 0 or less, but its text is still
                    // updated; 12f shows as "12.0" because Float.toString is used.
                    frozenBeanText.isVisible = info.pendingGoldBean > 0f
                    // Kept for the touch listener, which restores this text when a press ends.
                    pendingBeansText = getString(R.string.pending_s_beans, info.pendingGoldBean.toString())
                    frozenBeanText.text = pendingBeansText
                }
            }

            // A "REFRESH_WALLET" event reloads income while this activity is at least started.
            // The event carries 0 (JSInterface sends it), so it reloads as onGetWalletInfo does.
            FlowBus.instance
                .with<Any?>("REFRESH_WALLET")
                .observe(this@MyIncomeActivity) { viewModel.loadIncome() }

            viewModel.loadIncome()
        }
    }

    /**
     *
     * On Receive the Balance
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo) {
         // The walletInfo argument is not read; any wallet info event only reloads income.
         viewModel.loadIncome()
    }

    companion object {
        /**
         * Index 0 is the video income tab in dataList.
         */
        const val defaultTabIndex = 0
    }
}
