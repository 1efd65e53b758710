/*
 * Turns a swipe-refresh layout, an optional status layout and a RecyclerView into a paged list of
 * multi-type items, with the adapter, layout manager and listeners set up during construction.
 * Pull-to-refresh, the pager-state reload callback and doRequestPageData all reset the page to
 * setDefaultPageStart and ask the delegate for data, while scrolling to the end raises the page by
 * one first. The delegate is expected to answer through fillInItemsByPageIndex, which replaces the
 * list on the start page and appends on later pages. The adapter and the delegate are both held
 * through WeakReferenceDelegate, so every use goes through safe calls.
 */
package com.pelridor.xchat_core.wrapper

import android.util.SparseIntArray
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.common.widget.StatusLayout
import com.pelridor.xchat_core.R
import com.pelridor.xchat_framework.util.config.BasicConfig
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.NetworkUtils
import com.pelridor.xchat_core.ext.WeakReferenceDelegate

private const val TAG = "ItemMultiListViewWrapper"

/**
 * Subclasses supply the item layout, the type map and the binding, and the wrapper registers
 * itself as the adapter's click listeners and as the pager-state delegate.
 */
abstract class ItemMultiListViewWrapper<T: MultiItemEntity>(private val _activity: FragmentActivity, _view: View) :
    DefaultLifecycleObserver, ActivityPagerStateWrapperDelegate, ItemListCallback<T>,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {



    private val swipeToRefreshView = _view.findViewById<SwipeRefreshLayout>(R.id.common_id_swipe_refresh_layout)

    val stateView = _view.findViewById<StatusLayout?>(R.id.status_layout)

    private val recyclerView = _view.findViewById<RecyclerView>(R.id.common_id_recycler_view)

    private var _adapter by WeakReferenceDelegate<GenericMultiQuickAdapter<T>?>()

    var _itemListViewWrapperDelegate by WeakReferenceDelegate<ItemListViewWrapperDelegate<T>?>()

    /**
     * Resetting to the start page matters because fillInItemsByPageIndex compares _currentPage
     * with setDefaultPageStart to decide between replacing and appending.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        _currentPage = setDefaultPageStart()
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    private val requestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        // The page is raised before the request, so an empty offline reply is undone in
        // fillInItemsByPageIndex: page 2 becomes 3 for the request, drops back to 2 on failure,
        // and the next load-more asks for 3 again.
        _currentPage ++
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    /** the page size default is 20 */
    private var _pageSize = 20

    /**
     * setDefaultPageStart is open and is called while the base class is still being built, so an
     * override runs before the subclass's own properties are set and should return a constant.
     */
    private var _currentPage: Int = setDefaultPageStart()

    /**
     * Reload requests from the status views come back through
     * activityPagerStateWrapperDelegateReload below.
     */
    private val _activityPagerStateWrapper = ActivityPagerStateWrapper(_activity).apply { _delegate = this@ItemMultiListViewWrapper }

    open fun setDefaultPageStart() : Int {
        return 1
    }

    open fun setDefaultPageSize() : Int {
        return _pageSize
    }

    open fun addItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

        /**
     * 子布局
     */
    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * 多类型  key是type int值
     */
    abstract fun addItemType(): SparseIntArray?

    /**
     * 初始化manager
     */
    open fun initManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_activity)
    }

    /**
     * item control
     */
    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * Every open hook used here (addItemDecoration, initManager, enableRefresh, enableLoadMore)
     * also runs before subclass initialisation, under the same constraint.
     */
    init {
        addItemDecoration()?.let {
            recyclerView.addItemDecoration(it)
        }
        initManager().apply {
            if (this is LinearLayoutManager) {
                this.setRecycleChildrenOnDetach(true)
            }
        }.also { manager ->
            _adapter = GenericMultiQuickAdapter<T>().apply {
                itemListViewWrapperDelegate = this@ItemMultiListViewWrapper
                setOnItemChildClickListener(this@ItemMultiListViewWrapper)
                setOnItemClickListener(this@ItemMultiListViewWrapper)
                setHasStableIds(false)
            }
            swipeToRefreshView.setColorSchemeResources(R.color.black)
            swipeToRefreshView.setOnRefreshListener(onRefreshListener)
            swipeToRefreshView.isEnabled = enableRefresh()
            _adapter?.apply {
                val enableLoadMore = enableLoadMore()
                this.setEnableLoadMore(enableLoadMore)
                if (enableLoadMore) {
                    // The load-more listener is attached only when enabled, so with it off
                    // requestLoadMoreListener never fires and _currentPage stays at the start
                    // page.
                    this.setOnLoadMoreListener(requestLoadMoreListener, recyclerView)
                }
            }

            (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

            recyclerView.layoutManager = manager
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = _adapter
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        swipeToRefreshView.isRefreshing = false
        swipeToRefreshView.setOnRefreshListener(null)
        swipeToRefreshView.clearAnimation()
        _adapter?.apply {
            this.setOnItemChildClickListener(null)
            this.setOnItemClickListener(null)
            data.clear()
        }
        super.onDestroy(owner)
    }

    override fun activityPagerStateWrapperDelegateReload() {
        _currentPage = setDefaultPageStart()
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    fun doRequestPageData() {
        _currentPage = setDefaultPageStart()
        // A load-more still in progress is closed first so its loading footer does not stay on
        // screen once the refreshed first page replaces the data.
        if (_adapter?.isLoading == true) {
            _adapter?.loadMoreComplete()
        }
        swipeToRefreshView.isRefreshing = true
        _itemListViewWrapperDelegate?.refreshOrLoadMore(_currentPage)
    }

    fun fillInItemsByPageIndex(datas: List<T>?,@DrawableRes noDataImgRes: Int = 0, noDataImgText:CharSequence? = null) {
        _activityPagerStateWrapper.hideStatus()
        if (datas != null && datas.isNotEmpty()) {
            if (_currentPage == setDefaultPageStart()) {
                swipeToRefreshView.isRefreshing = false
                _adapter?.apply {
                    setNewData(datas)
                    // If the first page does not fill the screen, load-more is switched off for
                    // this list until the next setNewData.
                    disableLoadMoreIfNotFullPage(recyclerView)
                }
            } else {
                _adapter?.apply {
                    addData(datas)
                    loadMoreComplete()
                }
            }
        } else {
            if (_currentPage == setDefaultPageStart()) {
                swipeToRefreshView.isRefreshing = false
                // An empty first page clears the list only when isAutoClearWhenRefreshError is
                // true; otherwise the old items stay and only the spinner stops.
                if (isAutoClearWhenRefreshError()) {
                    LogUtil.d(TAG,"fillInItemsByPageIndex --> isAutoClearWhenRefreshError : true")
                    _adapter?.setNewData(null)
                    // Connectivity decides which empty state appears: the no-data image and text
                    // when online, the network-error view when offline.
                    if (NetworkUtils.isNetworkConnected(BasicConfig.INSTANCE.appContext)) {
                        _activityPagerStateWrapper.showNoData(noDataImgRes,noDataImgText)
                    } else {
                        _activityPagerStateWrapper.showNetworkErr()
                    }
                } else {
                    LogUtil.d(TAG,"fillInItemsByPageIndex --> isAutoClearWhenRefreshError : false")
                }
            } else {
                // An empty later page means the end of the data when online, but a failed load
                // when offline, so the page number is rolled back.
                if (NetworkUtils.isNetworkConnected(BasicConfig.INSTANCE.appContext)) {
                    _adapter?.loadMoreEnd()
                } else {
                    _currentPage --
                    _adapter?.loadMoreFail()
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        _adapter?.data?.let { list ->
            val realList = if (list.isEmpty() || position < 0 || position >= list.size) null else list
            realList?.get(position)?.let {
                _itemListViewWrapperDelegate?.listViewControllerOnItemChildSelected(it,position, view)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        _adapter?.data?.let { list ->
            val realList = if (list.isEmpty() || position < 0 || position >= list.size) null else list
            // Only the item and position go to the delegate here; the child-click path above also
            // passes the clicked view.
            realList?.get(position)?.let {
                _itemListViewWrapperDelegate?.listViewControllerOnItemSelected(it,position)
            }
        }
    }

}
