/*
 * Shows a paged list in a swipe-to-refresh layout and tracks which page was last asked for. The
 * constructor finds the refresh layout, an optional status layout and the recycler view in the
 * given view, builds an adapter from the subclass's layout id, and connects pull-to-refresh and
 * load-more to a page counter. Pull-to-refresh, load-more, the status reload and
 * doLoadNextPageData each set the counter and pass it to the delegate's refreshOrLoadMore.
 * fillInItemsByPageIndex takes a page of items and, from the counter, decides whether to replace
 * rows, append them or roll back. Row and row-child taps are mapped to their item and forwarded to
 * the delegate.
 */
package com.pelridor.xchat_core.wrapper

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.common.widget.StatusLayout
import com.pelridor.xchat_core.R
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.NetworkUtils
import com.pelridor.xchat_core.ext.WeakReferenceDelegate

private const val TAG = "ItemListViewWrapper"

abstract class ItemListViewWrapper<T>(
        private val _activity: FragmentActivity,
        _view: View) :
        DefaultLifecycleObserver,
        ActivityPagerStateWrapperDelegate,
        ItemListCallback<T>,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private val swipeToRefreshView: SwipeRefreshLayout = _view.findViewById(R.id.common_id_swipe_refresh_layout)
    val stateView: StatusLayout? = _view.findViewById(R.id.status_layout)
    private val recyclerView: RecyclerView = _view.findViewById(R.id.common_id_recycler_view)

    /**
     * Every access goes through WeakReferenceDelegate, so all code here reads the adapter with
     * safe calls and tolerates null.
     */
    internal var _adapter: GenericQuickAdapter<T>?  by WeakReferenceDelegate()
    var _itemListViewWrapperDelegate: ItemListViewWrapperDelegate<T>? by WeakReferenceDelegate()

    /**
     * Both listeners are kept in fields and pass this wrapper to the companion helpers, which
     * change the private page counter.
     */
    private val onRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { triggerRefresh(this) }
    private val requestLoadMoreListener: BaseQuickAdapter.RequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener { triggerLoadMore(this) }

    private var _pageSize: Int = 20
    private var _currentPage: Int = setDefaultPageStart()
    private val _activityPagerStateWrapper: ActivityPagerStateWrapper

    init {
        // 状态占位视图
        _activityPagerStateWrapper = ActivityPagerStateWrapper(_activity)
        // This class supplies activityPagerStateWrapperDelegateReload, which restarts loading from
        // the first page.
        _activityPagerStateWrapper._delegate = this

        //Item装饰
        addItemDecoration()?.let {
            recyclerView.addItemDecoration(it)
        }

        // Layout管理
        val layoutManager = initManager()
        if (layoutManager is LinearLayoutManager) {
            // Makes the layout manager give its child views back to the shared pool when the
            // recycler view is detached from the window.
            layoutManager.setRecycleChildrenOnDetach(true)
        }
        // 创建适配器

        val adapter = GenericQuickAdapter<T>(getLayoutResId())
        adapter.itemListViewWrapperDelegate = this
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener(this)
        adapter.setHasStableIds(false)
        _adapter = adapter

        swipeToRefreshView.setColorSchemeResources(R.color.black)
        swipeToRefreshView.setOnRefreshListener(onRefreshListener)
        // When enableRefresh() returns false, the pull gesture is turned off, but the listener
        // stays attached.
        swipeToRefreshView.isEnabled = enableRefresh()

        if (_adapter != null) {
            val loadMore = enableLoadMore()
            _adapter?.setEnableLoadMore(loadMore)
            if (loadMore) {
                // The load-more listener is only registered when load-more is enabled, and it is
                // bound to this recycler view.
                _adapter?.setOnLoadMoreListener(requestLoadMoreListener, recyclerView)
            }
        }
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = _adapter
    }

    companion object {
        private fun <T> triggerRefresh(wrapper: ItemListViewWrapper<T>) {
            // A pull always restarts at the page start (1 by default), whatever page was loaded
            // before.
            wrapper._currentPage = wrapper.setDefaultPageStart()
            wrapper._itemListViewWrapperDelegate?.refreshOrLoadMore(wrapper._currentPage)
        }

        private fun <T> triggerLoadMore(wrapper: ItemListViewWrapper<T>) {
            // The counter moves ahead before the request, for example from 1 to 2;
            // fillInItemsByPageIndex lowers it again if that page fails offline.
            wrapper._currentPage += 1
            wrapper._itemListViewWrapperDelegate?.refreshOrLoadMore(wrapper._currentPage)
        }
    }

    override fun activityPagerStateWrapperDelegateReload() {
        _currentPage = setDefaultPageStart()
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    //初始化布局管理，子类可以复写
    open fun initManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_activity)
    }

    /**
     * Example with start 1 and counter 3: if the list is empty and the network is up, the footer
     * ends with loadMoreEnd(true). If it is empty and offline, the counter drops to 2 and
     * loadMoreFail is shown, so the next load-more asks for 3 again. A non-empty first page
     * replaces all rows, and a non-empty later page is appended.
     */
    open fun fillInItemsByPageIndex(items: List<T>?, drawableRes: Int = 0, emptyStr: CharSequence? = null) {
        // The status view is hidden before every result, so a placeholder from an earlier error or
        // empty state goes away.
        _activityPagerStateWrapper.hideStatus()
        if (null == items || items.isEmpty()) {
            if (_currentPage == setDefaultPageStart()) {
                swipeToRefreshView.isRefreshing = false
                // When auto-clear is off, an empty first page only stops the spinner and keeps the
                // old rows.
                if (isAutoClearWhenRefreshError()) {
                    LogUtil.d(TAG, "fillInItemsByPageIndex --> isAutoClearWhenRefreshError : true")
                    _adapter?.setNewData(null)
                    if (NetworkUtils.isNetworkAvailable(BasicConfig.INSTANCE.appContext)) {
                        _activityPagerStateWrapper.showNoData(drawableRes, emptyStr)
                    } else {
                        _activityPagerStateWrapper.showNetworkErr()
                    }
                } else {
                    LogUtil.d(TAG, "fillInItemsByPageIndex --> isAutoClearWhenRefreshError : false")
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(BasicConfig.INSTANCE.appContext)) {
                    _adapter?.loadMoreEnd(true)
                } else {
                    // revert page number
                    this._currentPage--
                    _adapter?.loadMoreFail()
                }
            }
        } else {
            if (_currentPage == setDefaultPageStart()) {
                swipeToRefreshView.isRefreshing = false
                // Wraps the items in a new ArrayList, so the adapter does not hold the caller's
                // list object.
                _adapter?.setNewData(ArrayList<T>(items))
                // Turns load-more off when the first page does not fill the visible area.
                _adapter?.disableLoadMoreIfNotFullPage(recyclerView)
            } else {
                _adapter?.addData(items)
                _adapter?.loadMoreComplete()
            }
        }
    }

    open fun fillInItemsByPageIndex(items: List<T>?) {
        // Passes an empty string, not null, as the empty-state text.
        fillInItemsByPageIndex(items, 0, "")
    }

    /**
     * Restarts from the page start, shows the refresh spinner and asks the delegate for that page.
     */
    fun doLoadNextPageData() {
        this._currentPage = setDefaultPageStart()
        // Ends a load-more that is still running before the refresh request goes out.
        if (_adapter?.isLoading == true) {
            _adapter?.loadMoreComplete()
        }
        swipeToRefreshView.isRefreshing = true
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    open fun notifyItemRangeChanged() {
        // Covers every current row, and falls back to a count of 0 when there is no adapter.
        _adapter?.notifyItemRangeChanged(0, _adapter?.itemCount ?: 0)
    }

    open fun notifyItemChanged(data: T, position: Int) {
        // Replaces the item stored at position with data.
        _adapter?.setData(position, data)
    }

    fun resetCurrentPage() {
        this._currentPage = setDefaultPageStart()
    }

    val currentPage: Int
        get() = this._currentPage

    val data: List<T>
        get() = _adapter?.data ?: emptyList<T>()

    override fun onDestroy(owner: LifecycleOwner) {
        with(swipeToRefreshView) {
            isRefreshing = false
            setOnRefreshListener(null)
            clearAnimation()
        }

        // Every step is null-safe because the adapter may no longer be there.
        with(_adapter) {
            this?.onItemChildClickListener = null
            this?.onItemLongClickListener = null
            this?.onItemClickListener= null
            this?.data?.clear()
        }
    }

    abstract fun convert(helper: BaseViewHolder, item: T)

    abstract fun getLayoutResId(): Int

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only an index inside the data resolves to an item; with 3 items, position 3 or -1 gives
        // null and no callback.
        val itemGroup = _adapter?.data?.let { data ->
            if (data.isNotEmpty()) {
                if (position >= 0 && position < data.size) {
                    data[position]
                } else {
                    null
                }
            } else null
        }
        itemGroup?.let {
            _itemListViewWrapperDelegate?.listViewControllerOnItemChildSelected(it, position, view)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Uses the same bounds check as child clicks, then reports the whole row as selected.
        val itemGroup = _adapter?.data?.let { data ->
            if (data.isNotEmpty()) {
                if (position >= 0 && position < data.size) {
                    data[position]
                } else {
                    null
                }
            } else null
        }
        itemGroup?.let {
            _itemListViewWrapperDelegate?.listViewControllerOnItemSelected(it, position)
        }
    }

    open fun addItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * 起始页码
     */
    open fun setDefaultPageStart(): Int {
        // The counter is compared with this value to tell a first page from a later one, so an
        // override such as 0 changes which results replace the rows.
        return 1
    }

    /**
     * 每页数量
     */
    open fun setDefaultPageSize(): Int {
        // Returns _pageSize, which is fixed at 20; nothing else in this class reads it.
        return _pageSize
    }

}
