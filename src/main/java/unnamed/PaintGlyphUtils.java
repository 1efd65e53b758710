/*
 * Reports whether the paint's font can draw the given character cluster, by delegating to
 * Paint.hasGlyph.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintGlyphUtils {
    public static boolean hasGlyph(Paint paint, String cluster) {
        return paint.hasGlyph(cluster);
    }
}
