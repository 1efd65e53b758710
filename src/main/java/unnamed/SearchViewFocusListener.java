/*
 * Relays focus changes to the SearchView's query text focus listener when one is set, passing the
 * SearchView itself as the view instead of the view that changed focus.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchViewFocusListener implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchViewFocusListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.searchView.mOnQueryTextFocusChangeListener != null) {
            this.searchView.mOnQueryTextFocusChangeListener.onFocusChange(this.searchView, hasFocus);
        }
    }
}
