/*
 * Static pass-throughs to two ViewConfiguration queries: the display-scaled hover slop in pixels,
 * and whether menu shortcuts show while a keyboard is present.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public abstract class ViewConfigurationCompat {
    public static int getHoverSlop(@NonNull ViewConfiguration configuration) {
        return configuration.getScaledHoverSlop();
    }

    public static boolean shouldShowMenuShortcuts(@NonNull ViewConfiguration configuration) {
        return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
