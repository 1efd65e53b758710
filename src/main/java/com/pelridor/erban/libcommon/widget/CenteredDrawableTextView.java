/*
 * The view forces start gravity, then in onDraw measures the widest text line plus the start and
 * end compound drawables and their paddings. From that it finds the offset that centres this block
 * in the padded width. It draws the optional icon behind the block, widened by iconPadding, then
 * shifts the canvas so TextView draws at the centred position. State, jump, callback and
 * verifyDrawable overrides keep the icon in step with the view.
 */
package com.pelridor.erban.libcommon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FloatRounding;
import unnamed.StyleableAttrs;

/**
 * 在居中排版基础下将左右 compound drawable 作为文本"视觉宽度"的一部分，
 * 即 drawable + text + drawable 作为一个整体居中显示。
 *
 * 渲染时先按整体的位置绘制 [icon] 作为背景，
 * 再平移 canvas 绘制文本及 compound drawable。
 */
public final class CenteredDrawableTextView extends AppCompatTextView {
    /**
     * Optional background behind the centred content; it may be null.
     */
    public final Drawable icon;

    /**
     * Extra width, in pixels, added on each side of the icon beyond the content block.
     */
    public final int iconPadding;

    public final int iconVerticalPadding;

    /**
     * True whenever the attribute is present, even at 0. In that case the icon height follows the
     * content height plus padding; otherwise it fills the full view height.
     */
    public final boolean hasVerticalPadding;

    /**
     * Slots are start, top, end, bottom; the array is reused on each draw so it is not allocated
     * again.
     */
    public final Drawable[] cachedDrawables = new Drawable[4];

    /**
     * Uses the intrinsic height if positive, otherwise the bounds height. For example, a drawable
     * with intrinsic height -1 and 30 px bounds gives 30. Null or negative bounds give 0.
     */
    public static int getDrawableHeight(Drawable drawable) {
        if (drawable != null) {
            int h = drawable.getIntrinsicHeight();
            if (h > 0) {
                return h;
            }
            h = drawable.getBounds().height();
            if (h >= 0) {
                return h;
            }
        }
        return 0;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if (icon != null) {
            icon.setState(getDrawableState());
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (icon != null) {
            icon.jumpToCurrentState();
        }
    }

    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        // Without this, invalidations from the icon, such as animation or state changes, would not
        // redraw this view.
        return drawable == icon || super.verifyDrawable(drawable);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (icon != null) {
            // Puts back the callback that onDetachedFromWindow cleared.
            icon.setCallback(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (icon != null) {
            // Cleared before super, so the detached icon no longer refers back to this view.
            icon.setCallback(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int extraWidth;
        Drawable[] arr = getCompoundDrawablesRelative();
        // Relative drawables win when a start or end drawable is set. Otherwise left and right are
        // mapped by layout direction, so slot 0 is always the start side; in RTL, a left drawable
        // becomes slot 2.
        if (arr[0] != null || arr[2] != null) {
            cachedDrawables[0] = arr[0];
            cachedDrawables[1] = arr[1];
            cachedDrawables[2] = arr[2];
            cachedDrawables[3] = arr[3];
        } else {
            arr = getCompoundDrawables();
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                cachedDrawables[0] = arr[2];
                cachedDrawables[1] = arr[1];
                cachedDrawables[2] = arr[0];
                cachedDrawables[3] = arr[3];
            } else {
                cachedDrawables[0] = arr[0];
                cachedDrawables[1] = arr[1];
                cachedDrawables[2] = arr[2];
                cachedDrawables[3] = arr[3];
            }
        }

        float textRealWidth = getTextWidth();
        float totalRealWidth = textRealWidth + getDrawableWidth(cachedDrawables[0]) + getDrawableWidth(cachedDrawables[2]);
        // Each side's compound padding counts only when the text is non-empty and that side has a
        // drawable. Example: text 100 px, start drawable 24 px, padding 8 gives 132.
        if (TextUtils.isEmpty(getText()) || cachedDrawables[0] == null) {
            extraWidth = 0;
        } else {
            extraWidth = getCompoundDrawablePadding();
        }
        if (!TextUtils.isEmpty(getText()) && cachedDrawables[2] != null) {
            extraWidth += getCompoundDrawablePadding();
        }
        totalRealWidth += extraWidth;
        // Rounds up so the block is never narrower than its content; 131.2 becomes 132.
        int centerWidth = (int) (float) Math.ceil(totalRealWidth);
        Layout layout = getLayout();
        int textHeight = 0;
        if (layout != null) {
            textHeight = layout.getHeight();
        }
        int totalHeight = textHeight;
        int[] drawableHeights = {
                getDrawableHeight(cachedDrawables[0]),
                getDrawableHeight(cachedDrawables[1]),
                getDrawableHeight(cachedDrawables[2]),
                getDrawableHeight(cachedDrawables[3])};
        // Height is the largest of the text layout and the four drawables; it is used only to size
        // the icon.
        for (int heightInner : drawableHeights) {
            totalHeight = Math.max(totalHeight, heightInner);
        }
        // Half the leftover space. Example: width 300, paddings 16 each, block 132 gives
        // (300-32-132)/2 = 68. When the block overflows, this clamps to 0.
        float extraX = (this.getWidth() - getPaddingStart() - this.getPaddingEnd() - centerWidth) / 2.0f;
        if (extraX < 0.0f) {
            extraX = 0f;
        }
        // 整体内容在视图中的起始 x 坐标
        float iconStartX = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                ? getWidth() - getPaddingStart() - extraX - centerWidth
                : getPaddingStart() + extraX;
        if (icon != null) {
            int cx = FloatRounding.round(iconStartX - this.iconPadding);
            int bottom;
            int top;
            if (this.hasVerticalPadding) {
                // Here bottom holds a height, not a coordinate. Example: view 48, content 24,
                // vertical padding 6 gives 36 tall with top 6, so the bottom edge is 42.
                bottom = totalHeight + this.iconVerticalPadding * 2;
                top = (this.getHeight() - bottom) / 2;
            } else {
                top = 0;
                bottom = this.getHeight();
            }

            icon.setBounds(cx, top, cx + centerWidth + this.iconPadding * 2, top + bottom);
            icon.setState(getDrawableState());
            icon.draw(canvas);
        }
        int restoreCount = canvas.save();
        try {
            float dir = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -1.0f : 1.0f;
            // Text is laid out from the start edge, so moving it by extraX (negative in RTL)
            // centres it together with its drawables.
            canvas.translate(extraX * dir, 0.0f);
            super.onDraw(canvas);
        } finally {
            // Restoring in finally keeps the canvas balanced even if super.onDraw throws.
            canvas.restoreToCount(restoreCount);
        }
    }

    /**
     * Same fallback as the height helper: intrinsic width if positive, otherwise bounds width,
     * otherwise 0.
     */
    private static int getDrawableWidth(Drawable drawable) {
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            if (width > 0) {
                return width;
            } else {
                width = drawable.getBounds().width();
                if (width >= 0) {
                    return width;
                }
            }
        }
        return 0;
    }

    private final float getTextWidth() {
        Layout layout = getLayout();
        // Before layout exists, it measures the whole text as one line; null text measures as ""
        // and gives 0. Once laid out, it uses the widest line.
        if (layout == null || layout.getLineCount() <= 0) {
            Paint paint = getPaint();
            CharSequence text = getText();
            String str = text != null ? text.toString() : null;
            return paint.measureText(str != null ? str : "");
        }
        int count = layout.getLineCount();
        float maxWidth = 0;
        for (int i = 0; i < count; i++) {
            float lineWidth = layout.getLineWidth(i);
            maxWidth = maxWidth < lineWidth ? lineWidth : maxWidth;
        }
        return maxWidth;
    }

    public CenteredDrawableTextView(Context context) {
        // The third argument is read as flags, not a style attribute: bit 2 discards attrs. So 6
        // drops them and 4 keeps them; super always gets a default style of 0.
        this(context, null, 6);
    }

    public CenteredDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    @SuppressLint("CustomViewStyleable")
    public CenteredDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, ((defStyleAttr & 2) != 0 ? null : attrs), 0);

        TypedArray a = context.obtainStyledAttributes((defStyleAttr & 2) != 0 ? null : attrs, StyleableAttrs.CENTERED_DRAWABLE_TEXT_VIEW, 0, 0);
        this.icon = a.getDrawable(0);
        this.iconPadding = a.getDimensionPixelSize(1, 0);
        this.iconVerticalPadding = a.getDimensionPixelSize(2, 0);
        this.hasVerticalPadding = a.hasValue(2);
        a.recycle();

        if (icon != null) {
            icon.setCallback(this);
        }

        // onDraw's shift assumes start-aligned text. Centre gravity set later would centre the
        // text twice.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
    }
}
