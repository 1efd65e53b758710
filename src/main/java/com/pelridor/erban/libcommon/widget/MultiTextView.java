/*
 * A text view that paints its text with an optional linear gradient fill, an optional solid or
 * gradient stroke and an optional blurred gradient shadow, and can reveal the text progressively
 * behind a moving soft edge. When fading is on, onDraw renders into an offscreen bitmap and
 * animates one reveal position measured across wrapped lines as width times line index plus an x
 * offset. A DST_IN mask keeps the lines above the current one, clears the lines below it, and
 * fades the current line at the reveal position. The reveal state (currentLine, lineOffset,
 * textEndX, reportedEndX) is shared by onDraw, the animator's update listener, onMeasure,
 * resetFade and the posted MultiTextViewTask callbacks. With dynamic height enabled, onMeasure
 * sizes the view to the lines revealed so far.
 */
package com.pelridor.erban.libcommon.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelridor.erban.libcommon.utils.GradientDirection;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import unnamed.GradientEndpoints;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.MathUtils;
import unnamed.FailureUtils;
import unnamed.StyleableAttrs;
import unnamed.MultiTextViewTask;

public final class MultiTextView extends AppCompatTextView {

  /**
   * When true and showFade is also on, onMeasure limits the height to the revealed lines, and row
   * or line-height changes schedule a height refresh.
   */
  public boolean enableDynamicHeight;
  /**
   * Delay in milliseconds passed to postDelayed before the end-of-text tasks run.
   */
  public long fadeEndDelay;
  /**
   * Fraction of the width by which the fade edge is shifted left of lineOffset. The default 0.05
   * on a 300 px view gives 15 px.
   */
  public float gradientCenterOffsetRatio;
  public float gradientEndPosition;
  public float gradientStartPosition;
  public long initDelay;
  /**
   * Reveal position within the current row; the overall position is getWidth() * currentLine +
   * lineOffset.
   */
  public float lineOffset;
  public long minAnimationDuration;
  public boolean showFade;
  /**
   * Milliseconds of animation per pixel of reveal distance.
   */
  public float speedRatio;
  public float strokeWidth;
  public int strokeColor;
  /**
   * Target reveal position derived from the last character. Any change to it restarts the
   * animator, and 0 means no target has been computed yet.
   */
  public float textEndX;
  /**
   * The textEndX for which an end task was last posted; comparing against it keeps one target from
   * being reported twice in a row.
   */
  public float reportedEndX;
  /**
   * Row index of the reveal front, computed as floor(position / width) in the animator listener.
   */
  public int currentLine;
  /**
   * While true, invalidate() does nothing; it is set only around setTextColor calls made during
   * drawing.
   */
  public boolean suppressInvalidate;
  public static final int UNSET;
  public int[] gradientColors;
  public int[] strokeGradientColors;
  public GradientDirection gradientDirection;
  public GradientDirection strokeGradientDirection;
  /**
   * Cached fade shader spanning -width..width, cleared whenever the width or a stop position
   * changes.
   */
  public LinearGradient fadeGradient;
  public Function1 textEndListener;
  /**
   * Receives the new row index each time the animated front moves to a different row.
   */
  public Function1 showRowListener;
  /**
   * Set before posting, so repeated calls post no further task until something clears it.
   */
  public boolean refreshScheduled;
  public int[] shadowGradientColors;
  public GradientDirection shadowGradientDirection;
  /**
   * Shadow offsets are read once in the constructor and applied by translating the canvas for the
   * shadow pass.
   */
  public final float shadowOffsetX;
  public final float shadowOffsetY;
  public float shadowRadius;
  /**
   * Lazily built antialiased paint with DST_IN, so each mask shape scales the already drawn text
   * by its own alpha.
   */
  public final Lazy maskPaintLazy;
  /**
   * Offscreen buffer with the view's size, holding the text before masking; it is recycled on
   * detach and on a size change.
   */
  public Bitmap maskBitmap;
  public final Lazy maskCanvasLazy;
  public ValueAnimator animator;
  /**
   * Height of the line holding the reveal front, refreshed in onDraw and used when the layout
   * cannot supply line bounds.
   */
  public float textLineHeight;

  static {
    UNSET = 0;
  }


  private final Paint getMaskPaint() {
    return (Paint) maskPaintLazy.getValue();
  }

  private final Canvas getMaskCanvas() {
    return (Canvas) maskCanvasLazy.getValue();
  }

  /**
   * Returns null when there are fewer than two colors or the padded content area is empty; callers
   * treat null as no gradient for that layer.
   */
  public final LinearGradient createGradient(int[] colors, GradientDirection direction) {
    if (colors.length < 2) {
      return null;
    } else {
      // The gradient spans the content box inside the padding. With width 200 and 10 px side
      // padding, x runs from 10 to 190.
      int width = getWidth() - getPaddingLeft() - getPaddingRight();
      int height = getHeight() - getPaddingTop() - getPaddingBottom();
      if (width <= 0) {
        return null;
      } else if (height <= 0) {
        return null;
      } else {
        float startX = getPaddingLeft();
        float startY = getPaddingTop();
        float endX = width + startX;
        float endY = height + startY;
        GradientEndpoints pair;
        switch (direction) {
          case TOP_TO_BOTTOM:
            pair = new GradientEndpoints(startX, startY, startX, endY);
            break;
          case LEFT_TO_RIGHT:
            pair = new GradientEndpoints(startX, startY, endX, startY);
            break;
          case TOP_LEFT_TO_BOTTOM_RIGHT:
            pair = new GradientEndpoints(startX, startY, endX, endY);
            break;
          case BOTTOM_LEFT_TO_TOP_RIGHT:
            // Starts at the bottom edge and ends at the top edge, giving an upward diagonal.
            pair = new GradientEndpoints(startX, endY, endX, startY);
            break;
          default:
            FailureUtils.noWhenBranchMatched();
            return null;
        }
        // Null positions spread the colors evenly, and CLAMP repeats the end colors outside the
        // endpoints.
        return new LinearGradient(pair.startX, pair.startY, pair.endX, pair.endY, colors, (float[]) null, Shader.TileMode.CLAMP);
      }
    }
  }

  public final boolean getEnableDynamicHeight() {
    return this.enableDynamicHeight;
  }

  public final long getFadeEndDelay() {
    return this.fadeEndDelay;
  }

  public final void setFadeEndDelay(long delay) {
    this.fadeEndDelay = delay;
  }

  public final float getGradientCenterOffsetRatio() {
    return this.gradientCenterOffsetRatio;
  }

  public final void setGradientCenterOffsetRatio(float ratio) {
    this.gradientCenterOffsetRatio = ratio;
  }

  public final float getGradientEndPosition() {
    return this.gradientEndPosition;
  }

  public final void setGradientEndPosition(float position) {
    this.gradientEndPosition = position;
    // Dropping the cached shader makes updateFadeGradient rebuild it with the new stop on the next
    // draw.
    this.fadeGradient = null;
  }

  public final float getGradientStartPosition() {
    return this.gradientStartPosition;
  }

  public final void setGradientStartPosition(float position) {
    this.gradientStartPosition = position;
    this.fadeGradient = null;
  }

  public final long getInitDelay() {
    return this.initDelay;
  }

  public final void setInitDelay(long delay) {
    this.initDelay = delay;
  }

  public final long getMinAnimationDuration() {
    return this.minAnimationDuration;
  }

  public final void setMinAnimationDuration(long duration) {
    this.minAnimationDuration = duration;
  }

  public final boolean getShowFade() {
    return this.showFade;
  }

  @Nullable
  public final Function1<Integer, Unit> getShowRowListener() {
    return this.showRowListener;
  }

  public final void setShowRowListener(Function1<? super Integer, Unit> listener) {
    this.showRowListener = listener;
  }

  public final float getSpeedRatio() {
    return this.speedRatio;
  }

  public final void setSpeedRatio(float ratio) {
    this.speedRatio = ratio;
  }

  @Nullable
  public final Function1<Boolean, Unit> getTextEndListener() {
    return this.textEndListener;
  }

  public final void setTextEndListener(Function1<? super Boolean, Unit> listener) {
    this.textEndListener = listener;
  }

  public final float getTextLineHeight() {
    return this.textLineHeight;
  }

  public final void setTextLineHeight(float value) {
    this.textLineHeight = value;
  }

  /**
   * Resolves each entry of an array resource as a color; an entry that cannot be read as a color
   * becomes 0. The TypedArray is recycled before returning.
   */
  public final int[] loadColorArray(int resId) {
    TypedArray arr = this.getResources().obtainTypedArray(resId);

    int length = arr.length();
    int[] colors = new int[length];

    for (int i = 0; i < length; ++i) {
      colors[i] = arr.getColor(i, 0);
    }

    arr.recycle();
    return colors;
  }

  /**
   * Coalesces requests, so many row or line-height changes within one frame post a single
   * MultiTextViewTask with code 0.
   */
  public final void scheduleHeightRefresh() {
    if (!this.refreshScheduled) {
      this.refreshScheduled = true;
      this.post(new MultiTextViewTask(this, 0));
    }
  }

  /**
   * Draws up to three passes through super.onDraw: shadow, then stroke, then fill, so each layer
   * sits above the previous one. Each pass changes the paint or text color and restores them
   * afterwards, leaving the fill pass and the next frame with the original settings.
   */
  public final void drawGradientText(Canvas canvas) {
    // A stroke color of 0 (fully transparent) means no solid stroke color is configured.
    boolean isSolidStrokeColor = this.strokeColor != 0;
    LinearGradient strokeGradient = this.createGradient(this.strokeGradientColors, this.strokeGradientDirection);
    // A stroke is drawn only with a positive width and either a solid color or a valid stroke
    // gradient.
    boolean isValidStrokeGradient = this.strokeWidth > 0.0F && (isSolidStrokeColor || strokeGradient != null);
    LinearGradient gradient = this.createGradient(this.gradientColors, this.gradientDirection);
    LinearGradient shadowGradient = this.createGradient(this.shadowGradientColors, this.shadowGradientDirection);
    if (this.shadowRadius > 0.0F && shadowGradient != null) {
      canvas.save();
      // The shadow is the same text drawn at the configured offset through a blurred gradient
      // shader; save/restore undoes the translation.
      canvas.translate(this.shadowOffsetX, this.shadowOffsetY);
      Shader originalShader = this.getPaint().getShader();
      MaskFilter originalMaskFilter = this.getPaint().getMaskFilter();
      Paint.Style originalStyle = this.getPaint().getStyle();
      float originalStrokeWidth = this.getPaint().getStrokeWidth();
      int originalTextColor = this.getCurrentTextColor();
      this.getPaint().setShader(shadowGradient);
      this.getPaint().setMaskFilter(new BlurMaskFilter(this.shadowRadius, BlurMaskFilter.Blur.NORMAL));
      this.getPaint().setStyle(Paint.Style.FILL);
      this.suppressInvalidate = true;
      try {
        // TextView.onDraw repaints with the current text color, so the color goes through
        // setTextColor. Opaque black lets the shader show at its own alpha. The guard stops this
        // change from scheduling another redraw.
        this.setTextColor(Color.BLACK);
      } finally {
        this.suppressInvalidate = false;
      }

      super.onDraw(canvas);
      this.getPaint().setShader(originalShader);
      this.getPaint().setMaskFilter(originalMaskFilter);
      this.getPaint().setStyle(originalStyle);
      this.getPaint().setStrokeWidth(originalStrokeWidth);
      this.suppressInvalidate = true;
      try {
        this.setTextColor(originalTextColor);
      } finally {
        this.suppressInvalidate = false;
      }

      canvas.restore();
    }

    if (isValidStrokeGradient) {
      Paint.Style originalStyle = this.getPaint().getStyle();
      float originalStrokeWidth = this.getPaint().getStrokeWidth();
      int originalTextColor = this.getCurrentTextColor();
      Shader originalShader = this.getPaint().getShader();
      this.getPaint().setStyle(Paint.Style.STROKE);
      this.getPaint().setStrokeWidth(this.strokeWidth);
      // A stroke gradient wins over the solid stroke color when both are set.
      if (strokeGradient != null) {
        this.getPaint().setShader(strokeGradient);
      } else {
        this.getPaint().setShader(null);
        this.suppressInvalidate = true;

        try {
          this.setTextColor(this.strokeColor);
        } finally {
          this.suppressInvalidate = false;
        }
      }
      super.onDraw(canvas);
      this.getPaint().setStyle(originalStyle);
      this.getPaint().setStrokeWidth(originalStrokeWidth);
      this.getPaint().setShader(originalShader);
      // Only the solid-color branch changed the text color, so only that branch restores it.
      if (strokeGradient == null) {
        this.suppressInvalidate = true;

        try {
          this.setTextColor(originalTextColor);
        } finally {
          this.suppressInvalidate = false;
        }
      }
    }

    Shader originalShader = this.getPaint().getShader();
    // The fill pass keeps the current text color, whose alpha scales the gradient; the constructor
    // forces white when a gradient is set over a translucent color.
    if (gradient != null) {
      this.getPaint().setShader(gradient);
    } else {
      this.getPaint().setShader(null);
    }
    super.onDraw(canvas);

    this.getPaint().setShader(originalShader);
  }

  /**
   * The fade gradient is built lazily and cached until the width or a position changes. It spans -width to
   * width: opaque black up to gradientStartPosition, then transparent from gradientEndPosition on.
   * With width 300, 0.5 falls at x 0 and 0.56 at x 36. Both positions must rise within 0..1
   * between the outer stops.
   */
  public final void updateFadeGradient() {
    if (this.fadeGradient == null && this.getWidth() > 0) {
      float startX = -((float) this.getWidth());
      float endX = (float) this.getWidth();
      int[] colors = new int[]{-16777216, -16777216, 0, 0};
      float[] positions = new float[]{0.0F, this.gradientStartPosition, this.gradientEndPosition, 1.0F};
      this.fadeGradient = new LinearGradient(startX, 0.0F, endX, 0.0F, colors, positions, Shader.TileMode.CLAMP);
    }

  }

  // Text color changes made while drawing must not trigger another redraw.
  @Override
  public final void invalidate() {
    if (!this.suppressInvalidate) {
      super.invalidate();
    }

  }

  /**
   * Stops the animation and clears the text and all reveal state, so the next text animates from
   * position 0. Update listeners are removed first, so the cancelled animator cannot move
   * currentLine again.
   */
  public final void resetFade() {
    if (this.animator != null) {
      this.animator.removeAllUpdateListeners();
    }

    if (this.animator != null) {
      this.animator.cancel();
    }

    this.animator = null;

    this.setText(null);
    this.currentLine = 0;
    this.lineOffset = 0.0F;
    this.textEndX = 0.0F;
    this.reportedEndX = 0.0F;
    // The text is now empty, so the dynamically measured height must be recomputed.
    if (this.enableDynamicHeight) {
      this.scheduleHeightRefresh();
    }

  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (this.animator != null) {
      this.animator.removeAllUpdateListeners();
    }

    if (this.animator != null) {
      this.animator.cancel();
    }

    this.animator = null;
    // Clearing the end lets the next draw start a new animation from the current reveal point.
    this.textEndX = 0.0F;

    // The bitmap and fade shader are dropped here and recreated by onDraw or onSizeChanged once
    // the view has a size again.
    if (this.maskBitmap != null) {
      this.maskBitmap.recycle();
    }

    this.maskBitmap = null;
    this.fadeGradient = null;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Without fading, or before the view has a size, the text is drawn straight onto the view
    // canvas.
    if (!this.showFade || this.getWidth() <= 0 || this.getHeight() <= 0) {
      this.drawGradientText(canvas);
      return;
    }

    // The buffer is reallocated only when the view size differs from it; otherwise it is erased so
    // the previous frame does not show through.
    if (this.maskBitmap == null || this.maskBitmap.getWidth() != this.getWidth() || this.maskBitmap.getHeight() != this.getHeight()) {
      if (this.maskBitmap != null) {
        this.maskBitmap.recycle();
      }

      this.maskBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
    } else if (this.maskBitmap != null) {
      this.maskBitmap.eraseColor(Color.TRANSPARENT);
    }

    Bitmap bitmap = this.maskBitmap;
    if (bitmap != null) {
      // Empty text resets all reveal state instead of animating toward a target.
      if (this.getText().length() < 1) {
        this.resetFade();
      } else {
        int lastCharIndex = this.getText().length() - 1;
        int lineIndex = 0;
        Layout layout = this.getLayout();
        if (layout != null) {
          lineIndex = layout.getLineForOffset(lastCharIndex);
        }

        float xPos = 0.0F;
        Layout layout1 = this.getLayout();
        if (layout1 != null) {
          xPos = layout1.getPrimaryHorizontal(lastCharIndex);
        }

        float currentEndX = this.getWidth() * lineIndex + xPos;
        currentEndX = this.getPaint().getTextSize() + currentEndX;
        // Redraws caused by the animator's own invalidate leave the target unchanged, so the
        // animation restarts only when the text or layout moves the end.
        if (currentEndX != this.textEndX) {
          this.textEndX = currentEndX;
          if (this.getWidth() > 0) {
            if (this.animator != null) {
              this.animator.removeAllUpdateListeners();
            }

            if (this.animator != null && this.animator.isRunning() && this.animator != null) {
              this.animator.cancel();
            }

            float startX = this.getWidth() * this.currentLine + this.lineOffset;
            // When the front is already within 1 px of the target, the end task with code 2 is
            // posted at once. reportedEndX is set so the update listener does not post the code 1
            // task for the same target.
            if (this.textEndListener != null && this.reportedEndX != this.textEndX && startX >= this.textEndX - 1.0F) {
              this.reportedEndX = this.textEndX;
              this.postDelayed(new MultiTextViewTask(this, 2), this.fadeEndDelay);
            }

            this.animator = ValueAnimator.ofFloat(startX, this.textEndX);
            if (this.animator != null) {
              this.animator.addUpdateListener(animation -> {
                Object value = animation.getAnimatedValue();
                // Maps the animated value back to a row and an offset. With width 300, the value
                // 760 gives row 2 and offset 160.
                float f = value instanceof Float ? (Float) value : 0.0F;
                int row = (int) Math.floor(f / getWidth());
                int previousRow = this.currentLine;
                if (row != previousRow && this.showRowListener != null) {
                  this.showRowListener.invoke(row);
                }
                this.currentLine = row;
                this.lineOffset = f - getWidth() * row;
                if (this.enableDynamicHeight && previousRow != row) {
                  this.scheduleHeightRefresh();
                }
                // The code 1 task is posted once the front reaches within 1 px of the target, at
                // most once per distinct target.
                if (this.textEndListener != null && this.reportedEndX != this.textEndX && f >= this.textEndX - 1.0F) {
                  this.reportedEndX = this.textEndX;
                  this.postDelayed(new MultiTextViewTask(this, 1), this.fadeEndDelay);
                }
                this.invalidate();
              });
            }
            float distance = this.textEndX - startX;
            if (this.animator != null) {
              // Duration is proportional to the distance; 350 to 760 is 410 px, and 410 × 3.8
              // gives 1558 ms. Shorter or negative results, as when the text shrinks, are raised
              // to minAnimationDuration.
              long animDuration = (long) (distance * this.speedRatio);
              this.animator.setDuration(animDuration < this.minAnimationDuration ? this.minAnimationDuration : animDuration);
            }

            if (this.animator != null) {
              // Linear timing keeps the reveal speed constant in pixels per millisecond.
              this.animator.setInterpolator(new LinearInterpolator());
            }

            if (this.animator != null) {
              this.animator.start();
            }
          }
        }
      }

      // The full styled text is drawn into the buffer first; the DST_IN shapes below then cut it
      // down to the revealed part.
      this.getMaskCanvas().setBitmap(bitmap);
      this.drawGradientText(this.getMaskCanvas());
      Layout layout = this.getLayout();
      if (layout != null) {
        if (layout.getLineCount() > 0) {
          // Tracks the height of the line holding the front. When dynamic height is on, a change
          // schedules a re-measure so the view can grow to that line.
          int targetLine = MathUtils.clamp(this.currentLine, 0, layout.getLineCount() - 1);
          float newHeight = this.textLineHeight;
          Layout layout1 = this.getLayout();
          if (layout1 != null && layout1.getLineCount() != 0) {
            targetLine = MathUtils.clamp(targetLine, 0, layout1.getLineCount() - 1);
            newHeight = (float) (layout1.getLineBottom(targetLine) - layout1.getLineTop(targetLine));
          }

          if (this.enableDynamicHeight && newHeight != this.textLineHeight) {
            this.textLineHeight = newHeight;
            this.scheduleHeightRefresh();
          } else {
            this.textLineHeight = newHeight;
          }
        }

        this.getMaskPaint().setShader(null);
        float topY;
        // topY is the bottom of the line above the front, so every earlier line stays fully
        // visible. If currentLine reaches the line count, topY is the whole layout height.
        int firstVisibleLine = this.currentLine;
        Layout topLayout = this.getLayout();
        if (topLayout == null) {
          topY = (float) firstVisibleLine * this.textLineHeight;
        } else {
          int topLineCount = topLayout.getLineCount();
          if (topLineCount == 0) {
            topY = 0.0F;
          } else {
            int topLine = MathUtils.clamp(firstVisibleLine, 0, topLineCount);
            if (topLine == 0) {
              topY = 0.0F;
            } else {
              topY = topLine >= topLineCount ? (float) topLayout.getHeight() : (float) topLayout.getLineBottom(topLine - 1);
            }
          }
        }

        // bottomY is the bottom of the front's line, clamped to the last line; without a layout it
        // is estimated from textLineHeight.
        int firstInvisibleLine = this.currentLine;
        Layout layout2 = this.getLayout();
        float bottomY;
        if (layout2 == null) {
          bottomY = (float) (firstInvisibleLine + 1) * this.textLineHeight;
        } else {
          int lineCount = layout2.getLineCount();
          if (lineCount == 0) {
            bottomY = (float) (firstInvisibleLine + 1) * this.textLineHeight;
          } else {
            int actualLine = MathUtils.clamp(firstInvisibleLine, 0, lineCount - 1);
            bottomY = (float) layout2.getLineBottom(actualLine);
          }
        }

        this.getMaskPaint().setColor(Color.BLACK);
        // Opaque DST_IN keeps the lines above unchanged; the transparent rectangle below erases
        // every line after the current one.
        this.getMaskCanvas().drawRect(0.0F, 0.0F, (float) this.getWidth(), topY, this.getMaskPaint());
        this.getMaskPaint().setColor(Color.TRANSPARENT);
        this.getMaskCanvas().drawRect(0.0F, bottomY, (float) this.getWidth(), (float) this.getHeight(), this.getMaskPaint());
        this.getMaskPaint().setColor(Color.BLACK);
        this.updateFadeGradient();
        // Shifting the -width..width shader by dynamicX puts its opaque-to-transparent stops just
        // around the front. With width 300, offset 160 and ratio 0.05, dynamicX is 145, so text is
        // opaque to x 145 and gone by x 181.
        float gradientOffset = (float) this.getWidth() * this.gradientCenterOffsetRatio;
        float dynamicX = this.lineOffset - gradientOffset;
        if (this.fadeGradient != null) {
          Matrix matrix = new Matrix();
          this.fadeGradient.getLocalMatrix(matrix);
          // setTranslate replaces the whole matrix, so the shader is placed absolutely each frame
          // rather than drifting.
          matrix.setTranslate(dynamicX, 0.0F);
          this.fadeGradient.setLocalMatrix(matrix);
        }

        this.getMaskPaint().setShader(this.fadeGradient);
        // Applies the fade to the current line band only; the left edge at -width covers the part
        // of the shader that lies left of the view.
        this.getMaskCanvas().drawRect((float) this.getWidth() * -1.0F, topY, (float) this.getWidth(), bottomY, this.getMaskPaint());
      }

      // Composites the masked buffer onto the view, where the anti-aliased fade edge shows.
      canvas.drawBitmap(bitmap, 0.0F, 0.0F, (Paint) null);
    }

  }

  public final void setGradientColors(int... colors) {

    // Equal arrays skip the redraw. The stored copy keeps later edits to the caller's array from
    // changing the colors.
    if (!Arrays.equals(colors, this.gradientColors)) {
      this.gradientColors = Arrays.copyOf(colors, colors.length);
      this.invalidate();
    }

  }

  public final void setGradientDirection(GradientDirection direction) {

    if (this.gradientDirection != direction) {
      this.gradientDirection = direction;
      this.invalidate();
    }

  }

  public final void setStrokeWidth(float width) {
    if (this.strokeWidth == width) {
      return;
    }


    this.strokeWidth = width;
    this.invalidate();
  }

  public final void setStrokeColor(int color) {
    if (this.strokeColor != color) {
      this.strokeColor = color;
      this.invalidate();
    }

  }

  public final void setStrokeGradientColors(int... colors) {

    if (!Arrays.equals(colors, this.strokeGradientColors)) {
      this.strokeGradientColors = Arrays.copyOf(colors, colors.length);
      this.invalidate();
    }

  }

  public final void setStrokeGradientDirection(GradientDirection direction) {

    if (this.strokeGradientDirection != direction) {
      this.strokeGradientDirection = direction;
      this.invalidate();
    }

  }

  public final void setShadowGradientColors(int... colors) {

    if (!Arrays.equals(colors, this.shadowGradientColors)) {
      this.shadowGradientColors = Arrays.copyOf(colors, colors.length);
      this.invalidate();
    }

  }

  public final void setShadowGradientDirection(GradientDirection direction) {

    if (this.shadowGradientDirection != direction) {
      this.shadowGradientDirection = direction;
      this.invalidate();
    }

  }

  public final void setShadowRadius(float radius) {
    if (this.shadowRadius == radius) {
      return;
    }


    this.shadowRadius = radius;
    this.invalidate();
  }

  public final void setShowFade(boolean show) {
    if (this.showFade != show) {
      this.showFade = show;
      // Turning fade off also clears the text through resetFade.
      if (!show) {
        this.resetFade();
      }
      this.invalidate();
    }
  }

  /**
   * Sets the flag without invalidating or requesting layout; the new value applies at the next
   * measure or draw.
   */
  public final void setEnableDynamicHeight(boolean value) {
    this.enableDynamicHeight = value;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Dynamic height applies only with both flags on and non-empty text; super.onMeasure runs
    // first to give the measured width and a layout.
    if (this.enableDynamicHeight && this.showFade) {
      if (this.getText() != null) {
        CharSequence text = this.getText();
        if (text.length() > 0) {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          int desiredHeight = 0;
          Layout layout = this.getLayout();
          if (layout != null && layout.getLineCount() != 0) {
            float offset = this.lineOffset;
            int line = this.currentLine;
            if (offset > 0.0F) {
              ++line;
            } else if (line == 0) {
              line = 1;
            }

            line = Math.max(line, 1);
            // Clamped to the last line, so the height never exceeds the full layout plus padding.
            int index = MathUtils.clamp(line - 1, 0, layout.getLineCount() - 1);
            desiredHeight = this.getPaddingTop() + layout.getLineBottom(index);
            desiredHeight = this.getPaddingBottom() + desiredHeight;
            if (desiredHeight < 1) {
              desiredHeight = 1;
            }
          } else {
            desiredHeight = 0;
          }

          if (desiredHeight > 0) {
            this.setMeasuredDimension(this.getMeasuredWidth(), desiredHeight);
          } else {
            // Fallback height of one line taken from the layout, or from textLineHeight when no
            // layout is available, and never below 1 px.
            int firstLineHeight;
            if (this.getLayout() != null && this.getLayout().getLineCount() > 0) {
              firstLineHeight = this.getLayout().getLineBottom(0) - this.getLayout().getLineTop(0);
            } else {
              firstLineHeight = (int) this.textLineHeight;
            }

            int fallback = firstLineHeight;
            this.setMeasuredDimension(this.getMeasuredWidth(), Math.max(fallback, 1));
          }

          return;
        }
      }
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (this.showFade) {
      // The fade shader's span depends on the width, so a width change rebuilds it.
      if (w != oldw && w > 0) {
        this.fadeGradient = null;
        this.updateFadeGradient();
      }

      if (w > 0 && h > 0 && (oldh != h || oldw != w)) {
        // A buffer that already matches the new size is kept.
        if (this.maskBitmap != null && this.maskBitmap != null && this.maskBitmap.getWidth() == w && this.maskBitmap != null && this.maskBitmap.getHeight() == h) {
          return;
        }

        if (this.maskBitmap != null) {
          this.maskBitmap.recycle();
        }

        this.maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      }

    }
  }

  // The last argument is the default style attribute.
  public MultiTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Defaults set before the attributes are read become the fallbacks for any attribute left
    // unset.
    GradientDirection defaultDirection = GradientDirection.TOP_TO_BOTTOM;
    this.gradientColors = new int[0];
    this.strokeGradientColors = new int[0];
    this.gradientDirection = defaultDirection;
    this.strokeGradientDirection = defaultDirection;
    this.shadowGradientColors = new int[0];
    this.shadowGradientDirection = defaultDirection;
    this.enableDynamicHeight = true;
    this.speedRatio = 3.8F;
    this.gradientCenterOffsetRatio = 0.05F;
    this.minAnimationDuration = 500L;
    this.initDelay = 100L;
    this.gradientStartPosition = 0.5F;
    this.gradientEndPosition = 0.56F;
    this.maskPaintLazy = LazyKt.lazy(() -> {
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      return paint;
    });
    // The mask canvas starts with no bitmap; onDraw points it at maskBitmap before each use.
    this.maskCanvasLazy = LazyKt.lazy(Canvas::new);


    TypedArray arr = context.obtainStyledAttributes(attrs, StyleableAttrs.MultiTextView, defStyle, 0);
    this.strokeWidth = arr.getDimension(19, 0.0F);
    this.strokeColor = arr.getColor(16, 0);
    int resId = arr.getResourceId(3, 0);
    if (resId != 0) {
      this.gradientColors = this.loadColorArray(resId);
    }

    resId = arr.getResourceId(17, 0);
    if (resId != 0) {
      this.strokeGradientColors = this.loadColorArray(resId);
    }

    List<GradientDirection> entries = GradientDirection.getEntries();
    // Directions are stored as ordinals; getOrNull turns an out-of-range value into null, which
    // falls back to the default.
    GradientDirection parsed = CollectionsKt.getOrNull(entries, arr.getInt(4, defaultDirection.ordinal()));
    this.gradientDirection = parsed == null ? defaultDirection : parsed;

    entries = GradientDirection.getEntries();
    parsed = CollectionsKt.getOrNull(entries, arr.getInt(18, this.gradientDirection.ordinal()));
    // An unset stroke direction follows the fill gradient's direction rather than the fixed
    // default.
    this.strokeGradientDirection = parsed == null ? this.gradientDirection : parsed;

    resId = arr.getResourceId(11, 0);
    if (resId != 0) {
      this.shadowGradientColors = this.loadColorArray(resId);
    }

    entries = GradientDirection.getEntries();
    parsed = CollectionsKt.getOrNull(entries, arr.getInt(12, defaultDirection.ordinal()));
    this.shadowGradientDirection = parsed != null ? parsed : defaultDirection;

    this.shadowOffsetX = arr.getDimension(9, 0.0F);
    this.shadowOffsetY = arr.getDimension(10, 0.0F);
    this.shadowRadius = arr.getDimension(13, 0.0F);
    // Goes through the setter, so a change triggers a redraw and turning fade off also resets the
    // reveal state.
    this.setShowFade(arr.getBoolean(14, this.showFade));
    this.enableDynamicHeight = arr.getBoolean(0, this.enableDynamicHeight);
    this.speedRatio = arr.getFloat(15, this.speedRatio);
    this.fadeEndDelay = (long) arr.getInt(1, (int) this.fadeEndDelay);
    this.gradientCenterOffsetRatio = arr.getFloat(2, this.gradientCenterOffsetRatio);
    this.minAnimationDuration = (long) arr.getInt(8, (int) this.minAnimationDuration);
    this.initDelay = (long) arr.getInt(7, (int) this.initDelay);
    this.gradientStartPosition = arr.getFloat(6, this.gradientStartPosition);
    this.gradientEndPosition = arr.getFloat(5, this.gradientEndPosition);
    arr.recycle();
    // Starts from the view's own line height until onDraw measures the front's line.
    this.textLineHeight = (float) this.getLineHeight();
    // The fill pass lets the text color's alpha scale the gradient, so a translucent color over a
    // real gradient is replaced by opaque white.
    if (this.gradientColors.length >= 2 && Color.alpha(this.getCurrentTextColor()) < 255) {
      this.setTextColor(Color.WHITE);
    }

  }

  public MultiTextView(Context context, AttributeSet attrs) {
    // Falls back to the theme's text view style, matching the default style of a plain TextView.
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public MultiTextView(Context context) {
    this(context, null, android.R.attr.textViewStyle);
  }

}
