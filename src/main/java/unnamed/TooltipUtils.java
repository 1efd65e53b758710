/*
 * Static helper that forwards tooltip text to View.setTooltipText on the given view.
 */
package unnamed;

import android.view.View;

public abstract class TooltipUtils {
    public TooltipUtils() {
    }

    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
