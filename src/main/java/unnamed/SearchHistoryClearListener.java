/*
 * Clears saved search history: it empties the "search_history" preference, clears the activity's
 * history store, and calls loadHistory only after both are cleared.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.search.SearchActivity;

public final class SearchHistoryClearListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchHistoryClearListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrefsStore.putString("search_history", "");
        SearchActivity searchActivity = this.activity;
        searchActivity.getHistoryStore().clear();
        searchActivity.loadHistory();
    }
}
