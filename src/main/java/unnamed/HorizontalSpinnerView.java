package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class HorizontalSpinnerView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    /**
     * Passes a null Context to HorizontalScrollView, so subclasses get no context from here.
     */
    protected HorizontalSpinnerView() {
        super(null);
    }
}
