/*
 * Splits a number into one string per digit and sizes a plate at one cell per digit plus half a
 * cell at each end. It then draws the digits centred on that rounded plate, coloured from a fixed
 * table by level. setPrettyId fills the state that onMeasure and onDraw read, and the text size it
 * sets also drives the cell width.
 */
package com.caltevio.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pretty (VIP) user id badge: the id's digits, one cell each, on a rounded plate whose colour
 * follows the pretty-id level.
 */
public class VipIdView extends View {
    /** Width of one digit cell, in dp. */
    public static final int iconWidth = 9;

    /**
     * Indexed by level after clamping to 0..5, so a level outside the table takes its nearest end.
     */
    private static final int[] LEVEL_COLORS = {
            0xFF8E8E93, 0xFF3FA9F5, 0xFF9A44FD, 0xFFFF8A00, 0xFFFF3B5C, 0xFFE6B422
    };

    /** The digits drawn, in order. */
    public final List<String> items = new ArrayList<>();
    private final Paint platePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plate = new RectF();
    private int prettyLv;

    public VipIdView(Context context) {
        this(context, null);
    }

    public VipIdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public int getPrettyLv() {
        return prettyLv;
    }

    /** Shows erbanNo at the text size of textSizeRes, on the plate of level prettyLv. */
    public void setPrettyId(int textSizeRes, int prettyLv, long erbanNo) {
        this.prettyLv = prettyLv;
        textPaint.setTextSize(getResources().getDimension(textSizeRes));
        int index = Math.max(0, Math.min(prettyLv, LEVEL_COLORS.length - 1));
        platePaint.setColor(LEVEL_COLORS[index]);
        items.clear();
        // A negative number keeps its minus sign as a cell of its own.
        String digits = String.valueOf(erbanNo);
        for (int i = 0; i < digits.length(); i++) {
            items.add(String.valueOf(digits.charAt(i)));
        }
        setContentDescription(digits);
        // Layout is requested because the digit count and the text size change the measured width.
        requestLayout();
        invalidate();
    }

    private float cellWidth() {
        // A cell is at least 9 dp, and wider when "0" measures wider at the current text size: at
        // density 2 the floor is 18 px, so a 20 px digit makes 20 px cells.
        return Math.max(iconWidth * getResources().getDisplayMetrics().density, textPaint.measureText("0"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float padding = cellWidth() / 2f;
        // Five digits with 20 px cells need 5 × 20 + 2 × 10 = 120 px, before the view's padding.
        int width = (int) Math.ceil(items.size() * cellWidth() + padding * 2 + getPaddingLeft() + getPaddingRight());
        int height = (int) Math.ceil(fm.descent - fm.ascent + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        plate.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(plate, radius, radius, platePaint);
        float cell = cellWidth();
        float start = (getWidth() - items.size() * cell) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Puts the middle of the text's ascent-to-descent span on the view's vertical centre.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < items.size(); i++) {
            canvas.drawText(items.get(i), start + cell * i + cell / 2f, baseline, textPaint);
        }
    }
}
