/*
 * Abstract contract for returning a view from an int and for reporting whether the provider is
 * ready.
 */
package unnamed;

import android.view.View;

public abstract class ChildViewProvider {
    public abstract View findView(int i);

    public abstract boolean isReady();
}
