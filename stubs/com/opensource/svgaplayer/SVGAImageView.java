// Stand-in for SVGAPlayer (com.opensource.svgaplayer core), not served by the registry: an image
// view that plays a decoded movie frame by frame (a ValueAnimator over its frames at its frame
// rate), looping `loops` times (0: forever) and telling its SVGACallback. Sprites are not drawn.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward, Forward, Clear
    }

    private int loops = 0;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private ValueAnimator animator;
    private boolean isAnimating;
    private SVGAVideoEntity videoItem;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        // The attribute set goes only to ImageView, unlike SVGAPlayer, which reads its own
        // attributes here, such as the source, auto play, loop count and fill mode.
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem == null ? new SVGADynamicEntity() : dynamicItem);
        drawable.setCleared(clearsAfterStop);
        setImageDrawable(drawable);
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    public void startAnimation() {
        play(0, false);
    }

    /**
     * No sound is played, unlike SVGAPlayer, which plays the movie's audio entries as their frames
     * come up.
     */
    private void play(int fromFrame, boolean reverse) {
        stopAnimator();
        final SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        drawable.setCleared(false);
        final SVGAVideoEntity item = drawable.getVideoItem();
        int frames = Math.max(item.getFrames(), 1);
        int fps = Math.max(item.getFPS(), 1);
        int start = Math.max(0, Math.min(fromFrame, frames - 1));
        ValueAnimator anim = ValueAnimator.ofInt(start, frames - 1);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration((long) ((frames - start) * (1000.0 / fps)));
        anim.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        anim.addUpdateListener(animation -> {
            int frame = (int) animation.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) Math.max(item.getFrames(), 1));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                isAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                if (cancelled) {
                    return;
                }
                if (fillMode == FillMode.Backward) {
                    drawable.setCurrentFrame(0);
                } else if (fillMode == FillMode.Clear || clearsAfterStop) {
                    drawable.setCleared(true);
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator = anim;
        isAnimating = true;
        anim.start();
    }

    /** Plays on from the frame shown (after pauseAnimation). */
    public void resumeAnimation() {
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null && !isAnimating) {
            play(drawable.getCurrentFrame(), false);
        }
    }

    public void pauseAnimation() {
        stopAnimator();
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        stopAnimator();
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.setCleared(clear);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        drawable.setCleared(false);
        drawable.setCurrentFrame(frame);
        if (andPlay) {
            play(frame, false);
        }
    }

    /** Stops and empties the view: no movie is left on it. */
    public void clear() {
        stopAnimator();
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.setCleared(true);
        }
        videoItem = null;
        setImageDrawable(null);
    }

    private void stopAnimator() {
        ValueAnimator anim = animator;
        animator = null;
        if (anim != null) {
            anim.cancel();
            anim.removeAllListeners();
            anim.removeAllUpdateListeners();
        }
        isAnimating = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }

    // Short names some callers use for the calls above.

    /** startAnimation(). */
    public void i() {
        startAnimation();
    }

    /** stopAnimation(). */
    public void l() {
        stopAnimation();
    }

    /** pauseAnimation(). */
    public void e() {
        pauseAnimation();
    }

    /** resumeAnimation(). */
    public void g() {
        resumeAnimation();
    }

    /** Drops the callback, so that a view being reset reports nothing more. */
    public void a() {
        callback = null;
    }
}
