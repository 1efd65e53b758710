/*
 * A ContextView that carries public maxWidth and maxHeight fields, both zero until assigned.
 */
package unnamed;

import android.content.Context;

public final class FlexibleSizeView extends ContextView {
    public int maxHeight;
    public int maxWidth;

    public FlexibleSizeView(Context context) {
        super(context);
    }
}
