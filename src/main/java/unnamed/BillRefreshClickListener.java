/*
 * Click handler that restarts a bill list from the first page: it resets paging and the date to
 * now, scrolls to the top, shows the refresh indicator and reloads.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.me.bills.fragment.BillBaseMvpFragment;

public final class BillRefreshClickListener implements View.OnClickListener {
    public final BillBaseMvpFragment fragment;

    public BillRefreshClickListener(BillBaseMvpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        BillBaseMvpFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.setCurrentDate(System.currentTimeMillis());
        fragment.recyclerView.smoothScrollToPosition(0);
        fragment.showRefreshLoading();
        fragment.loadData();
    }
}
