/*
 * Draws a bitmap clipped to a circle or a rounded rectangle, with an optional stroke border.
 * `wrap` turns other drawables into this type, recursing into layer drawables and rasterising
 * non-bitmap ones. On each bounds change, `updateShaderMatrix` fits the bitmap to the bounds by
 * scale type, setting the draw rect, border rect and shader matrix. `updateCornerRadii` then fills
 * the radii. `draw` rebuilds the BitmapShader only when flagged, then paints the shape. Nothing
 * else calls the two update methods, so changes to public fields such as `oval` or `scaleType`
 * apply at the next bounds change.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.widget.ImageView;

public final class RoundedBitmapDrawable extends Drawable {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The bitmap's own pixel rectangle, (0, 0, width, height); it is the source rectangle for
     * matrix mapping.
     */
    public final RectF bitmapRect;

    /**
     * Scratch copy of the bounds that each scale-type branch insets in place.
     */
    public final RectF workRect;

    /**
     * Where the image lands, in bounds coordinates. The centre modes replace it with a new RectF.
     */
    public RectF drawRect;

    public final Paint bitmapPaint;

    public final Paint borderPaint;

    public final Path path;

    public final Bitmap bitmap;

    public final int bitmapWidth;

    public final int bitmapHeight;

    /**
     * The last bounds received in `onBoundsChange`.
     */
    public final RectF boundsRect;

    /**
     * Copy of `drawRect` that `draw` reads.
     */
    public final RectF drawableRect;

    public final RectF borderRect;

    /**
     * Set after every matrix update and cleared by `draw` once the shader is rebuilt.
     */
    public boolean rebuildShader;

    public final Matrix shaderMatrix;

    public ImageView.ScaleType scaleType;

    /**
     * A value of zero or more applies one radius to all corners. A negative value, the default,
     * uses the four per-corner fields.
     */
    public float cornerRadius;

    public float topLeftRadius;

    public float topRightRadius;

    public float bottomLeftRadius;

    public float bottomRightRadius;

    /**
     * Eight values as x/y pairs in the order top-left, top-right, bottom-right, bottom-left, which
     * is the layout `Path.addRoundRect` expects.
     */
    public final float[] cornerRadii;

    public float borderWidth;

    public int borderColor;

    public boolean oval;

    public RoundedBitmapDrawable(Bitmap bitmap) {
        this.bitmapRect = new RectF();
        this.borderRect = new RectF();
        this.drawableRect = new RectF();
        this.path = new Path();
        this.drawRect = new RectF();
        this.workRect = new RectF();
        this.boundsRect = new RectF();
        this.rebuildShader = true;
        this.shaderMatrix = new Matrix();
        this.scaleType = ImageView.ScaleType.FIT_CENTER;
        this.cornerRadius = -1.0f;
        this.topLeftRadius = 0.0f;
        this.topRightRadius = 0.0f;
        this.bottomLeftRadius = 0.0f;
        this.bottomRightRadius = 0.0f;
        this.cornerRadii = new float[8];
        this.borderWidth = 0.0f;
        this.borderColor = Color.BLACK;
        this.oval = true;
        this.bitmap = bitmap;
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        this.bitmapRect.set(0.0f, 0.0f, (float) this.bitmapWidth, (float) this.bitmapHeight);
        // setAntiAlias below only repeats the flag.
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmapPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint.setAntiAlias(true);
        // 1 is Paint.ANTI_ALIAS_FLAG.
        this.borderPaint = new Paint(1);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(this.borderColor);
        // Width and colour are copied into the paint only here, with the initial 0 and black.
        this.borderPaint.setStrokeWidth(this.borderWidth);
    }

    /**
     * Returns the input unchanged if it is null or already rounded. A layer drawable has each
     * layer wrapped in place. A bitmap drawable contributes its bitmap, and any other drawable is
     * rendered into a new bitmap. If no bitmap results, the original drawable is returned.
     */
    public static Drawable wrap(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedBitmapDrawable) {
                return drawable;
            }
            if (drawable instanceof LayerDrawable) {
                // Where a constant state exists, the layers are replaced on a fresh copy;
                // otherwise they are replaced on the mutated original.
                Drawable.ConstantState constantState = drawable.mutate().getConstantState();
                LayerDrawable layerDrawable = (LayerDrawable) (constantState != null ? constantState.newDrawable()
                        : drawable);
                int numberOfLayers = layerDrawable.getNumberOfLayers();
                for (int i = 0; i < numberOfLayers; i++) {
                    Drawable layer = layerDrawable.getDrawable(i);
                    // setDrawable(index) came in API 23; before it a layer is found by its id, so
                    // layers without one all find the first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        layerDrawable.setDrawable(i, wrap(layer));
                    } else {
                        layerDrawable.setDrawableByLayerId(layerDrawable.getId(i), wrap(layer));
                    }
                }
                return layerDrawable;
            }
            Bitmap bitmap;
            // If getBitmap returns null, the original drawable is returned.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // A drawable with no intrinsic size reports -1, which becomes 2, giving a 2×2
                // bitmap.
                int width = Math.max(drawable.getIntrinsicWidth(), 2);
                int height = Math.max(drawable.getIntrinsicHeight(), 2);
                try {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (Throwable e) {
                    e.printStackTrace();
                    bitmap = null;
                }
            }
            if (bitmap != null) {
                drawable = new RoundedBitmapDrawable(bitmap);
            }
        }
        return drawable;
    }

    public final void updateCornerRadii() {
        float radius = this.cornerRadius;
        float[] radii = this.cornerRadii;
        int i = 0;
        // For example, a radius of 8 fills all eight slots with 8. A radius of -1 with
        // topLeftRadius 4 sets slots 0 and 1 to 4.
        if (radius >= 0.0f) {
            while (i < radii.length) {
                radii[i] = this.cornerRadius;
                i++;
            }
        } else if (radius < 0.0f) {
            radii[1] = this.topLeftRadius;
            radii[0] = this.topLeftRadius;
            radii[3] = this.topRightRadius;
            radii[2] = this.topRightRadius;
            radii[5] = this.bottomRightRadius;
            radii[4] = this.bottomRightRadius;
            radii[7] = this.bottomLeftRadius;
            radii[6] = this.bottomLeftRadius;
        }
    }

    public final void updateShaderMatrix() {
        // A stroke straddles its path, so insetting by half keeps the border inside. Oval modes
        // inset the image by the full width.
        float half = this.borderWidth / 2.0f;
        RectF workRect = this.workRect;
        workRect.set(this.boundsRect);
        Matrix matrix = this.shaderMatrix;
        switch (this.scaleType) {
            case CENTER_INSIDE: {
                float drawHeight;
                float drawWidth;
                float scale;
                // A bitmap that fits is drawn unscaled. Otherwise it shrinks by the smaller ratio.
                // For example, 100×50 bounds and a 200×200 bitmap give scale 0.25 and a 50×50
                // image.
                if (this.bitmapWidth <= workRect.width() && this.bitmapHeight <= workRect.height()) {
                    drawHeight = this.bitmapHeight;
                    drawWidth = this.bitmapWidth;
                    scale = 1.0f;
                } else {
                    scale = Math.min(workRect.width() / this.bitmapWidth, workRect.height() / this.bitmapHeight);
                    if (workRect.height() < workRect.width()) {
                        drawHeight = this.bitmapHeight * scale;
                        drawWidth = this.bitmapWidth * scale;
                    } else if (workRect.height() > workRect.width()) {
                        drawHeight = this.bitmapHeight * scale;
                        drawWidth = this.bitmapWidth * scale;
                    } else {
                        drawHeight = this.bitmapHeight * scale;
                        drawWidth = this.bitmapWidth * scale;
                    }
                }
                // Adding 0.5 and truncating rounds the offset. In the example, left is
                // (100−50)·0.5+0.5 = 25.5, giving 25, and top is 0.
                float left = (int) ((workRect.width() - this.bitmapWidth * scale) * 0.5f + 0.5f);
                float top = (int) ((workRect.height() - this.bitmapHeight * scale) * 0.5f + 0.5f);
                this.drawRect = new RectF(left, top, drawWidth + left, drawHeight + top);
                if (this.oval) {
                    this.drawRect.inset(this.borderWidth, this.borderWidth);
                } else {
                    this.drawRect.inset(half, half);
                }
                matrix.reset();
                matrix.setScale(scale, scale);
                matrix.postTranslate(left, top);
                break;
            }
            case CENTER: {
                // The bitmap is not scaled, and the draw rect is the overlap of bounds and bitmap.
                // The matrix uses the unclamped offset, so an oversized bitmap shows its middle.
                // For example, bounds 100 wide and a bitmap 160 wide give an offset of −30: left
                // is 0 and the translation is −29 plus half.
                float min = Math.min(workRect.height(), this.bitmapRect.height());
                float min2 = Math.min(workRect.width(), this.bitmapRect.width());
                float height = (workRect.height() - this.bitmapRect.height()) / 2.0f;
                float width = (workRect.width() - this.bitmapRect.width()) / 2.0f;
                float top = height > 0.0f ? height : 0.0f;
                float left = width > 0.0f ? width : 0.0f;
                this.drawRect = new RectF(left, top, min2 + left, min + top);
                if (this.oval) {
                    this.drawRect.inset(this.borderWidth, this.borderWidth);
                } else {
                    this.drawRect.inset(half, half);
                }
                matrix.reset();
                matrix.postTranslate((int) (width + 0.5f) + half, (int) (height + 0.5f) + half);
                break;
            }
            case CENTER_CROP: {
                this.drawRect.set(workRect);
                if (this.oval) {
                    this.drawRect.inset(this.borderWidth, this.borderWidth);
                } else {
                    this.drawRect.inset(half, half);
                }
                float dx = 0.0f;
                float dy;
                float scale;
                float scaledHeight = this.drawRect.height() * this.bitmapWidth;
                float scaledWidth = this.drawRect.width() * this.bitmapHeight;
                // Cross-multiplying compares aspect ratios without dividing. For example, a
                // 100×100 rect and a 200×100 bitmap give 20000 > 10000, so height decides: scale 1
                // and dx −50, cropping the sides.
                if (scaledHeight > scaledWidth) {
                    scale = this.drawRect.height() / this.bitmapHeight;
                    dx = (this.drawRect.width() - this.bitmapWidth * scale) * 0.5f;
                    dy = 0.0f;
                } else {
                    scale = this.drawRect.width() / this.bitmapWidth;
                    dy = (this.drawRect.height() - this.bitmapHeight * scale) * 0.5f;
                }
                matrix.reset();
                matrix.setScale(scale, scale);
                matrix.postTranslate((int) (dx + 0.5f) + half, (int) (dy + 0.5f) + half);
                break;
            }
            // Stretches the bitmap to fill the inset bounds exactly.
            case FIT_XY:
                if (this.oval) {
                    workRect.inset(this.borderWidth, this.borderWidth);
                } else {
                    workRect.inset(half, half);
                }
                this.drawRect.set(workRect);
                matrix.reset();
                matrix.setRectToRect(this.bitmapRect, this.drawRect, Matrix.ScaleToFit.FILL);
                break;
            // The bitmap is fitted into the inset bounds by ScaleToFit, and the mapped bitmap rect
            // becomes the draw rect. The matrix is then rebuilt to map exactly onto it. Scale
            // types with no case here, such as MATRIX, fall back to CENTER.
            default: {
                if (this.oval) {
                    workRect.inset(this.borderWidth, this.borderWidth);
                } else {
                    workRect.inset(half, half);
                }
                this.drawRect.set(this.bitmapRect);
                Matrix.ScaleToFit scaleToFit;
                switch (this.scaleType) {
                    case FIT_CENTER:
                        scaleToFit = Matrix.ScaleToFit.CENTER;
                        break;
                    case FIT_END:
                        scaleToFit = Matrix.ScaleToFit.END;
                        break;
                    case FIT_START:
                        scaleToFit = Matrix.ScaleToFit.START;
                        break;
                    case FIT_XY:
                        scaleToFit = Matrix.ScaleToFit.FILL;
                        break;
                    default:
                        scaleToFit = Matrix.ScaleToFit.CENTER;
                        break;
                }
                matrix.setRectToRect(this.bitmapRect, workRect, scaleToFit);
                matrix.mapRect(this.drawRect);
                matrix.setRectToRect(this.bitmapRect, this.drawRect, Matrix.ScaleToFit.FILL);
                break;
            }
        }
        // For an oval, the border rect extends half a stroke beyond the image. For a rounded rect,
        // it is the bounds inset by half, so the stroke stays inside.
        if (this.oval) {
            this.borderRect.set(this.drawRect.left - half, this.drawRect.top - half, this.drawRect.right + half, this.drawRect.bottom + half);
        } else {
            this.borderRect.set(this.boundsRect);
            this.borderRect.inset(half, half);
        }
        this.drawableRect.set(this.drawRect);
        // The shader holds the old matrix, so it must be rebuilt on the next draw.
        this.rebuildShader = true;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The matrix is applied as the shader's local matrix, which maps bitmap pixels onto the
        // draw rect.
        if (this.rebuildShader) {
            Shader bitmapShader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(this.shaderMatrix);
            this.bitmapPaint.setShader(bitmapShader);
            this.rebuildShader = false;
        }
        if (this.oval) {
            // The radius is the smaller of half the rect's shorter side and the bitmap's shorter
            // dimension. For example, a 300×200 rect and a 50×80 bitmap give min(50, 100) = 50.
            canvas.drawCircle(this.drawableRect.left + (this.drawableRect.width() / 2.0f), this.drawableRect.top + (this.drawableRect.height() / 2.0f), Math.min(Math.min((float) this.bitmapHeight, (float) this.bitmapWidth), Math.min(this.drawableRect.width() / 2.0f, this.drawableRect.height() / 2.0f)), this.bitmapPaint);
            if (this.borderWidth > 0.0f) {
                canvas.drawCircle(this.borderRect.left + (this.borderRect.width() / 2.0f), this.borderRect.top + (this.borderRect.height() / 2.0f), Math.min(Math.min((float) this.bitmapHeight, (float) this.bitmapWidth), Math.min(this.borderRect.width() / 2.0f, this.borderRect.height() / 2.0f)), this.borderPaint);
            }
        } else {
            // The path is reused, so it is reset to avoid piling up earlier shapes.
            this.path.reset();
            this.path.addRoundRect(this.drawableRect, this.cornerRadii, Path.Direction.CCW);
            canvas.drawPath(this.path, this.bitmapPaint);
            if (this.borderWidth > 0.0f) {
                this.path.reset();
                this.path.addRoundRect(this.borderRect, this.cornerRadii, Path.Direction.CCW);
                canvas.drawPath(this.path, this.borderPaint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        // Corners outside the shape stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // The matrix and radii both depend on the new bounds, so they are recomputed here.
        super.onBoundsChange(rect);
        this.boundsRect.set(rect);
        updateShaderMatrix();
        updateCornerRadii();
    }

    @Override
    public final void setAlpha(int i) {
        // Only the bitmap paint changes; the border keeps its own alpha and filter.
        this.bitmapPaint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
