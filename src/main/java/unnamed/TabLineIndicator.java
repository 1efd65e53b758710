/*
 * Draws a rounded bar whose bounds are recomputed on each pager scroll from the tab positions
 * given to onPositionDataProvide, and whose colour is blended between consecutive entries of
 * setColors. onPageScrolled does nothing until a non-empty position list is set; colours are
 * optional, and without them the paint keeps its current colour. The setters only store values,
 * which take effect at the next scroll callback; that callback invalidates the view so onDraw
 * paints the updated lineRect.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

/**
 * A TabNavigator's line indicator: a rounded bar under the selected tab that slides and changes
 * colour with the pager. Mode 0 spans the whole tab, 1 the tab's content, 2 a fixed line width.
 */
public class TabLineIndicator extends View implements HeaderView {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused every frame: onPageScrolled writes it and onDraw reads it.
     */
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int mode;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float yOffset;
    private float xOffset;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<TabPosition> positions;
    private List<Integer> colors;

    public TabLineIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Defaults of 3 dp and 10 dp, replaced by setLineHeight and setLineWidth.
        lineHeight = ScreenMetricsUtil.dpToPx(context, 3f);
        lineWidth = ScreenMetricsUtil.dpToPx(context, 10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until the first scroll callback lineRect is all zeros, so nothing visible is drawn.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        if (colors != null && !colors.isEmpty()) {
            // Colour indices wrap by list size: with 3 colours, position 4 blends index 1 into
            // index 2, and an offset of 0.5 gives the halfway colour.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor((Integer) evaluator.evaluate(positionOffset, currentColor, nextColor));
        }
        // Position is clamped to the list, so on the last tab next equals current and the bar does
        // not move.
        TabPosition current = positions.get(Math.max(0, Math.min(positions.size() - 1, position)));
        TabPosition next = positions.get(Math.max(0, Math.min(positions.size() - 1, position + 1)));
        float left;
        float nextLeft;
        float right;
        float nextRight;
        if (mode == MODE_MATCH_EDGE) {
            left = current.left + xOffset;
            nextLeft = next.left + xOffset;
            right = current.right - xOffset;
            nextRight = next.right - xOffset;
        } else if (mode == MODE_WRAP_CONTENT) {
            left = current.contentLeft + xOffset;
            nextLeft = next.contentLeft + xOffset;
            right = current.contentRight - xOffset;
            nextRight = next.contentRight - xOffset;
        } else {
            // Centres a bar of lineWidth in the tab: left 100, width 80, lineWidth 20 gives 130 to
            // 150; xOffset is not applied here.
            left = current.left + (current.width() - lineWidth) / 2;
            nextLeft = next.left + (next.width() - lineWidth) / 2;
            right = current.left + (current.width() + lineWidth) / 2;
            nextRight = next.left + (next.width() + lineWidth) / 2;
        }
        // Left and right edges follow separate interpolators, so unequal ones stretch the bar
        // mid-slide; both linear at offset 0.5 put each edge halfway.
        lineRect.left = left + (nextLeft - left) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = right + (nextRight - right) * endInterpolator.getInterpolation(positionOffset);
        // The bar is lineHeight tall at the bottom of the view, raised by yOffset.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<TabPosition> positions) {
        this.positions = positions;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Only the three MODE constants are accepted; anything else throws and leaves the mode
        // unchanged.
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to linear, so onPageScrolled always has an interpolator to call.
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        // Each call replaces the whole list; calling with no colours leaves an empty list, which
        // onPageScrolled skips.
        this.colors = Arrays.asList(colors);
    }

    /**
     * The live paint used for drawing; its colour is overwritten on the next scroll when colours
     * are set.
     */
    public Paint getPaint() {
        return paint;
    }
}
