/*
 * Plain mutable holder for a view's visibility and enabled flags, size and two containers.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewLayoutState {
    public boolean visible;
    public boolean enabled;
    public int width;
    public int height;
    public ViewGroup container;
    public ViewGroup parentContainer;
}
