/*
 * Draws one line of text twice: first whole in textColor, then again in clipColor inside a clip
 * rectangle whose width follows the fraction set through animateTo or smoothMoveTo, so part of the
 * text appears highlighted from one side. onMeasure fills textBounds, which drawing and the
 * content-bound getters then reuse, so they reflect the text of the last measure pass. While
 * attached, a Timer runs a TextScrollTask, and text wider than the view is drawn from scrollOffset
 * with a second copy after it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollingTextView extends View implements ContentBoundsHost {
    public String text;
    /**
     * Fraction of the view width taken by the highlight clip; 1 covers the whole view.
     */
    public float clipProgress;
    public boolean clipFromStart;
    public int textColor;
    public int clipColor;
    public final Paint textPaint;
    /**
     * Filled only by onMeasure; until the first measure pass it is empty, so the text is treated
     * as fitting.
     */
    public final Rect textBounds = new Rect();
    public boolean selected = false;
    public Timer scrollTimer;
    public TextScrollTask scrollTask;
    public int scrollOffset = 0;

    public ScrollingTextView(Context context) {
        super(context);
        // Starts at 16 dp text with 10 dp side padding; setTextSize later takes raw pixels.
        int fontSizePx = ScreenMetricsUtil.dpToPx(context, 16f);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(fontSizePx);
        int paddingPx = ScreenMetricsUtil.dpToPx(context, 10f);
        setPadding(paddingPx, 0, paddingPx, 0);
        // scrollOffset 50 puts the first copy of wide text at x = 50 px.
        scrollOffset = 50;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The task starts at each attach and repeats every 41 ms, about 24 frames a
        // second. It runs on the Timer's own thread, not the UI thread.
        scrollTimer = new Timer();
        scrollTask = new TextScrollTask(this, 0);
        scrollTimer.schedule(scrollTask, 0, 41);
    }

    @Override
    public void moveTo(int left, int top) {
    }

    @Override
    public void jumpTo(int left, int top) {
    }

    @Override
    public final void animateTo(int left, int top, float fraction, boolean down) {
        // With down true the highlight grows from the left: fraction 0.3 on a 200 px view clips to
        // x 0 to 60.
        clipFromStart = down;
        clipProgress = fraction;
        invalidate();
    }

    @Override
    public final void smoothMoveTo(int left, int top, float fraction, boolean down) {
        // Mirrors animateTo: down true with fraction 0.3 gives clipFromStart false and progress
        // 0.7, so the right 70% of the width is highlighted.
        clipFromStart = !down;
        clipProgress = (1 - fraction);
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // A layout pass is needed because textBounds, and with it the centring and the wrap test,
        // is only refreshed in onMeasure.
        requestLayout();
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        requestLayout();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setIsOnSelected(boolean selected) {
        this.selected = selected;
    }

    public int getClipColor() {
        return clipColor;
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        // Left edge of the centred text in the parent's coordinates: left 100, width 300 and text
        // width 120 give 100 + 150 − 60 = 190, and the right edge 310.
        return getWidth() / 2 + getLeft() - textBounds.width() / 2;
    }

    @Override
    public int getContentRight() {
        return textBounds.width() / 2 + getLeft() + getWidth() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the font line height (bottom − top) above the vertical centre, truncated to int.
        return (int) (getHeight() / 2 - (fontMetrics.bottom - fontMetrics.top) / 2);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (int) (getHeight() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String text = this.text == null ? "" : this.text;
        int baseX = (getWidth() - textBounds.width()) / 2;
        Paint paint = textPaint;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top is negative, so this centres the font's line box: height 100, top −40 and bottom 10
        // give a baseline at (100 − 10 + 40) / 2 = 65.
        int baseY = (int) ((getHeight() - fontMetrics.bottom - fontMetrics.top) / 2);

        paint.setColor(textColor);
        drawText(canvas, text, baseX, baseY);

        // save and restore keep the clip to the highlight pass, so later drawing on this canvas is
        // not clipped.
        canvas.save();
        if (clipFromStart) {
            canvas.clipRect(0, 0, getWidth() * clipProgress, getHeight());
        } else {
            canvas.clipRect(getWidth() * (1 - clipProgress), 0, getWidth(), getHeight());
        }
        paint.setColor(clipColor);

        // When wider than the view, a second copy follows the first at text width + 50 px, so the
        // scroll wraps around. Once the text fits, the timer is cancelled until the view is attached
        // again; setText does not restart it.
        if (textBounds.width() <= getWidth()) {
            if (scrollTimer != null) {
                scrollTimer.cancel();
                scrollTimer = null;
            }
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
        }
        drawText(canvas, text, baseX, baseY);
        canvas.restore();
    }

    /** The text at the scroll offset with its following copy when wider than the view, else centred. */
    private void drawText(Canvas canvas, String text, int baseX, int baseY) {
        if (textBounds.width() > getWidth()) {
            canvas.drawText(text, scrollOffset, baseY, textPaint);
            canvas.drawText(text, textBounds.width() + scrollOffset + 50, baseY, textPaint);
        } else {
            canvas.drawText(text, baseX, baseY, textPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String textString = text == null ? "" : text;
        int textLength = textString.length();

        // Glyph bounds of the whole string; drawing, the content bounds and the sizes below all
        // rely on this.
        textPaint.getTextBounds(textString, 0, textLength, textBounds);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST keeps the text's natural width unless it exceeds the limit: padding 10 +
                // 10, text 200 and limit 150 give 150, while UNSPECIFIED gives 220.
                widthSize = Math.min(getPaddingLeft() + textBounds.width() + getPaddingRight(), widthSize);
                break;
            case MeasureSpec.EXACTLY:
                break ;
            case MeasureSpec.UNSPECIFIED:
                widthSize = getPaddingLeft() + textBounds.width() + getPaddingRight();
                break ;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // Height follows the glyph bounds of the current text, so it changes with which
                // characters are in it.
                heightSize = Math.min(getPaddingTop() + textBounds.height() + getPaddingBottom(), heightSize);
                break;
            case MeasureSpec.EXACTLY:
                break ;
            case MeasureSpec.UNSPECIFIED:
                heightSize = getPaddingTop() + textBounds.height() + getPaddingBottom();
                break ;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Stops the timer so the task no longer fires after detach. Reattaching restarts
     * scrolling.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }

        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }
}
