/*
 * Shows a paged list of penalty records under per-day headers and lets the user narrow it to one
 * picked day. Picking a date or tapping the today button goes through onValueChanged, which stores
 * selectDate, returns to page 1 and calls loadData. loadData and loadMoreData ask the view model
 * for a page. The records flow collected in initViews hands every result to onLoadData, which
 * reveals the list and passes the data on to the base list class. The recycler and the empty-tips
 * view swap visibility. The adapter gets this activity in initListeners and loses it in onDestroy.
 */
package com.caltevio.mobile.ui.penalty

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.xchat_core.bean.PenaltyRecord
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import unnamed.ActivityPenaltyRecordBinding
import unnamed.CollectionUtils
import unnamed.ColorUtils
import unnamed.DecorationBuilder
import unnamed.DividerDecoration
import unnamed.MvpView
import unnamed.LongValueListener
import unnamed.ScreenUtil
import unnamed.ScreenUtils
import unnamed.StickyHeaderProvider
import unnamed.TimeUtils

@CreatePresenter(PenaltyRecordPresenter::class)
class PenaltyRecordActivity : BaseMvpListActivity<PenaltyRecordAdapter, MvpView, PenaltyRecordPresenter>(), MvpView,
    LongValueListener {

    companion object {
        const val initialPage: Int = 0
    }

    /**
     * Written only by the scroll listener from initListeners: true while the list is being dragged
     * or is settling, false once it is idle.
     */
    var isScrolling: Boolean = false

    /** The page the screen was opened as ("pageType"; 1: opened for new records). */
    var pageType: Int = initialPage

    override fun readIntentExtras(intent: Intent) {
        // A missing extra leaves the page type at initialPage (0).
        pageType = intent.getIntExtra("pageType", initialPage)
    }

    /**
     * Binds to the first child of the content frame, so it may only be read after the layout from
     * getLayoutId has been set; the unsynchronized lazy expects main-thread access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPenaltyRecordBinding.bind(findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)) }

    /**
     * Obtained through ViewModelProvider for this activity, so a recreated activity gets the same
     * view model and its flow.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[PenaltyRecordViewModel::class.java] }

    private val loadStart: Long = System.currentTimeMillis()

    /**
     * Stays empty until a date is chosen, and is passed unchanged to every page request.
     */
    private var selectDate: String = ""
    override fun showEmptyView() {
        recyclerView.visibility = View.GONE
        binding.llEmptyTips.visibility = View.VISIBLE
    }

    override fun initDecoration() {
        val builder = DecorationBuilder.create(object : StickyHeaderProvider {
            // Records are grouped by the day they were made on; a record without a time has no header.
            override fun formatRecordDate(position: Int): String? {
                // An item that is not a PenaltyRecord, or a position with no item, gives no
                // header.
                val record = adapter?.getItem(position) as PenaltyRecord? ?: return null
                // A missing createTime becomes 0, which falls into the no-header branch below.
                val time = record.createTime ?: 0L
                return if (time > 0L) TimeUtils.formatDate(time, "yyyy-MM-dd") else null
            }

            override fun createRecordHeaderView(position: Int): View? = null
        })
        // The decoration the builder returns is assumed to be a DividerDecoration; if it is not,
        // this cast throws.
        val dividerDecoration = builder.decoration as DividerDecoration
        dividerDecoration.height = ScreenUtil.dp2px(this, 68f)
        // In right-to-left layouts the day is drawn at the end side.
        dividerDecoration.alignedLeft = !ScreenUtils.isRtl(this)
        // The same color is set on the decoration and on its paint, so the header fill matches the
        // window background.
        val color = ColorUtils.getColor(this, R.color.app_window_background)
        dividerDecoration.color = color
        dividerDecoration.paint.color = color

        recyclerView.addItemDecoration(dividerDecoration)
    }

    override fun onValueChanged(time: Long) {
        // Uses the same day format as the headers, so the request and the grouping agree on the
        // day.
        selectDate = TimeUtils.formatDate(time, "yyyy-MM-dd")
        // Resetting to page 1 before loadData makes the next request ask for the first page of the
        // new day.
        this.page = 1
        recyclerView.smoothScrollToPosition(0)
        refreshLayout?.isRefreshing = true
        loadData()
    }

    override fun onLoadData(notice: String, code: Int, data: List<*>) {
        // Only a non-empty first page brings the list back from the empty state. Later pages leave
        // visibility as it is, and so does an empty first page.
        if (this.page == this.startPage && CollectionUtils.isNotEmpty(data)) {
            recyclerView.visibility = View.VISIBLE
            binding.llEmptyTips.visibility = View.GONE
        }
        // Whatever notice and code arrived are replaced by an empty notice and 0 before the base
        // class handles the data.
        super.onLoadData("", 0, data)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_penalty_record
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return PenaltyRecordAdapter()
    }

    override fun initListeners() {
        // The adapter keeps a reference to this activity until onDestroy clears it.
        adapter?.activity = this

        // The date picked shows that day's records.
        binding.tvDate.setOnClickListener {
            // The picker opens on the current day, not on the last selected one. Only the date
            // part of the chosen time matters once it is formatted.
            val calendar = Calendar.getInstance()
            DatePickerDialog(this, { _, year, month, day ->
                calendar.set(year, month, day)
                onValueChanged(calendar.timeInMillis)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        binding.ivGoToday.setOnClickListener { onValueChanged(System.currentTimeMillis()) }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Both dragging and settling count as scrolling.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }

    override fun initViews() {
        super.initViews()
        binding.tvDate.text = ""

        // The collection runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.getRecordsFlow().collect { value ->
                val records = value as List<*>?
                if (pageType == 1 && records != null && !records.isEmpty()) {
                    com.pelridor.xchat_core.flow.FlowContext.send("KET_NEW_PENALTY_RECORD_PUSH", 0)
                }
                // A null emission becomes an empty list, so onLoadData still runs and the base
                // class sees an empty page.
                onLoadData("", 0, records ?: emptyList<Any?>())
            }
        }
    }

    override fun loadData() {
        // Sends the base class's current page and page size, together with the selected day.
        viewModel.loadPenaltyRecordList(page, pageSize, selectDate)
    }

    override fun onDestroy() {
        // Drops the adapter's reference to the activity and removes the scroll listener before
        // teardown.
        adapter?.activity = null
        recyclerView?.clearOnScrollListeners()

        super.onDestroy()
    }

    override fun showLoading(view: View?) {}

    /**
     * The requested resource and text are ignored; the result is the same as showEmptyView.
     */
    override fun showNoData(nodataRes: Int, nodataStr: CharSequence?) {
        recyclerView.visibility = View.GONE
        binding.llEmptyTips.visibility = View.VISIBLE
    }

    override fun loadMoreData() {
        // The request is the same as in loadData; only the page value maintained by the base class
        // differs.
        viewModel.loadPenaltyRecordList(page, pageSize, selectDate)
    }

    override fun getTitleText(): String {
        return this.getString(R.string.penalty_record)
    }
}
