/*
 * On click, resets an income fragment's list: it returns to page one, sets the selected time to
 * now, scrolls to the top, shows the loading indicator and loads again.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.me.wallet.income.fragment.IncomeBaseMvpFragment;

public final class IncomeRefreshClickListener implements View.OnClickListener {
public final IncomeBaseMvpFragment fragment;

public IncomeRefreshClickListener(IncomeBaseMvpFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onClick(View view) {
IncomeBaseMvpFragment fragment = this.fragment;
fragment.currentPage = 1;
fragment.setSelectedTime(System.currentTimeMillis());
fragment.recyclerView.smoothScrollToPosition(0);
fragment.showRefreshLoading();
fragment.loadMore();
}
}
