/*
 * Abstract horizontally scrolling view that also receives AdapterView item-selection callbacks,
 * which concrete subclasses must implement.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class HorizontalSpinnerView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    /**
     * Passes the subclass's Context on to HorizontalScrollView.
     */
    protected HorizontalSpinnerView(Context context) {
        super(context);
    }
}
