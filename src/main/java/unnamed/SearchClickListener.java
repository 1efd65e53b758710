/*
 * Calls the held activity's search() on every click, whichever view was clicked, so the listener
 * can be attached to any trigger view.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.view.View;

import com.caltevio.mobile.ui.search.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final SearchActivity this$0;

    public SearchClickListener(SearchActivity searchActivity) {
        this.this$0 = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        KProperty[] kPropertyArr = SearchActivity.INSTANCE$delegatedProperties;
        SearchActivity searchActivity = this.this$0;
        searchActivity.search();
    }
}
