/*
 * ArrayAdapter over CharSequence items, each shown in text1 of the given layout. It reports every
 * position as its item id and declares those ids stable.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

public final class TextArrayAdapter extends ArrayAdapter {
    public TextArrayAdapter(ContextThemeWrapper wrapper, int layout, CharSequence[] objects) {
        super(wrapper, layout, android.R.id.text1, objects);
    }

    public long getItemId(int position) {
        return position;
    }

    public boolean hasStableIds() {
        return true;
    }
}
