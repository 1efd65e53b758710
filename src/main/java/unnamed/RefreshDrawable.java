package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The spinning ring of the pull-to-refresh header: while pulled, the header sets how much of the
 * ring shows; while refreshing it turns and its arc grows and shrinks, taking the scheme's next
 * colour each turn.
 */
public final class RefreshDrawable extends Drawable implements Animatable {
    public final ProgressRing ring = new ProgressRing();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final RectF arc = new RectF();
    private int alpha = 255;

    public RefreshDrawable(View parent) {
        ring.strokeWidth = 2.5f * parent.getResources().getDisplayMetrics().density;
        animator.setDuration(1332);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            // The head leads in the first half of a turn and the tail catches up in the second.
            ring.startTrim = t < 0.5f ? 0f : (t - 0.5f) * 1.6f;
            ring.endTrim = t < 0.5f ? t * 1.6f : 0.8f;
            ring.rotation = t;
            invalidateSelf();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                ring.nextColor();
            }
        });
    }

    /** The part of the ring shown while the header is pulled, as fractions of the circle. */
    public void setStartEndTrim(float startTrim, float endTrim) {
        ring.startTrim = startTrim;
        ring.endTrim = endTrim;
        invalidateSelf();
    }

    public void setProgressRotation(float rotation) {
        ring.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float inset = ring.strokeWidth / 2 + Math.min(bounds.width(), bounds.height()) * 0.25f;
        arc.set(bounds);
        arc.inset(inset, inset);
        float start = (ring.startTrim + ring.rotation) * 360f;
        float sweep = (ring.endTrim - ring.startTrim) * 360f;
        if (sweep != 0) {
            ring.paint.setColor(ring.currentColor);
            ring.paint.setAlpha(alpha);
            ring.paint.setStrokeWidth(ring.strokeWidth);
            canvas.drawArc(arc, start, sweep, false, ring.paint);
        }
    }

    @Override
    public void start() {
        ring.colorIndex = 0;
        ring.currentColor = ring.colors[0];
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
        setStartEndTrim(0f, 0f);
        setProgressRotation(0f);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
