/*
 * Base for dialogs that show a paged list with pull-to-refresh, built from layout_base_list on top
 * of the status-dialog base. initView binds the views and installs the layout manager, the scroll
 * listener and the subclass's adapter, and onViewReady then attaches the refresh and load-more
 * listeners. Loads use three subclass hooks, each called after currentPage is set: onRefreshData
 * for the first load and pull-to-refresh, loadData for retry and startLoading, and fetchData for
 * load-more and onDismiss2. Results come back through showData into handleLoadResult, which
 * replaces, appends or ends the list by comparing currentPage with startPage.
 */
package com.caltevio.mobile.base.fragment;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.dialog.paid.PaidLiveDetailDialog;
import com.caltevio.mobile.room.dialog.pk.PkPreparedStartSearchDialog;
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DismissListener;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.NetworkUtils;

public abstract class BaseMvpListStatusDialogFragment<T extends BaseQuickAdapter, V extends IMvpBaseView, P extends MvpPresenter>
        extends BaseMvpStatusDialogFragment<V, P>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        DismissListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public final int startPage = 1;
    public BaseQuickAdapter adapter;
    public int currentPage = startPage;
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // The list's pictures load while it rests and wait while it is flung.
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            // Skipped when the dialog has no context, because Glide cannot start or pause requests
            // for a detached fragment.
            if (getContext() == null) {
                return;
            }
            // Only the fling phase pauses requests; idle and dragging both resume them.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                Glide.with(BaseMvpListStatusDialogFragment.this).pauseRequests();
            } else {
                Glide.with(BaseMvpListStatusDialogFragment.this).resumeRequests();
            }
        }
    };
    public SwipeRefreshLayout refreshLayout;

    public void startLoading() {
        // Calls loadData directly, without resetting currentPage or showing the spinner the way
        // onRetryLoad does.
        loadData();
    }

    @Override
    public final void initView(View converView) {
        currentPage = startPage;
        refreshLayout = converView.findViewById(R.id.srl_base_refresh);
        recyclerView = converView.findViewById(R.id.rv_base_list);
        onViewsFound(converView);
        recyclerView.setHasFixedSize(true);
        refreshLayout.setColorSchemeResources(R.color.black);

        // The cast requires createLayoutManager to return a LinearLayoutManager or a subclass of
        // it. Detached children are recycled when the list leaves the window.
        RecyclerView.LayoutManager manager = createLayoutManager();
        ((LinearLayoutManager) manager).setRecycleChildrenOnDetach(true);
        // The instance kept in the field is added here and removed by onDestroyView.
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(manager);
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        adapter = createAdapter();
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // the adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    public abstract BaseQuickAdapter createAdapter();

    @Override
    public void onInitData() {
        // The first load shows the spinner and uses the same hook as pull-to-refresh. currentPage
        // was already reset in initView.
        refreshLayout.setRefreshing(true);
        onRefreshData();
    }

    /** Pull-to-refresh: the first page again. */
    @Override
    public void onRefresh() {
        currentPage = startPage;
        onRefreshData();
    }

    @Override
    public final void onRetryLoad() {
        // Retry reloads the first page through loadData, not onRefreshData, so a subclass must
        // implement loadData for a retry to fetch anything.
        currentPage = startPage;
        refreshLayout.setRefreshing(true);
        loadData();
    }

    public void loadData() {
    }

    public void fetchData() {
    }

    public void onRefreshData() {
    }

    public void onDataLoaded(List data) {
        showData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_list;
    }

    public void onViewsFound(View converView) {

    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new NoBugLinearLayoutManager(context);
    }

    /**
     * 设置界面监听器
     */
    public void onListenersReady() {
    }

    @Override
    public final void onViewReady() {
        onListenersReady();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            // Pull-to-refresh is disabled only for PkPreparedStartSearchDialog; the listener is
            // attached either way.
            refreshLayout.setEnabled(!(this instanceof PkPreparedStartSearchDialog));
        }
        if (adapter != null) {
            // enableLoadMore is read once, here, so it decides paging for the life of the view.
            boolean loadMore = enableLoadMore();
            adapter.setEnableLoadMore(loadMore);
            if (loadMore) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        }
    }

    public boolean enableLoadMore() {
        // 付费直播详情禁用加载更多
        return !(this instanceof PaidLiveDetailDialog);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public final void onLoadMoreRequested() {
        // The page is incremented before fetchData, so the hook loads the next page.
        // handleLoadResult steps it back if that page comes back empty while offline.
        currentPage++;
        fetchData();
    }

    public final void showData(List data) {
        handleLoadResult("", 0, data);
    }

    public final boolean isDataEmpty() {
        return adapter == null || CollectionUtils.isEmpty(adapter.getData());
    }

    @Override
    public final void onDismiss2() {
        // Resetting to startPage makes the next result replace the list.
        currentPage = startPage;
        fetchData();
    }

    //call this method when you want to handle the data result
    public final void handleLoadResult(String msg, int code, List data) {
        dismissStatusFragment();
        if (CollectionUtils.isNotEmpty(data)) {
            // Non-empty first page: the data replaces the list, and paging is turned off when it
            // doesn't fill the RecyclerView. Later pages are appended and the footer stops
            // loading.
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
        // Empty first page: the list is cleared and the spinner stopped. showNoData runs only when
        // online, so offline leaves an empty list with no status page.
        if (currentPage == startPage) {
            adapter.setNewData(null);
            refreshLayout.setRefreshing(false);
            if (NetworkUtils.isNetworkAvailable(context)) {
                showNoData(code, msg);
            }
        } else {
            // Empty later page: when online, paging ends. When offline, the page rolls back, for
            // example from 4 to 3, so the next request retries page 4.
            if (NetworkUtils.isNetworkAvailable(context)) {
                adapter.loadMoreEnd(true);
            } else {
                currentPage--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Here super runs first and the list fields are released after it, the reverse of the list
        // fragment's order.
        super.onDestroyView();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
            // The listener is removed but kept in its field, so a later initView adds the same
            // instance to the new list.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.setRecyclerListener(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.getData().clear();
            adapter.setOnItemClickListener(null);
            adapter.setOnItemChildClickListener(null);
            adapter = null;
        }
    }
}
