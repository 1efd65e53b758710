package com.caltevio.mobile.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

import java.util.List;

import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;

/**
 * A titled, paged list screen with a presenter: toolbar, pull to refresh and load more over a
 * BaseQuickAdapter. Pages count from 1; the first page replaces the list, the next ones append.
 */
public abstract class BaseMvpListActivity<T extends BaseQuickAdapter, V extends IMvpBaseView, P extends MvpPresenter>
        extends BaseMvpActivity<V, P> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    public int startPage = 1;
    public int page = startPage;
    public int pageSize = 20;
    public T adapter;
    public AppToolBar toolbar;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /** The same list view; some screens read it under this name. */
    public RecyclerView mRecyclerView;

    public int getLayoutId() {
        return R.layout.activity_base_mvp_list;
    }

    public abstract BaseQuickAdapter createAdapter();

    public abstract String getTitleText();

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    /** Reads the screen's extras, before any view is made. */
    public void readIntentExtras(Intent intent) {
    }

    /** Called once the list's views exist; the subclass finds its own views here. */
    public void initViews() {
    }

    /** Adds the list's header views, right after the adapter is set. */
    public void addHeader() {
    }

    /** Whether pull to refresh is on. */
    public boolean isRefreshEnabled() {
        return true;
    }

    /** The toolbar's right button was tapped. */
    public void onRightButtonClick() {
    }

    /** Called once the views exist; the subclass sets its adapter listeners here. */
    public void initListeners() {
    }

    public void setupToolBar(AppToolBar toolbar) {
    }

    /** Asks for the first page. */
    public void loadData() {
    }

    /** Asks for the page in {@link #page}. */
    public void loadMoreData() {
    }

    public void refreshData() {
        page = startPage;
        loadData();
    }

    public T getListAdapter() {
        return adapter;
    }

    private long lastClickTime = -1;

    /**
     * The list's guard against repeated taps: true for a tap within 600 ms of the last one let
     * through (the app's click debounce, as DebouncedClickListener has it).
     */
    public boolean isClickBlocked() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime >= 0 && now - lastClickTime < 600) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent());
        setContentView(getLayoutId());
        toolbar = findViewById(R.id.toolbar);
        refreshLayout = findViewById(R.id.srl_base_refresh);
        recyclerView = findViewById(R.id.rv_base_list);
        mRecyclerView = recyclerView;
        if (toolbar != null) {
            toolbar.setTitle(getTitleText());
            back(toolbar);
            toolbar.setOnRightBtnClickListener(v -> onRightButtonClick());
            setupToolBar(toolbar);
        }
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = (T) createAdapter();
        recyclerView.setAdapter(adapter);
        initDecoration();
        addHeader();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setEnabled(isRefreshEnabled());
        }
        boolean loadMore = isLoadMoreEnabled();
        adapter.setEnableLoadMore(loadMore);
        if (loadMore) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
        initViews();
        initListeners();
        if (refreshLayout != null && isRefreshEnabled()) {
            refreshLayout.setRefreshing(true);
        }
        page = startPage;
        refreshData(); // a screen loads its first page in refreshData, or in loadData through this refreshData
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadMoreData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onReloadData() {
        hideStatus();
        refreshData();
    }

    /** Adds the list's item decorations (dividers, headers), once the list has its adapter. */
    public void initDecoration() {
    }

    /** A loaded page, from the screen's own loading (notice and code as the request answered). */
    public void onLoadData(String notice, int code, List list) {
        handleListData(list);
    }

    /** Shown when the first page comes back empty: the status view's no-data state, unless a screen has its own. */
    public void showEmptyView() {
        showNoData();
    }

    public void onListDataLoaded(List list) {
        handleListData(list);
    }

    /**
     * As {@link #handleListData}, with the screen's own empty view (its text and picture) when the
     * first page comes back empty.
     */
    public void showListDataOrEmpty(CharSequence emptyText, int emptyImageRes, List list) {
        handleListData(list);
        if (page == startPage && (list == null || list.isEmpty())) {
            showNoData(emptyImageRes, emptyText);
        }
    }

    /** Puts a loaded page into the list: page 1 replaces, later pages append; empty ends. */
    public void handleListData(List list) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) return;
        boolean empty = list == null || list.isEmpty();
        if (page == startPage) {
            adapter.setNewData(list);
            if (empty) {
                showEmptyView();
            } else {
                hideStatus();
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            }
        } else if (empty) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }
}
