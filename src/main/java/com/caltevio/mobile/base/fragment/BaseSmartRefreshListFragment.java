/*
 * Paged list base built on SmartRefreshLayout with a fixed linear layout manager. onFindViews
 * wires the adapter and calls autoRefresh, which by default starts the header animation. Paging
 * runs through the adapter's load-more: onLoadMoreRequested increments currentPage, while
 * refreshData resets it to 1, starts the animation and calls loadData, which the subclass
 * supplies. onDestroyView clears listeners and nulls every view reference.
 */
package com.caltevio.mobile.base.fragment;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;


public abstract class BaseSmartRefreshListFragment<T> extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener {
    public final int THE_FIRST = 1;
    /**
     * Page being requested; starts at 1 and goes up by one with each load-more.
     */
    public int currentPage = THE_FIRST;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;

    public final int pageSix = 20;

    @Override
    public final int getLayoutId() {
        return R.layout.layout_base_list2;
    }

    @Override
    public final void initiate() {

    }

    @Override
    public final void onFindViews() {
        if (getArguments() != null) {
            getArguments();
        }
        currentPage = THE_FIRST;
        // Both ids must exist in layout_base_list2, since the views are used at once.
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_base_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_base_list);
        // Paging comes from the adapter's load-more, so the layout's own load-more is off.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setHasFixedSize(true);
        // First, Init LayoutManager.
        RecyclerView.LayoutManager layoutManager = new NoBugLinearLayoutManager(context);
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setRecycleChildrenOnDetach(true);
        }
        recyclerView.setLayoutManager(layoutManager);

        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Then, Init Adapter.

        adapter = createAdapter();
        // Stable ids must be set before the adapter is attached.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // The first load is left to autoRefresh, which subclasses may override.
        autoRefresh();
    }

    public void autoRefresh() {
        startRefreshAnimation();
    }

    public abstract BaseQuickAdapter createAdapter();

    public void loadData() {

    }

    @Override
    public final void onSetListener() {
        if (refreshLayout != null) {
            // The listener is cleared in onDestroyView so the layout does not
            // keep this fragment.
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setEnabled(true);
        }
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
            // Load-more is bound to this RecyclerView, so reaching its end calls
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        currentPage++;
        loadData();
    }

    @Override
    public final void refreshData() {
        // The page is reset before loadData so the subclass requests page 1.
        currentPage = THE_FIRST;
        startRefreshAnimation();
        loadData();
    }

    public final void startRefreshAnimation() {
        // Starts only when the layout is idle, so a refresh or load already running is not
        // restarted; refreshLayout is dereferenced without a check, so this must run between
        // onFindViews and onDestroyView.
        if (refreshLayout.getState() == RefreshState.None) {
            // The header animates, then the layout's refresh listener (refreshData) loads the first page.
            refreshLayout.autoRefresh();
        }
    }


    @Override
    public final void onDestroyView() {
        // Listeners are cleared and fields nulled before the super call, in the same order as the
        // other list base.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (adapter != null) {
            if (!adapter.getData().isEmpty()) {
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
        super.onDestroyView();
    }

}
