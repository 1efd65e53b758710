package unnamed;

import com.caltevio.mobile.ui.search.SearchActivity;

import java.util.List;

/** The search history shown as tags on the search screen, one tag per past keyword. */
public final class TagAdapter extends BaseTagAdapter {
    public final SearchActivity activity;

    public TagAdapter(SearchActivity activity, List<String> keywords) {
        super(keywords);
        this.activity = activity;
    }
}
