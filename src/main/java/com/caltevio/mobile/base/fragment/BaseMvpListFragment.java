/*
 * Base for paged list screens: it binds a pull-to-refresh layout and a RecyclerView from
 * layout_base_list, builds the subclass's adapter, and drives loads through the fetchData and
 * fetchPage hooks. The first load runs initiate, initData, loadData and then onDismiss2, which
 * resets currentPage to startPage. Pull-to-refresh goes through refreshData, and each load-more
 * request first increments currentPage. Subclasses return results through showData or setListData,
 * and handleLoadResult compares currentPage with startPage to replace the list, append to it, or
 * show an empty, end or error state. showRefreshLoading and handleLoadResult use the views that
 * onFindViews assigns, so onFindViews must run first.
 */
package com.caltevio.mobile.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager;
import com.pelridor.erban.libcommon.common.fragment.NetworkErrorFragment;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DismissListener;
import unnamed.FragmentClickListener;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.NetworkUtils;

public abstract class BaseMvpListFragment<T extends BaseQuickAdapter, V extends IMvpBaseView, P extends MvpPresenter>
        extends BaseMvpFragment<V, P> implements DismissListener, BaseQuickAdapter.RequestLoadMoreListener {

    public final int pageSize = 20;
    public int startPage = 1;
    /**
     * The page the next result belongs to. handleLoadResult treats startPage as a fresh list and
     * any higher number as a page to append.
     */
    public int currentPage = startPage;
    public BaseQuickAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * 请求数据
     */
    public void fetchData() {
    }

    /**
     * Subclass hook, always called right after fetchData. isInit is true for a first-page load
     * (initial load, reload or dismiss) and false for a load-more page.
     */
    public void fetchPage(boolean isInit) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_list;
    }

    public void onRefreshStarted() {
        fetchData();
        fetchPage(true);
    }

    public void onDataLoaded(List data) {
        showData(data);
    }

    public void onDataRefreshed(List data) {
        showData(data);
    }

    /**
     * The first page's load, as the list screens name it; initData runs it unless a screen overrides initData.
     * By default it is the refresh's load (onDismiss2), for the screens that only name fetchData/fetchPage.
     */
    public void loadData() {
        onDismiss2();
    }

    public void initData() {
        loadData();
    }

    @Override
    public void refreshData() {
        // The page is reset before the hooks run, so the result replaces the list instead of being
        // appended as the next page.
        currentPage = startPage;
        showRefreshLoading();
        onRefreshStarted();
    }

    @Override
    public final void initiate() {
        // The spinner is turned on here and turned off by handleLoadResult when the first page's
        // result comes back.
        showRefreshLoading();
        initData();
    }

    /**
     * 在此处中进行控件绑定
     */
    public void onInitViews() {
    }

    /**
     * 列表控件初始化完成后调用
     */
    public void onFindViewsFinished() {
    }

    /**
     * 重写此方法实现自定义RecyclerView Layout，默认样式为LinearLayoutManager
     *
     * @return layoutManager
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new NoBugLinearLayoutManager(context);
    }

    public abstract BaseQuickAdapter createAdapter();

    public void onRecyclerReady() {
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached and the fields nulled before super. After this,
        // showRefreshLoading and handleLoadResult must not be called until onFindViews assigns the
        // views again.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (adapter != null) {
            adapter.getData().clear();
            adapter.setOnItemClickListener(null);
            adapter.setOnItemChildClickListener(null);
            adapter = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
            recyclerView.setRecyclerListener(null);
            recyclerView = null;
        }
        super.onDestroyView();
    }

    // DynamicTopicListFragment turns pull-to-refresh off (its override).
    public boolean enableRefresh() {
        return true;
    }

    /** Whether the list pages on (a screen that loads one batch sets it false in onInitViews). */
    public boolean loadMoreEnabled = true;

    // 大洲详情界面禁用加载更多 (ContinentsDetailInfoFragment's override)
    public boolean enableLoadMore() {
        return loadMoreEnabled;
    }

    public void bindListeners() {
    }

    @Override
    public void onFindViews() {
        if (getArguments() != null) {
            getArguments();
        }
        currentPage = startPage;
        refreshLayout = rootView.findViewById(R.id.srl_base_refresh);
        recyclerView = rootView.findViewById(R.id.rv_base_list);
        // onInitViews runs before the list is configured and before onSetListener reads
        // enableLoadMore. A subclass can set loadMoreEnabled here.
        onInitViews();
        recyclerView.setHasFixedSize(true);
        refreshLayout.setColorSchemeResources(R.color.black);
        // The result is cast to LinearLayoutManager, so an override of createLayoutManager must
        // return that type or a subclass of it, or this line throws ClassCastException.
        // setRecycleChildrenOnDetach makes the manager recycle its views when the list is detached
        // from the window.
        RecyclerView.LayoutManager manager = createLayoutManager();
        ((LinearLayoutManager) manager).setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(manager);
        // Change animations are turned off, so an updated item redraws in place instead of
        // cross-fading. The cast assumes the list still has its default animator.
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = createAdapter();
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // the adapter has registered observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        onRecyclerReady();
        onFindViewsFinished();
    }

    @Override
    public final void onLoadMoreRequested() {
        // currentPage is incremented before the load, so fetchPage(false) and the later
        // handleLoadResult see the new page. handleLoadResult steps it back if that page comes
        // back empty while offline.
        currentPage++;
        onLoadMore();
    }

    /** Loads the next page (currentPage already names it). */
    public void onLoadMore() {
        fetchData();
        fetchPage(false);
    }

    @Override
    public final void onSetListener() {
        bindListeners();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            // enableRefresh only decides whether the pull gesture is allowed. The listener is
            // attached either way.
            refreshLayout.setEnabled(enableRefresh());
        }
        if (adapter != null) {
            boolean loadMore = enableLoadMore();
            // The adapter's load-more switch follows enableLoadMore. The listener is attached only
            // when paging is on.
            adapter.setEnableLoadMore(loadMore);
            if (loadMore) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        }
    }

    public final void showRefreshLoading() {
        refreshLayout.setRefreshing(true);
    }

    /** Set by a page that loads more itself: its next setListData appends instead of replacing the list. */
    public boolean pendingLoadMore;

    public final void setListData(List data) {
        // Without the flag the page resets, so the data replaces the list. For example, with
        // pendingLoadMore true and currentPage 2 the data is appended, and then the flag clears so
        // the next call replaces again.
        if (!pendingLoadMore) {
            currentPage = startPage;
        }
        pendingLoadMore = false;
        showData(data);
    }

    public final void showData(List data) {
        // Passes an empty message and code 0. These values only reach showNoData, when the first
        // page comes back empty.
        handleLoadResult("", 0, data);
    }

    public final boolean isDataEmpty() {
        return adapter == null || CollectionUtils.isEmpty(adapter.getData());
    }

    public final boolean isDataNotEmpty() {
        return adapter != null && CollectionUtils.isNotEmpty(adapter.getData());
    }

    @Override
    public void onDismiss2() {
        currentPage = startPage;
        fetchData();
        fetchPage(true);
    }

    //call this method when you want to handle the data result
    public final void handleLoadResult(String msg, int code, List data) {
        // Any status overlay left by an earlier load is removed before the new state is shown.
        dismissStatusFragment();
        if (CollectionUtils.isNotEmpty(data)) {
            // Non-empty first page: the data replaces the list, and disableLoadMoreIfNotFullPage
            // turns paging off when the items don't fill the RecyclerView. On later pages the
            // items are appended and the load-more footer stops loading.
            if (currentPage == startPage) {
                refreshLayout.setRefreshing(false);
                adapter.setNewData(data);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(data);
                adapter.loadMoreComplete();
            }
            return;
        }
        // Empty first page: the list is cleared and scrolled to the top. When online it shows the
        // no-data state. When offline it shows the network error page, but only if
        // shouldShowNetworkError allows it and a status_layout view exists.
        if (currentPage == startPage) {
            adapter.setNewData(null);
            refreshLayout.setRefreshing(false);
            recyclerView.smoothScrollToPosition(0);

            if (NetworkUtils.isNetworkAvailable(context)) {
                showNoData(code, msg);
            } else {
                if (!shouldShowNetworkError()) {
                    return;
                }
                if (getView() == null) {
                    LogUtil.d(TAG, "sampleuser, showNetworkErr view is NULL");
                    return;
                }
                View view = getView().findViewById(R.id.status_layout);
                // -1 is View.NO_ID, so a view without an id cannot host the error fragment.
                if (view == null || view.getId() == -1) {
                    LogUtil.d(TAG, "sampleuser, had not set layout id ");
                    return;
                }

                // The error page receives statusEnabled as isClickReload, and this fragment as its
                // click listener.
                boolean clickReload = statusEnabled;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isClickReload", clickReload);
                NetworkErrorFragment networkErrorFragment = new NetworkErrorFragment();
                networkErrorFragment.setArguments(bundle);
                networkErrorFragment.setClickListener(new FragmentClickListener(this));
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(view.getId(), networkErrorFragment, "STATUS_TAG");
                // commitAllowingStateLoss lets the swap go through even when the result arrives
                // after the fragment's state was saved, where commit would throw.
                fragmentTransaction.commitAllowingStateLoss();
            }
        } else {
            // Empty later page: when online, the list is exhausted and paging ends. When offline,
            // the page rolls back, for example from 3 to 2, so the next load-more request asks for
            // page 3 again.
            if (NetworkUtils.isNetworkAvailable(context)) {
                adapter.loadMoreEnd(true);
            } else {
                currentPage--;
                adapter.loadMoreFail();
            }
        }
    }
}
