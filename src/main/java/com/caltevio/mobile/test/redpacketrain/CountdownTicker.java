/*
 * Drives the pre-rain countdown of a RedPacketRainOverlayView, reposting itself once per second.
 * Each tick while seconds remain shows the number, replaces the previous pulse with a 300 ms
 * shrink from 1.6x to 1x, and decrements the count. At zero it either starts the rain or, when
 * countingDown is false, hides the intro and calls the view's countdown-finished callback. A
 * finished view stops the chain on its next tick.
 */
package com.caltevio.mobile.test.redpacketrain;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CountdownTicker implements Runnable {
    public final RedPacketRainOverlayView rainView;
    /**
     * Set true by the constructor; it picks between starting the rain and invoking the finished
     * callback when the count reaches zero.
     */
    public boolean countingDown;

    public CountdownTicker(RedPacketRainOverlayView redPacketRainView2) {
        this.rainView = redPacketRainView2;
        this.countingDown = true;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RedPacketRainOverlayView redPacketRainView2 = this.rainView;
        View countdownGroup = redPacketRainView2.countdownGroup;
        View introView = redPacketRainView2.introView;
        boolean finished = redPacketRainView2.finished;
        if (finished) {
            return;
        }
        int seconds = redPacketRainView2.countdownSeconds;
        if (seconds > 0) {
            RedPacketRainOverlayView.setCountdownDigits(seconds, redPacketRainView2.tensDigitView, redPacketRainView2.unitsDigitView);
            countdownGroup.setScaleX(1.0f);
            countdownGroup.setScaleY(1.0f);
            // The stored pulse is cancelled first so two pulses never animate the group at once.
            AnimatorSet animatorSet = redPacketRainView2.mainAnimatorSet;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            countdownGroup.setScaleX(1.6f);
            countdownGroup.setScaleY(1.6f);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(ObjectAnimator.ofFloat(countdownGroup, View.SCALE_X, 1.6f, 1.0f), ObjectAnimator.ofFloat(countdownGroup, View.SCALE_Y, 1.6f, 1.0f));
            animatorSet2.setDuration(300L);
            animatorSet2.setInterpolator(new DecelerateInterpolator());
            animatorSet2.start();
            redPacketRainView2.mainAnimatorSet = animatorSet2;
            redPacketRainView2.countdownSeconds--;
            // Example: with countdownSeconds at 3, the digits show 3, 2 and 1 one second apart,
            // and the fourth run, about 3 s in, reaches zero.
            redPacketRainView2.postDelayed(this, 1000L);
            return;
        }
        if (this.countingDown) {
            if (finished) {
                return;
            }
            redPacketRainView2.resetAnimations();
            redPacketRainView2.removeCallbacks(redPacketRainView2.countdownTicker);
            introView.setVisibility(View.GONE);
            redPacketRainView2.phase = RedPacketRainDemoView.Phase.RAINING;
            int defaultRainSeconds = redPacketRainView2.defaultRainSeconds;
            // A rain length under 1 is raised to 1 before clampSeconds.
            redPacketRainView2.startRain(RedPacketRainOverlayView.clampSeconds(defaultRainSeconds >= 1 ? defaultRainSeconds : 1));
            return;
        }
        redPacketRainView2.resetAnimations();
        introView.setVisibility(View.GONE);
        Function0<Unit> onCountdownFinished = redPacketRainView2.getOnCountdownFinished();
        if (onCountdownFinished != null) {
            onCountdownFinished.invoke();
        }
    }
}
