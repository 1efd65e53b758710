/*
 * Base for income lists that page through the bills of one chosen day. A date picked in the picker
 * reaches onValueChanged, which resets the paging, stores the day in selectedTime and calls the
 * subclass's loadMore, which reads both. onRecyclerReady adds a sticky day-header decoration.
 * onDestroyView removes the picker callback and the scroll listeners that onInitViews and
 * bindListeners set up.
 */
package com.caltevio.mobile.ui.me.wallet.income.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.me.bills.adapter.BillBaseAdapter
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import unnamed.ColorUtils
import unnamed.DecorationBuilder
import unnamed.DividerDecoration
import unnamed.IncomeView
import unnamed.IncomeDatePicker
import unnamed.IncomeDatePickerClickListener
import unnamed.IncomeRefreshClickListener
import com.caltevio.mobile.ui.me.wallet.income.presenter.IncomePresenter
import unnamed.LongValueListener
import unnamed.ScreenMetricsUtil
import unnamed.ScreenUtils
import unnamed.ScrollListener
import unnamed.StickyHeaderProvider
import unnamed.TimeUtils
import kotlin.LazyThreadSafetyMode

abstract class IncomeBaseMvpFragment<V : BaseBillInfo, T : BillBaseAdapter<V>> :
    BaseMvpListFragment<T, IncomeView, IncomePresenter>(),
    LongValueListener, IncomeView {
    /**
     * Set in onInitViews to the go-today icon; null until the views exist.
     */
    var goTodayView: ImageView? = null

    //时间戳
    var selectedTime: Long = System.currentTimeMillis()

    var hasSelectedDate = false

    /** Asks for the page [currentPage] of the income of the selected day. */
    abstract fun loadMore()

    override fun onValueChanged(value: Long) {
        // The page is reset before loading, so a new day always starts from its first page rather
        // than continuing the old day's paging.
        currentPage = 1
        selectedTime = value
        showRefreshLoading()
        loadMore()
    }

    override fun getLayoutId(): Int = R.layout.fragment_bill_base

    override fun bindListeners() {
        recyclerView.addOnScrollListener(ScrollListener(this))
    }

    override fun onInitViews() {
        rootView.findViewById<ImageView>(R.id.iv_go_today).let {
            it.setOnClickListener(IncomeRefreshClickListener(this))
            goTodayView = it
        }
        rootView.findViewById<TextView>(R.id.tv_date)
            .setOnClickListener(IncomeDatePickerClickListener(this))
    }

    /**
     * Built on first use with no locking. onDestroyView reads it too, so the picker is created
     * then even if it was never opened.
     */
    val datePicker by lazy(LazyThreadSafetyMode.NONE) {
        IncomeDatePicker(this)
    }

    override fun onDestroyView() {
        // detach the picker's callback so it no longer holds this fragment
        datePicker.options.listener = null
        recyclerView?.clearOnScrollListeners()
        super.onDestroyView()

    }

    override fun onRecyclerReady() {
        val builder = DecorationBuilder.create(object : StickyHeaderProvider {
            // Rows are grouped by the day they were recorded on; a row without a time has no header.
            override fun formatRecordDate(position: Int): String? {
                val info = adapter.getItem(position) as BaseBillInfo? ?: return null
                // The format drops the time of day, so a morning and an evening record of one day
                // give the same string and share one header.
                return if (info.recordTime > 0L) TimeUtils.formatDate(info.recordTime, "yyyy-MM-dd") else null
            }

            override fun createRecordHeaderView(position: Int): View? = null
        })
        // The header strip is 45 dp tall, converted to pixels for this screen.
        val height = ScreenMetricsUtil.dpToPx(mContext, 45f)
        val decoration = builder.decoration as DividerDecoration
        decoration.height = height
        // The day is drawn at the start side only in left-to-right layouts.
        decoration.alignedLeft = !ScreenUtils.isRightToLeft(mContext)
        decoration.color = ColorUtils.getColor(mContext, R.color.income_page_item_time_bg)
        // The paint draws the strip, so it is given the same colour as the field.
        decoration.paint.color = decoration.color
        recyclerView.addItemDecoration(decoration)
    }
}
