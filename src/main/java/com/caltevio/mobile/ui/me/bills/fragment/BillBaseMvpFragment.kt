/*
 * Shared screen for one day of bills: a paged list grouped under date headers, a day picker and a
 * button that returns to today. Picking a day resets to page 1 and calls requestData, which each
 * subclass maps to its own presenter load. Results come back through a ChargeView callback.
 * onDestroyView detaches the picker listener and the scroll listeners that bindListeners added.
 */
package com.caltevio.mobile.ui.me.bills.fragment

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.me.bills.adapter.BillBaseAdapter
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import kotlin.LazyThreadSafetyMode
import unnamed.BillRefreshClickListener
import unnamed.ChargeBillsPresenter
import unnamed.ChargeView
import unnamed.ColorCompat
import unnamed.DecorationBuilder
import unnamed.DensityUtils
import unnamed.DividerDecoration
import unnamed.IncomeDatePicker
import unnamed.LongValueListener
import unnamed.ScreenUtils
import unnamed.StickyHeaderProvider
import unnamed.TimeUtils

/**
 * <p> 游戏记录，礼物,充值</p>
 */
abstract class BillBaseMvpFragment<V : BaseBillInfo, T : BillBaseAdapter<V>> : BaseMvpListFragment<T, ChargeView, ChargeBillsPresenter>(), LongValueListener, ChargeView {
    /**
     * This flag is true while the go-today button is slid away. It starts false, which matches the
     * button's resting position.
     */
    var pendingLoad = false

    /**
     * Assigned in onInitViews. The scroll listener animates it, so it must be set before the first
     * scroll event.
     */
    lateinit var goTodayView: ImageView

    /**
     * The day shown, in epoch milliseconds. It starts at the current time, so the first load is
     * for today.
     */
    var currentDate = System.currentTimeMillis()

    /**
     * Built on first use without synchronization, with this fragment passed in. onDestroyView
     * clears its options.listener.
     */
    val listenerHolder by lazy(LazyThreadSafetyMode.NONE) { IncomeDatePicker(this) }

    /** Asks the presenter for the page [currentPage] of the bills of [currentDate]. */
    abstract fun requestData()

    /**
     * The page is reset so that the new day loads from its first page, not from the page reached
     * on the old day.
     */
    override fun onValueChanged(value: Long) {
        currentPage = 1
        currentDate = value
        showRefreshLoading()
        requestData()
    }

    override fun getLayoutId() = R.layout.fragment_bill_base

    override fun onRecyclerReady() {
        val builder = DecorationBuilder.create(object : StickyHeaderProvider {
            // Rows are grouped by the day they were recorded on; a row without a time has no header.
            override fun formatRecordDate(position: Int): String? {
                val info = adapter?.getItem(position) as BaseBillInfo? ?: return null
                return if (info.recordTime > 0L) TimeUtils.formatDate(info.recordTime, "yyyy-MM-dd") else null
            }

            override fun createRecordHeaderView(position: Int): View? = null
        })
        // The 45 dp header height is converted to pixels for the current screen density.
        val underlineHeight = DensityUtils.dpToPx(mContext, 45f)
        val decoration = builder.decoration as DividerDecoration
        decoration.height = underlineHeight
        // Headers align left except in right-to-left layouts.
        decoration.alignedLeft = !ScreenUtils.isRightToLeft(mContext)
        val color = ColorCompat.getColor(mContext, R.color.income_page_item_time_bg)
        decoration.color = color
        // The same color is set both on the decoration and on its paint.
        decoration.paint.color = color
        recyclerView.addItemDecoration(decoration)
    }

    override fun onDestroyView() {
        // Clearing the listener stops the picker from calling onValueChanged after the view is
        // gone. The scroll listener from bindListeners is removed as well.
        listenerHolder.options.listener = null
        recyclerView?.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun bindListeners() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Slides the go-today button 300 px down while the list scrolls down and back when it
            // scrolls up, once per change of direction (pendingLoad holds the direction).
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dy of zero changes nothing, and repeated scrolls in one direction start no new
                // animation.
                if (dy > 0 && !pendingLoad) {
                    pendingLoad = true
                    ObjectAnimator.ofFloat(goTodayView, "translationY", 0f, 300f).setDuration(200L).start()
                } else if (dy < 0 && pendingLoad) {
                    pendingLoad = false
                    ObjectAnimator.ofFloat(goTodayView, "translationY", 300f, 0f).setDuration(200L).start()
                }
            }
        })
    }

    override fun onInitViews() {
        goTodayView = mView.findViewById<ImageView>(R.id.iv_go_today).apply {
            setOnClickListener(BillRefreshClickListener(this@BillBaseMvpFragment))
        }
        mView.findViewById<TextView>(R.id.tv_date).apply {
            // The day picker answers through onValueChanged.
            setOnClickListener { listenerHolder.show(childFragmentManager) }
        }
    }
}
