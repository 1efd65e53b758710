/*
 * Fades chosen edges of each child to transparent. Each child is drawn into an offscreen layer,
 * then a gradient strip painted with DST_OUT removes alpha near the edges, most at the edge
 * itself. The edges bitmask picks top 1, bottom 2, left 4 and right 8; 0 means all four. One
 * shader describes a top strip, and the other edges reuse it by rotating the canvas.
 */
package com.pelridor.erban.libcommon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.StyleableAttrs;

public final class EdgeTransparentView extends FrameLayout {
    public final Paint edgePaint;
    public final int flagTop;
    public final int flagLeft;
    public final int flagRight;
    public final int flagBottom;
    /**
     * Opaque to fully transparent. With DST_OUT only the alpha matters, so pixels at the edge are
     * erased and pixels at edgeWidth are kept.
     */
    public final int[] gradientColors;

    public float edgeWidth;

    public final float[] gradientPositions;

    public final int edges;

    public final void updateShader() {
        if (this.edgeWidth > 0.0F) {
            float edge = this.edgeWidth;
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            // The vertical gradient runs from y=0 to edgeWidth, and CLAMP holds the end colours
            // beyond it. Example: with edgeWidth 40, about half the alpha is removed at y=20.
            Shader shader = new LinearGradient(0.0F, 0.0F, 0.0F, edge, this.gradientColors, this.gradientPositions, tileMode);
            this.edgePaint.setShader(shader);
        }
    }

    @SuppressLint("CustomViewStyleable")
    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, ((defStyleAttr & 2) != 0 ? null : attrs), 0);
        AttributeSet styledAttrs = (defStyleAttr & 2) != 0 ? null : attrs;
        this.edgePaint = new Paint(1);
        this.flagTop = 1;
        this.flagBottom = 2;
        this.flagLeft = 4;
        this.flagRight = 8;
        int[] colors = new int[] {-1, 16777215};
        this.gradientColors = colors;
        float[] positions = new float[] {0.0F, 1.0F};
        this.gradientPositions = positions;
        this.edgePaint.setStyle(Paint.Style.FILL);
        Paint paint = this.edgePaint;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        TypedArray typedArray = context.obtainStyledAttributes(styledAttrs, StyleableAttrs.EDGE_TRANSPARENT_VIEW, 0, 0);
        // Defaults: edges 0 means every side, and width 0 means no fading.
        this.edges = typedArray.getInt(0, 0);
        this.edgeWidth = typedArray.getDimension(1, 0.0F);
        typedArray.recycle();
        updateShader();
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn;
        // With a width of zero or less, children draw normally.
        if (this.edgeWidth > 0.0F && (this.edges != 0 || child != null)) {

            int edges = this.edges;

            // A layer the size of the view keeps DST_OUT erasing only this child's pixels, not
            // what lies behind the view. A layer is made for each child.
            int layerCount = canvas.saveLayer(0.0F,
                    0.0F,
                    this.getWidth(),
                    this.getHeight(),
                    null,
                    31);

            drawn = super.drawChild(canvas, child, drawingTime);

            Paint paint = this.edgePaint;

            if (edges == 0 || (this.flagTop & edges) != 0) {
                canvas.drawRect(0.0F, 0.0F, this.getWidth(), this.edgeWidth, paint);
            }

            if (edges == 0 || (this.flagBottom & edges) != 0) {
                int saveCount = canvas.save();
                // Turning half a circle about the centre moves the top strip to the bottom and
                // flips the gradient, so the fade still points at the edge.
                canvas.rotate(180.0F, this.getWidth() / 2.0F, this.getHeight() / 2.0F);
                canvas.drawRect(0.0F, 0.0F, this.getWidth(), this.edgeWidth, paint);
                canvas.restoreToCount(saveCount);
            }

            if (edges == 0 || (this.flagLeft & edges) != 0) {
                int saveCount = canvas.save();
                canvas.rotate(270.0F, this.getWidth() / 2.0F, this.getHeight() / 2.0F);
                // After a quarter turn about the centre, width and height swap; this offset
                // realigns the strip to the side edge.
                float offset = (this.getHeight() - this.getWidth()) / 2.0F;
                canvas.translate(0.0F, offset);
                // The rect is stretched by the offset on both ends. Example: width 200, height 400
                // gives offset 100 and a strip 400 long, the height of the side.
                canvas.drawRect(-offset, 0.0F, this.getWidth() + offset, this.edgeWidth, paint);
                canvas.restoreToCount(saveCount);
            }

            if (edges == 0 || (this.flagRight & edges) != 0) {
                int saveCount = canvas.save();
                canvas.rotate(90.0F, this.getWidth() / 2.0F, this.getHeight() / 2.0F);
                float offset = (this.getHeight() - this.getWidth()) / 2.0F;
                canvas.translate(0.0F, offset);
                canvas.drawRect(-offset, 0.0F, this.getWidth() + offset, this.edgeWidth, paint);
                canvas.restoreToCount(saveCount);
            }

            // Restoring the layer composites the faded child onto the canvas.
            canvas.restoreToCount(layerCount);
        } else {
            drawn = super.drawChild(canvas, child, drawingTime);
        }

        return drawn;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (edgeWidth > 0.0F) {
            // Rebuilds the shader after a size change, only while fading is active.
            updateShader();
        }
    }

    public final void setEdgeWidth(float edgeWidth) {
        if (this.edgeWidth == edgeWidth) {
            // An equal value skips rebuilding and redrawing. Setting 0 keeps the old shader, but
            // drawChild then skips fading.
            return;
        }

        this.edgeWidth = edgeWidth;
        updateShader();
        invalidate();
    }

    public EdgeTransparentView(Context context) {
        // As in the other views, 6 has bit 2 set and drops attrs, while 4 keeps them.
        this(context, null, 6);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }
}
