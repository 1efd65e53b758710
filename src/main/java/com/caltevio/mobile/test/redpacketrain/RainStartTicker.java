/*
 * Counts down the rain phase of a RedPacketRainOverlayView once per second, showing each remaining
 * second with the same 300 ms shrink pulse used before the rain. When rainSeconds reaches zero it
 * sets the phase to IDLE and calls finish(). Example: rainSeconds 10 shows 10 down to 1, and the
 * eleventh run, about 10 s after the first, ends the rain.
 */
package com.caltevio.mobile.test.redpacketrain;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class RainStartTicker implements Runnable {
    public final RedPacketRainOverlayView rainView;

    public RainStartTicker(RedPacketRainOverlayView redPacketRainView2) {
        this.rainView = redPacketRainView2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RedPacketRainOverlayView redPacketRainView2 = this.rainView;
        View view = redPacketRainView2.rainCountdownGroup;
        boolean finished = redPacketRainView2.finished;
        if (finished) {
            return;
        }
        int seconds = redPacketRainView2.rainSeconds;
        if (seconds > 0) {
            RedPacketRainOverlayView.setCountdownDigits(seconds, redPacketRainView2.rainTensView, redPacketRainView2.rainUnitsView);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            // The previous pulse is cancelled so its scale cannot fight the new one.
            AnimatorSet animatorSet = redPacketRainView2.pulseAnimatorSet;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            view.setScaleX(1.6f);
            view.setScaleY(1.6f);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.6f, 1.0f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.6f, 1.0f));
            animatorSet2.setDuration(300L);
            animatorSet2.setInterpolator(new DecelerateInterpolator());
            animatorSet2.start();
            redPacketRainView2.pulseAnimatorSet = animatorSet2;
            redPacketRainView2.rainSeconds--;
            // Reposting the same instance keeps a single chain; a finished view stops it on the
            // next run.
            redPacketRainView2.postDelayed(this, 1000L);
            return;
        }
        if (finished) {
            return;
        }
        redPacketRainView2.phase = RedPacketRainDemoView.Phase.IDLE;
        redPacketRainView2.finish();
    }
}
