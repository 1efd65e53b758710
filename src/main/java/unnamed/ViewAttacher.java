/*
 * Interface for attaching a child view to a parent ViewGroup and for setting a visibility value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewAttacher {
    void attach(ViewGroup parent, View child);

    void setVisibility(int visibility);
}
