/*
 * A TextView tab title driven by the ContentBoundsHost callbacks: it snaps its text colour to the
 * selected or normal colour, or blends between the two by the given fraction with an
 * ArgbEvaluator. It also reports the box its text covers, measured with its paint, so an indicator
 * can fit the text rather than the whole view.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tab title whose text colour passes from the normal to the selected colour as its page is
 * entered, and back as it is left. Its content bounds are those of its text.
 */
public class ColorTitleView extends TextView implements ContentBoundsHost {
    /**
     * Reused by both blending methods, so no evaluator is allocated per colour step.
     */
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    protected int selectedColor;
    protected int normalColor;

    public ColorTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = ScreenMetricsUtil.dpToPx(context, 10f);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /** Selected. */
    @Override
    public void jumpTo(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    /** Deselected. */
    @Override
    public void moveTo(int index, int totalCount) {
        setTextColor(normalColor);
    }

    /** Entered by enterPercent. */
    @Override
    public void animateTo(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Each ARGB channel is interpolated: enterPercent 0 gives normalColor, 1 gives
        // selectedColor, and 0.5 gives the midpoint.
        setTextColor((Integer) evaluator.evaluate(enterPercent, normalColor, selectedColor));
    }

    /** Left by leavePercent. */
    @Override
    public void smoothMoveTo(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Runs the other way: leavePercent 0 is still selectedColor, and 1 is normalColor.
        setTextColor((Integer) evaluator.evaluate(leavePercent, selectedColor, normalColor));
    }

    private int textWidth() {
        Rect bounds = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    private float textHeight() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return metrics.bottom - metrics.top;
    }

    @Override
    public int getContentLeft() {
        // Horizontal bounds are in parent coordinates and centred on the view. For example, left
        // 40, width 200 and text width 80 give 100 to 180.
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        // Vertical bounds leave out getTop(), so they are relative to this view's own top. The
        // font's top-to-bottom height is centred in the view's height.
        return (int) (getHeight() / 2 - textHeight() / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        return (int) (getHeight() / 2 + textHeight() / 2);
    }
}
