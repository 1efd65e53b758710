package unnamed;

import android.graphics.Paint;

/**
 * The ring a RefreshDrawable draws: its colours (the current one taken from colorIndex), the part
 * of the circle it covers (start and end trim, 0..1) and its rotation.
 */
public final class ProgressRing {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int[] colors;
    public int colorIndex;
    public int currentColor;
    public float startTrim;
    public float endTrim;
    public float rotation;
    public float strokeWidth = 2.5f;

    public ProgressRing() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    /** Moves to the next colour of the scheme, back to the first after the last. */
    public void nextColor() {
        colorIndex = (colorIndex + 1) % colors.length;
        currentColor = colors[colorIndex];
    }
}
