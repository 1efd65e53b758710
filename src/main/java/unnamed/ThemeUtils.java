/*
 * Static helper that calls rebase on a Theme, which reapplies its styles to the current
 * configuration.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemeUtils {

    public static void rebase(Resources.Theme theme) {
        theme.rebase();
    }
}
