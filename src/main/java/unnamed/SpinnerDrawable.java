/*
 * Draws an animated circular progress ring: an arc whose trims and rotation live in a shared
 * RingState, with an optional arrowhead at its end. A repeating 0-to-1 ValueAnimator drives it
 * through listeners given this drawable and the ring; updateRing turns a fraction into trims and
 * rotations, and draw renders the current state. start snapshots the trims and plays either a
 * short shrink pass or a full cycle from zero, while stop cancels and resets.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class SpinnerDrawable extends Drawable implements Animatable
{
  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
  public static final SpinnerInterpolator spinnerInterpolator = new SpinnerInterpolator();
  /**
   * Single-entry default palette, so color blending mixes a color with itself.
   */
  public static final int[] colors = { -16777216 };
  /**
   * Canvas rotation in degrees, applied around the bounds center in draw.
   */
  public float rotation;
  /**
   * Added to the fraction before the 216-degree step in updateRing.
   */
  public float baseRotation;
  
  public final ValueAnimator animator;
  /**
   * Set by start when an arc is still visible; selects the shrink branch of updateRing.
   */
  public boolean restarting;
  
  public final Resources resources;
  public final RingState ring;


  public SpinnerDrawable(Context context) {
    context.getClass();
    resources = context.getResources();
    ring = new RingState();
    ring.colors = colors;
    ring.setColorIndex(0);
    // This default width is in raw pixels; setDimensions later scales by density.
    ring.strokeWidth = 2.5f;
    ring.paint.setStrokeWidth(2.5f);
    invalidateSelf();

    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
    valueAnimator.addUpdateListener(new ProgressUpdateListener(this, ring));
    valueAnimator.setRepeatCount(-1);
    valueAnimator.setRepeatMode(ValueAnimator.RESTART);
    valueAnimator.setInterpolator(linearInterpolator);
    valueAnimator.addListener(new RingAnimatorListener(this, ring));
    animator = valueAnimator;
  }

  public static void interpolateColor(float f, RingState ringState)
    {
      if (f > 0.75f) {
        // Blending happens only in the last quarter: f3 runs 0 to 1 as f goes 0.75 to 1, so f =
        // 0.875 gives f3 = 0.5.
        float f3 = (f - 0.75f) / 0.25f;

        int currentColor = ringState.colors[ringState.colorIndex];
        int nextColor = ringState.colors[(ringState.colorIndex + 1) % ringState.colors.length]; 

        int colorAlphaShift = 24; // colorA << 24
        int colorBaseShift = 16;  // colorR << 16, colorG << 8, colorB
        
        // Masking with 0xFF after the shift drops sign extension, so each channel comes out as 0
        // to 255.
        int currentColorAlpha = (currentColor >> colorAlphaShift & 0xFF);
        int currentColorRed = (currentColor >> colorBaseShift & 0xFF);
        int currentColorGreen = (currentColor >> 8 & 0xFF);
        int currentColorBlue = (currentColor & 0xFF); 

        int nextColorAlpha = (nextColor >> colorAlphaShift & 0xFF);
        int nextColorRed = (nextColor >> colorBaseShift & 0xFF);
        int nextColorGreen = (nextColor >> 8 & 0xFF);
        int nextColorBlue = (nextColor & 0xFF); 

        int currentColorAlphaDiff = nextColorAlpha - currentColorAlpha;
        int currentColorRedDiff = nextColorRed - currentColorRed;
        int currentColorGreenDiff = nextColorGreen - currentColorGreen;
        int currentColorBlueDiff = nextColorBlue - currentColorBlue;

        // Each channel moves the truncated fraction of its difference; red 100 to 200 at f3 = 0.5
        // gives 150.
        currentColorAlphaDiff = currentColorAlpha + (int)(currentColorAlphaDiff * f3);

        currentColorRedDiff = currentColorRed + (int)(currentColorRedDiff * f3);
        currentColorGreenDiff = currentColorGreen + (int)(currentColorGreenDiff * f3);
        currentColorBlueDiff = currentColorBlue + (int)(currentColorBlueDiff * f3);
        ringState.currentColor = (currentColorAlphaDiff << colorAlphaShift
                | (currentColorRedDiff << colorBaseShift
                | (currentColorGreenDiff << 8
                | currentColorBlueDiff)));
        
        return;
      }
      ringState.currentColor = ringState.colors[ringState.colorIndex];
    }

  /**
   * Maps fraction f to ring state; while restarting only the arc start moves, otherwise the first
   * half of f grows the arc from its end and the second half pulls its start.
   */
  public final void updateRing(float f, RingState ringState, boolean bl)
    {
      if (this.restarting) {
        interpolateColor(f, ringState);

        // The target is the next whole step of 0.8 above prevRotation, e.g. prevRotation 1.0 gives
        // 1 + floor(1.25) = 2; LogFormat.interpolate then derives the rotation from it,
        // prevRotation and f.
        float value = (float) (1.0f + Math.floor(ringState.prevRotation / 0.8f));
        value = LogFormat.interpolate(value, ringState.prevRotation, f, ringState.prevRotation);

        // The start slides linearly to 0.01 short of the old end while the end stays; prevStart
        // 0.2, prevEnd 0.7, f 0.5 give start 0.445.
        ringState.startTrim = ringState.prevStartTrim + (ringState.prevEndTrim - 0.01f - ringState.prevStartTrim) * f;
        ringState.endTrim = ringState.prevEndTrim;
        ringState.rotation = value;
        return;
      } else if (f == 1 && !bl) {
        return;
      }

      float rotation = ringState.prevRotation;
      float startTrim;
      float endTrim;

      if (f < 0.5f) {
        // First half: the start stays put and the end is placed at start + 0.01 + 0.79 times the
        // curve value at f / 0.5.
        float startTrimInterpolated = 0.01f + spinnerInterpolator.getInterpolation(f / 0.5f) * 0.79f;

        startTrim = ringState.prevStartTrim;
        endTrim = startTrim + startTrimInterpolated;

      } else {
      
        // Second half: the end is fixed 0.79 past the old start, and the start sits 0.01 plus 0.79
        // times one minus the curve value at (f - 0.5) / 0.5 behind it.
        endTrim = 0.79f + ringState.prevStartTrim;
        startTrim = endTrim - (0.01f + (1.0f - spinnerInterpolator.getInterpolation((f - 0.5f) / 0.5f)) * 0.79f);
      }

      float rotateFactor = 0.20999998f;
      // The ring drifts about 0.21 of a turn over a full pass of f.
      rotation += rotateFactor * f;

      rotateFactor = 216;
      // 216 degrees per unit of f plus baseRotation; f 0.5 with baseRotation 0 gives 108.
      float eachRotation = (f + this.baseRotation) * rotateFactor;
      ringState.startTrim = startTrim;
      ringState.endTrim = endTrim;
      ringState.rotation = rotation;
      this.rotation = eachRotation;
    }

  public final void setDimensions(float radius, float strokeWidth, float arrowWidth, float arrowHeight)
    {
      // Sizes arrive in dp and are multiplied by density; arrow sizes are then truncated to whole
      // pixels.
      float dpi = resources.getDisplayMetrics().density;
      ring.strokeWidth = strokeWidth * dpi;
      ring.paint.setStrokeWidth(strokeWidth * dpi);
      ring.insetRadius = radius * dpi;
      ring.setColorIndex(0);
      ring.arrowWidth = (int)(arrowWidth * dpi);
      ring.arrowHeight = (int)(arrowHeight * dpi);
    }

  public final void setSizeType(int type)
    {
      if ((type == 0)) {
        setDimensions(11f, 3f, 12f, 6f);
      } else {
        setDimensions(7.5f, 2.5f, 10f, 5f);
      }

      invalidateSelf();
    }

  @Override
  public final void draw(Canvas canvas)
    {
      Rect rect = getBounds();
      canvas.save();
      canvas.rotate(this.rotation, rect.exactCenterX(), rect.exactCenterY());

      RingState ringState = ring;
      Paint paint = ringState.paint;
      RectF rectF = ringState.arcBounds;

      // The radius reaches the middle of the stroke, because drawArc centers the stroke on the
      // path.
      float v1 = ringState.insetRadius + ringState.strokeWidth / 2.0f;
      // Example: 48 by 48 bounds, arrow width 12, scale 1, stroke 3 give radius 24 - max(6, 1.5) =
      // 18.
      if (ringState.insetRadius <= 0.0f) {
        // no inset radius: fit the ring into the bounds, leaving room for the arrow and stroke
        v1 = (Math.min(rect.width(), rect.height()) / 2.0f) - Math.max(ringState.arrowWidth * ringState.arrowScale / 2.0f, ringState.strokeWidth / 2.0f);
      }

      rectF.set(rect.centerX() - v1, rect.centerY() - v1, rect.centerX() + v1, rect.centerY() + v1);
      // Trims and ring rotation are fractions of a turn; start 0.1, end 0.5, rotation 0 give a
      // 36-degree start and a 144-degree sweep.
      float sa = (ringState.startTrim + ringState.rotation) * 360.0f;
      float sw = (ringState.endTrim + ringState.rotation) * 360.0f - sa;
      paint.setColor(ringState.currentColor);
      paint.setAlpha(ringState.alpha);
      float strokeWidth = ringState.strokeWidth / 2.0f;
      // Shrinking by half the stroke keeps the background circle inside the stroke; the inset is
      // undone before the arc is drawn.
      rectF.inset(strokeWidth, strokeWidth);
      canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2.0f, ringState.circlePaint);
      rectF.inset(-strokeWidth, -strokeWidth);
      canvas.drawArc(rectF, sa, sw, false, paint);
      Paint paint2 = ringState.arrowPaint;


      if (ringState.showArrow) {
        Path path = ringState.arrowPath;
        if (path == null) {
          ringState.arrowPath = new Path();
          ringState.arrowPath.setFillType(Path.FillType.EVEN_ODD);
        } else {
          path.reset();
        }
        float v3 = (Math.min(rectF.width(), rectF.height()) / 2.0f);
        float v4 = ringState.arrowWidth * ringState.arrowScale / 2.0f;
        ringState.arrowPath.moveTo(0f, 0f);
        ringState.arrowPath.lineTo(ringState.arrowWidth * ringState.arrowScale, 0f);
        ringState.arrowPath.lineTo(ringState.arrowWidth * ringState.arrowScale / 2, ringState.arrowHeight * ringState.arrowScale);
        // The triangle, arrowWidth × arrowScale wide and arrowHeight × arrowScale tall, is
        // centered on the right end of the horizontal diameter, half a stroke below center.
        ringState.arrowPath.offset(rectF.centerX() + v3 - v4, rectF.centerY() + ringState.strokeWidth / 2.0f);
        ringState.arrowPath.close();
        paint2.setColor(ringState.currentColor);
        paint2.setAlpha(ringState.alpha);
        canvas.save();
        // Rotating by the arc's end angle carries the arrow from the 0-degree position to the arc
        // tip; the inner save and restore keep this off the outer rotation.
        canvas.rotate(sa + sw, rectF.centerX(), rectF.centerY());
        canvas.drawPath(ringState.arrowPath, paint2);
        canvas.restore();
      } 
      canvas.restore();
    }

  @Override
  public final int getAlpha() {
    return ring.alpha;
  }

  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public final boolean isRunning() {
    return animator.isRunning();
  }

  @Override
  public final void setAlpha(int i) {
    ring.alpha = i;
    invalidateSelf();
  }

  @Override
  public final void setColorFilter(ColorFilter paramColorFilter) {
    ring.paint.setColorFilter(paramColorFilter);
    invalidateSelf();
  }

  @Override
  public final void start()
    {
      // Cancelling first stops any pass in progress before its trims are copied into the prev
      // fields.
      animator.cancel();
      RingState ringState = ring;
      float startTrim = ringState.startTrim;
      float endTrim = ringState.endTrim;
      float rotation = ringState.rotation;
      ringState.prevStartTrim = startTrim;
      ringState.prevEndTrim = endTrim;
      ringState.prevRotation = rotation;

      // A visible arc gets a 666 ms shrink pass, half the 1332 ms full cycle; an empty arc resets
      // to zero and runs the full cycle.
      if (endTrim != startTrim) {
        this.restarting = true; 
        animator.setDuration(666L);
        animator.start();
      } else {
        ringState.setColorIndex(0);
        ringState.prevStartTrim = 0.0f;
        ringState.prevEndTrim = 0.0f;
        ringState.prevRotation = 0.0f;
        ringState.startTrim = 0.0f;
        ringState.endTrim = 0.0f;
        ringState.rotation = 0.0f;
        animator.setDuration(1332L);
        animator.start();
      }
    }

  @Override
  public final void stop()
    {
      animator.cancel();
      rotation = 0.0f;
      RingState ringState = ring;
      if (ringState.showArrow) {
        ringState.showArrow = false;
      }
      ringState.setColorIndex(0);
      ringState.prevStartTrim = 0.0f;
      ringState.prevEndTrim = 0.0f;
      ringState.prevRotation = 0.0f;
      ringState.startTrim = 0.0f;
      ringState.endTrim = 0.0f;
      ringState.rotation = 0.0f;
      invalidateSelf();
    }
}
