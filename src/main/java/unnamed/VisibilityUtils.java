package unnamed;

import android.view.View;

/** Shows a view (VISIBLE) or removes it from the layout (GONE); a null view is left alone. */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setViewVisible(View view, boolean visible) {
        setVisible(view, visible);
    }
}
