/*
 * Shared overlay colours as ARGB ints, parsed once when the class loads, plus a mutable duration
 * value that starts at 300.
 */
package unnamed;

import android.graphics.Color;

public abstract class OverlayColors {
    public static int durationMillis = 300;
    public static final int scrimColor = Color.parseColor("#7F000000");

    public static final int darkSurfaceColor = Color.parseColor("#121212");
    public static final int lightScrimColor = Color.parseColor("#55000000");
}
