package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

/**
 * Static helper for the system window insets a view computes.
 */
public abstract class WindowInsetsUtil {
    /**
     * Replaces the given `Rect` with the system window insets the view computes for it.
     *
     * @param v           View that computes the insets.
     * @param leftTopRightBottom The insets to apply; overwritten in place with the result.
     * @param tmp         Receives the insets the view keeps for itself.
     */
    public static void applyWindowInsets(View v, Rect leftTopRightBottom, Rect tmp) {
        // Wraps the Rect as system window insets so the view can consume part of them; the part it
        // keeps lands in tmp.
        WindowInsets windowInsets = v.computeSystemWindowInsets(
                        new WindowInsets.Builder()
                                .setSystemWindowInsets(Insets.of(leftTopRightBottom))
                                .build(),
                        tmp
                );
        Insets newInsets = windowInsets.getSystemWindowInsets();
        // Writes the remaining insets back into the caller's Rect, so its old values are lost.
        leftTopRightBottom.set(
                newInsets.left, newInsets.top, newInsets.right, newInsets.bottom);
    }
}
