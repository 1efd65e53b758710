/*
 * Base for paged list screens. onFindViews takes its layout manager from createLayoutManager and
 * its adapter from createAdapter, wires both to the RecyclerView, and starts the refresh spinner.
 * currentPage starts at 1: onLoadMoreRequested increments it, while refreshData and onDismiss2
 * reset it, and each then calls loadData. The subclass's loadData passes each result to
 * showPageData, which replaces or appends rows, ends load-more, shows the empty or network-error
 * state, and steps the page back when a later page fails offline. onDestroyView clears listeners
 * and nulls every view reference, so delayed scroll tasks find nothing to act on.
 */
package com.caltevio.mobile.base.fragment;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DismissListener;
import unnamed.NetworkUtils;
import unnamed.ScrollToPositionTask;

public abstract class BaseListFragment<T> extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, DismissListener {
    public final int THE_FIRST = 1;
    /**
     * Names the page being loaded, not the last one that succeeded: it moves before loadData runs
     * and only moves back in showPageData.
     */
    public int currentPage = THE_FIRST;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;
    /**
     * Set true when the first page is empty, or when a later page is empty while online; any
     * non-empty page sets it false.
     */
    public boolean hasNoMoreData;
    public View footerView;

    public boolean autoScrollEnabled = true;
    public int pageSix = 20;

    /**
     * The footer is inflated once with no parent; requireContext throws if the fragment is not
     * attached.
     */
    public final View getFooterView() {
        if (footerView == null) {
            footerView = View.inflate(requireContext(), R.layout.common_no_more_data, null);
        }
        return footerView;
    }

    public final void setFooterVisible(boolean visible) {
        if (adapter == null) return;
        // A view with a parent is already in the adapter, so this check keeps the footer from
        // being added twice.
        if (visible && getFooterView().getParent() == null) {
            adapter.addFooterView(getFooterView());
        } else if (!visible && footerView != null) {
            adapter.removeFooterView(getFooterView());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_list;
    }

    @Override
    public final void initiate() {

    }

    /**
     * Subclasses may return a grid or staggered manager; showPageData picks its scroll strategy by
     * the manager's type.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new NoBugLinearLayoutManager(context);
    }


    @Override
    public void onFindViews() {
        if (getArguments() != null) {
            getArguments();
        }
        currentPage = THE_FIRST;
        // Both ids must exist in the layout from getLayoutId, since the views are used at once.
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_base_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_base_list);
        recyclerView.setHasFixedSize(true);
        refreshLayout.setColorSchemeResources(R.color.black);
        // First, Init LayoutManager.
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setRecycleChildrenOnDetach(true);
        }
        recyclerView.setLayoutManager(layoutManager);

        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Then, Init Adapter.

        adapter = createAdapter();
        // RecyclerView accepts setHasStableIds only before an adapter is attached, so this call
        // must stay before setAdapter.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        if (refreshLayout == null) return;
        // The spinner runs until showPageData handles the first page.
        refreshLayout.setRefreshing(true);
    }

    public abstract BaseQuickAdapter createAdapter();

    /** The kind of list this page shows, as a subclass names it (the discover page says 3); 0 when it names none. */
    public int getPageType() {
        return 0;
    }

    /** The list's page mode (the live list's tabs say 2 or 4); by default its page type. */
    public int getPageMode() {
        return getPageType();
    }

    public void loadData() {

    }

    /**
     * Staggered grids only: the footer sits at position data.size() when there are no headers, so
     * with 20 items a column whose last visible position is 20 is showing the footer, and it is
     * removed.
     */
    public final void removeFooterIfAtEnd() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = manager.findLastVisibleItemPositions(null);
            if (positions == null) return;
            for (int i : positions) {
                if (footerView != null && adapter != null && i == adapter.getData().size()) {
                    adapter.removeFooterView(getFooterView());
                    break;
                }
            }
        }
    }

    /**
     * With 20 items on page 1, the list is replaced and load-more may be disabled. With an empty
     * page 3 while online, loading ends as exhausted. With an empty page 3 while offline,
     * currentPage drops back to 2 and load-more fails, so the next request asks for page 3 again.
     */
    public final void showPageData(List data) {
        String emptyTip = getString(R.string.empty);
        // Clears any earlier loading or no-data status before the new state is shown.
        hideStatus();
        // 判断当前获取到的数据是否为空
        if (CollectionUtils.isNotEmpty(data)) {
            if (currentPage == THE_FIRST) {
                refreshLayout.setRefreshing(false);
                adapter.setNewData(data);
                // If less than a full page of data, we should disable load more.
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(data);
                adapter.loadMoreComplete();
            }
            hasNoMoreData = false;
        } else {
            if (currentPage == THE_FIRST) {
                //无数据
                hasNoMoreData = true;
                adapter.setNewData(null);
                refreshLayout.setRefreshing(false);
                recyclerView.smoothScrollToPosition(0);
                // An empty first page counts as no data only when the network is up; otherwise it
                // is shown as a network error.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    showNoData(R.mipmap.icon_yu_chat_list_empty, emptyTip);
                } else {
                    showNetworkErr();
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    adapter.loadMoreEnd(true);
                    hasNoMoreData = true;
                } else {
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // This runs after every call, including appended pages; a subclass sets autoScrollEnabled
        // to false to keep its scroll position.
        if (layoutManager != null && autoScrollEnabled) {
            // LinearLayoutManager and StaggeredGridLayoutManager has different strategy here.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                // The 50 ms delay lets the adapter's update lay out before the task runs.
                recyclerView.postDelayed(new ScrollToPositionTask(3,
                        this, manager), 50L);

            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Hold on, scroll after all item has been refreshed. Else, it can not scroll to right position.
                recyclerView.postDelayed(this::scrollToFirstItem, 50L);

            }
        }
    }

    /**
     * Scrolls only when item 0 is laid out and some column's first visible position is at or
     * before it. For example, first positions [0, 1] with item 0 at 0 count as visible, and after
     * another 100 ms the list smooth-scrolls to it.
     */
    private void scrollToFirstItem() {
        // This runs 50 ms after being posted, by which time onDestroyView may have nulled the
        // view.
        if (recyclerView == null) return;
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        if (manager == null) return;
        View firstView = manager.findViewByPosition(0);
        if (firstView == null) return;
        int firstPosition = manager.getPosition(firstView);
        if (firstPosition < 0) return;
        int[] positions = manager.findFirstVisibleItemPositions(null);
        if (positions == null || positions.length == 0) return;
        boolean visible = false;
        for (int position : positions) {
            if (position <= firstPosition) {
                visible = true;
                break;
            }
        }
        if (visible) {
            recyclerView.postDelayed(() -> {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(firstPosition);
                }
            }, 100);
        }
    }

    @Override
    public final void onSetListener() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setEnabled(true);
        }
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        // The page advances before the request; showPageData undoes this if the page fails
        // offline.
        currentPage++;
        loadData();
    }

    @Override
    public final void refreshData() {
        // Going back to page 1 makes showPageData replace the rows rather than append them.
        currentPage = THE_FIRST;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        loadData();
    }

    @Override
    public final void onDestroyView() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (adapter != null) {
            if (!adapter.getData().isEmpty()) {
                // The backing list is cleared without notifying the adapter, which is dropped next
                // anyway.
                adapter.getData().clear();
            }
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
        // The super call comes last, after this class has released its own views.
        super.onDestroyView();
    }

    @Override
    public final void onDismiss2() {
        currentPage = THE_FIRST;
        loadData();
    }
}
