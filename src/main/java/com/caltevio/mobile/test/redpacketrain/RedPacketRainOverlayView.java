/*
 * Runs a full-screen red packet rain overlay in two phases. The first is an intro countdown with a
 * looping VAP title and a pulsing finger hint. The second is a rain phase with a looping VAP
 * background, a RedPacketRainView of falling items and a second digit timer. showCountdown and
 * startRainPhase switch phases; they post the CountdownTicker and RainStartTicker runnables to
 * this view and tear down earlier animators through resetAnimations and hideRainCountdown. Screen
 * taps and packet hits update shared counters that are pushed to onTapStats, and finish tears
 * everything down once, detaches the overlay and fires onFinished.
 */
package com.caltevio.mobile.test.redpacketrain;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.qualerix.library_utils.log.LogUtil;

import java.io.File;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.R;
import com.caltevio.mobile.vap.VapRemoteAssetLoader;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import unnamed.Particle;
import unnamed.RedPacketBombAction;
import unnamed.LogHelper;
import unnamed.VapAssetCallback;
import unnamed.StringConcatUtils;
import unnamed.MathUtils;

public final class RedPacketRainOverlayView extends FrameLayout {

    /**
     * Digit images indexed by the digit itself, so element 0 is the zero image and element 9 the
     * nine image; setCountdownDigits relies on this to map each digit directly.
     */
    public static final int[] NUMBER_DRAWABLES = {
            R.drawable.demo_red_packet_rain_number0,
            R.drawable.demo_red_packet_rain_number1,
            R.drawable.demo_red_packet_rain_number2,
            R.drawable.demo_red_packet_rain_number3,
            R.drawable.demo_red_packet_rain_number4,
            R.drawable.demo_red_packet_rain_number5,
            R.drawable.demo_red_packet_rain_number6,
            R.drawable.demo_red_packet_rain_number7,
            R.drawable.demo_red_packet_rain_number8,
            R.drawable.demo_red_packet_rain_number9,
    };

    public final AnimView bgAnimView;
    public final View introView;
    public final View countdownGroup;
    public final AppCompatImageView tensDigitView;
    public final AppCompatImageView unitsDigitView;
    public final View fingerGroup;
    public final AnimView titleAnimView;
    public final View timerView;
    public final View rainCountdownGroup;
    public final AppCompatImageView rainTensView;
    public final AppCompatImageView rainUnitsView;
    public final RedPacketRainView rainPanel;

    /**
     * Seconds last shown by the intro countdown, clamped to 1..99 by showCountdown.
     */
    public int countdownSeconds = 3;
    /**
     * Seconds last shown by the rain timer, clamped to 1..99 by startRain.
     */
    public int rainSeconds = 8;

    public final CountdownTicker countdownTicker;
    public final RainStartTicker rainTicker;
    public final int defaultRainSeconds;
    /**
     * Packets collected in the current session, raised by the rain panel's listener and zeroed
     * when a new session starts.
     */
    public int hitCount;
    /**
     * ACTION_DOWN events counted by dispatchTouchEvent while the phase is COUNTDOWN or RAINING.
     */
    public int screenClickCount;
    public Function2 onTapStats;
    /**
     * Set by finish(); showCountdown, startRain, startRainPhase and finish all return at once
     * while it is true, as do both asset callbacks.
     */
    public boolean finished;
    public Function0 onFinished;

    public RedPacketRainDemoView.Phase phase = RedPacketRainDemoView.Phase.IDLE;

    public Function0 onCountdownFinished;
    public AnimatorSet mainAnimatorSet;
    public AnimatorSet pulseAnimatorSet;
    public ObjectAnimator fingerAnimator;

    public RedPacketRainOverlayView(FragmentActivity activity) {
        super(activity, null);
        this.rainPanel = new RedPacketRainView(activity);
        this.bgAnimView = new AnimView(activity);
        this.bgAnimView.setVisibility(View.GONE);
        this.bgAnimView.setClickable(false);
        this.bgAnimView.setFocusable(false);
        this.bgAnimView.setLoop(Integer.MAX_VALUE);
        this.bgAnimView.setScaleType(ScaleType.CENTER_CROP);
        this.bgAnimView.setMute(true);
        this.bgAnimView.enableVersion1(true);
        this.bgAnimView.enableAutoTxtColorFill(true);
        this.introView = LayoutInflater.from(activity).inflate(R.layout.view_red_packet_rain_intro, this, false);
        this.timerView = LayoutInflater.from(activity).inflate(R.layout.view_red_packet_rain_timer, this, false);
        View countdownGroupView = introView.findViewById(R.id.countdownGroup);
        this.countdownGroup = countdownGroupView;
        View tensView = introView.findViewById(R.id.ivCountdownNumberTens);
        this.tensDigitView = (AppCompatImageView) tensView;
        View unitsView = introView.findViewById(R.id.ivCountdownNumber);
        this.unitsDigitView = (AppCompatImageView) unitsView;
        View fingerGroupView = introView.findViewById(R.id.fingerGroup);
        this.fingerGroup = fingerGroupView;
        View titleView = this.introView.findViewById(R.id.ivTitle);
        AnimView animView = (AnimView) titleView;
        animView.setClickable(false);
        animView.setFocusable(false);
        animView.setLoop(Integer.MAX_VALUE);
        animView.setScaleType(ScaleType.FIT_CENTER);
        animView.setMute(true);
        animView.enableVersion1(true);
        animView.enableAutoTxtColorFill(true);
        this.titleAnimView = (AnimView) animView;
        View rainCountdownGroupView = this.timerView.findViewById(R.id.rainCountdownGroup);
        this.rainCountdownGroup = rainCountdownGroupView;
        View rainTensView = this.timerView.findViewById(R.id.ivRainCountdownNumberTens);
        this.rainTensView = (AppCompatImageView) rainTensView;
        View rainUnitsView = this.timerView.findViewById(R.id.ivRainCountdownNumber);
        this.rainUnitsView = (AppCompatImageView) rainUnitsView;
        this.countdownSeconds = 3;
        this.rainSeconds = 8;
        this.countdownTicker = new CountdownTicker(this);
        this.rainTicker = new RainStartTicker(this);
        this.phase = RedPacketRainDemoView.Phase.IDLE;
        this.defaultRainSeconds = 8;
        // ARGB colour with alpha 0x66, a translucent black dim over whatever lies beneath the
        // overlay.
        setBackgroundColor(0x66000000);
        // A clickable view consumes the touches it receives, so taps on the overlay do not fall
        // through to views below it.
        setClickable(true);
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);
        // Children are added bottom to top: background animation, rain panel, timer, then intro,
        // so the intro covers everything until it is hidden.
        addView((View) bgAnimView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView((View) rainPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.rainPanel.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The timer sits 90 dp below the top.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // Converts dp to pixels with the screen density; at density 2.0 the margin is 180 px.
        layoutParams.topMargin = (int)(90.0f * getResources().getDisplayMetrics().density);
        addView(this.timerView, layoutParams);
        this.timerView.setVisibility(View.GONE);
        addView(this.introView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.introView.setVisibility(View.GONE);
        // Each call from the panel adds one hit and reports the current click and hit totals
        // together, so the callback always sees both counters as a pair.
        this.rainPanel.listener = () -> {
            hitCount++;
            if (onTapStats != null) {
                onTapStats.invoke(screenClickCount, hitCount);
            }
            LogHelper.logWithValue("packet collected hitCount=", hitCount, "RedPacketRainDemo");
            return Unit.INSTANCE;
        };
    }

    /** Shows a value clamped to 1..99 as two digit images; the tens digit is hidden when zero. */
    public static void setCountdownDigits(int value, AppCompatImageView tensView, AppCompatImageView unitsView) {
        // Example: 8 gives tens 0, so the tens image is hidden and the units shows 8; 123 clamps
        // to 99 and shows 9 and 9; 0 clamps to 1.
        int clamped = MathUtils.clamp(value, 1, 99);
        int tens = clamped / 10;
        int units = clamped % 10;
        int[] drawables = NUMBER_DRAWABLES;
        if (tens > 0) {
            tensView.setVisibility(View.VISIBLE);
            tensView.setImageResource(drawables[tens]);
        } else {
            tensView.setVisibility(View.GONE);
        }
        unitsView.setImageResource(drawables[units]);
    }

    public static int clampSeconds(int seconds) {
        return MathUtils.clamp(seconds, 1, 99);
    }

    public final int getHitCount() {
        return this.hitCount;
    }

    @Nullable
    public final Function0<Unit> getOnCountdownFinished() {
        return this.onCountdownFinished;
    }

    @Nullable
    public final Function0<Unit> getOnFinished() {
        return this.onFinished;
    }

    @Nullable
    public final Function2<Integer, Integer, Unit> getOnTapStats() {
        return this.onTapStats;
    }

    public final int getScreenClickCount() {
        return this.screenClickCount;
    }

    public final void setOnCountdownFinished(Function0<Unit> function0) {
        this.onCountdownFinished = function0;
    }

    public final void setOnFinished(Function0<Unit> function0) {
        this.onFinished = function0;
    }

    public final void setOnTapStats(Function2<? super Integer, ? super Integer, Unit> function2) {
        this.onTapStats = function2;
    }

    public final void showCountdown(int i) {
        if (this.finished) return;
        setVisibility(View.VISIBLE);
        bringToFront();
        // Counters are zeroed here, so a restarted countdown begins a fresh session;
        // startRainPhase keeps these values when it follows this phase.
        this.screenClickCount = 0;
        this.hitCount = 0;
        this.phase = RedPacketRainDemoView.Phase.COUNTDOWN;

        int seconds = clampSeconds(i);
        if (this.finished) return;
        // Removes any ticker posted by an earlier countdown and cancels its animators, so
        // restarting never leaves two tickers running.
        resetAnimations();
        hideRainCountdown();
        AnimView animView = this.bgAnimView;
        try {
            // Errors from the player while stopping are swallowed, so a failing background
            // animation cannot stop the countdown from starting.
            if (animView.isRunning()) {
                animView.stopPlay();
            }
        } catch (Throwable ignored) {
        }
        animView.setVisibility(View.GONE);
        setBackgroundColor(0x66000000);
        this.rainPanel.setVisibility(View.GONE);
        this.rainPanel.stop();
        this.timerView.setVisibility(View.GONE);
        this.introView.setVisibility(View.VISIBLE);
        this.introView.bringToFront();
        this.countdownSeconds = clampSeconds(seconds);
        setCountdownDigits(this.countdownSeconds, this.tensDigitView, this.unitsDigitView);
        this.countdownGroup.setScaleX(1.0f);
        this.countdownGroup.setScaleY(1.0f);
        AnimView titleAnim = this.titleAnimView;
        titleAnim.setVisibility(View.VISIBLE);
        if (titleAnim.isRunning()) {
            titleAnim.stopPlay();
        }
        titleAnim.setLoop(Integer.MAX_VALUE);
        // The asset resolves asynchronously, so the view state may have changed by the time
        // onSuccess runs; the checks inside it handle that.
        VapRemoteAssetLoader.resolveAsset("vap_red_packet_rain_title.mp4", new VapAssetCallback() {
            @Override
            public void onSuccess(File file) {
                // A finished rain or a hidden view drops the file without playing it.
                if (finished || titleAnimView.getVisibility() != View.VISIBLE) {
                    return;
                }
                try {
                    // A running animation is stopped first, so the new file restarts playback.
                    if (titleAnimView.isRunning()) {
                        titleAnimView.stopPlay();
                    }
                    titleAnimView.startPlay(file);
                } catch (Throwable throwable) {
                    StringConcatUtils.INSTANCE.logError("title vap start failed: ", throwable.getMessage(), "RedPacketRainDemo");
                }
            }

            @Override
            public void onError() {
                LogUtil.e("RedPacketRainDemo", "title vap resolve failed");
            }
        });
        // A previous finger pulse is cancelled and the scale reset to 1.0, so the new animator
        // starts from its resting size rather than from a mid-pulse value.
        Animator previous = this.fingerAnimator;
        if (previous != null) {
            previous.cancel();
        }
        this.fingerGroup.setScaleX(1.0f);
        this.fingerGroup.setScaleY(1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this.fingerGroup,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.3f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.3f)
        );
        objectAnimator.setDuration(500L);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // INFINITE repeats forever, and REVERSE makes the pulse go 1.0 to 1.3 and back
        // every 500 ms. Only resetAnimations() stops it.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
        this.fingerAnimator = objectAnimator;
        final CountdownTicker countdownTicker = this.countdownTicker;
        // Clears the ticker's countingDown flag before it is posted, so each countdown starts the
        // ticker in the same state.
        countdownTicker.countingDown = false;
        this.post(countdownTicker);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (!this.finished) {
            RedPacketRainDemoView.Phase phase = this.phase;
            // Only ACTION_DOWN is counted, so one tap counts once however long the finger moves;
            // further pointers arrive as ACTION_POINTER_DOWN and are not counted.
            if ((phase == RedPacketRainDemoView.Phase.COUNTDOWN || phase == RedPacketRainDemoView.Phase.RAINING)
                    && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                int clicks = ++this.screenClickCount;
                Function2 callback = this.onTapStats;
                if (callback != null) {
                    callback.invoke(clicks, this.hitCount);
                }
            }
        }
        // The event is always passed on after counting, so rain items under the finger still
        // receive the tap and can report hits.
        return super.dispatchTouchEvent(ev);
    }

    public final void startRain(int seconds) {
        if (this.finished) return;
        // Removes any earlier rain ticker and pulse, so calling startRain again does not leave two
        // timers counting.
        this.hideRainCountdown();
        AnimView animView = this.bgAnimView;
        animView.setVisibility(View.VISIBLE);
        if (animView.isRunning()) {
            animView.stopPlay();
        }
        animView.setLoop(Integer.MAX_VALUE);
        VapRemoteAssetLoader.resolveAsset("vap_red_packet_rain_bg.mp4", new VapAssetCallback() {
            @Override
            public void onSuccess(File file) {
                // A finished rain or a hidden view drops the file without playing it.
                if (finished || bgAnimView.getVisibility() != View.VISIBLE) {
                    return;
                }
                try {
                    // A running animation is stopped first, so the new file restarts playback.
                    if (bgAnimView.isRunning()) {
                        bgAnimView.stopPlay();
                    }
                    bgAnimView.startPlay(file);
                } catch (Throwable throwable) {
                    StringConcatUtils.INSTANCE.logError("bg vap start failed: ", throwable.getMessage(), "RedPacketRainDemo");
                }
            }

            @Override
            public void onError() {
                LogUtil.e("RedPacketRainDemo", "bg vap resolve failed");
            }
        });
        RedPacketRainView panel = this.rainPanel;
        panel.setVisibility(View.VISIBLE);
        long interval = panel.spawnIntervalMs;
        // The panel is stopped and its particle list emptied before pre-spawning, so items from an
        // earlier run are not kept in the list.
        panel.stop();
        ArrayList items = panel.activeItems;
        items.clear();
        // Pre-spawn four rounds of all templates, each round offset by the spawn interval.
        for (int round = 0; round < 4; round++) {
            long delay = round * interval;
            for (RainItemTemplate template : (List<RainItemTemplate>) panel.templates) {
                long spawnDelay = template.delayMs + delay;
                Particle particle = new Particle(template, spawnDelay, false, false, null);
                RainItemView itemView = new RainItemView(panel, Objects.requireNonNull(panel.getContext()), template.itemType);
                // Items start invisible and carry their pending action, so nothing shows until the
                // panel's spawn loop reaches each particle's delay.
                itemView.setVisibility(View.INVISIBLE);
                itemView.pendingAnimation = new RedPacketBombAction(panel, particle, itemView);
                particle.itemView = itemView;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP | Gravity.LEFT;
                panel.addView(itemView, params);
                items.add(particle);
            }
        }
        panel.roundIndex = 0;
        // With the value and the lower bound both 0, adjustedTime is 0 whenever the upper bound is
        // non-negative, so startTime becomes the current uptime and elapsed time starts at zero.
        long adjustedTime = MathUtils.clampLong(0L, 0L, interval * 4L + panel.durationMs);
        panel.startTime = SystemClock.uptimeMillis() - adjustedTime;
        panel.elapsedMs = adjustedTime;
        // running is set before the spawn runnable is posted, so the first animation frame finds
        // the panel active.
        panel.running = true;
        panel.postOnAnimation(panel.spawnRunnable);
        this.rainSeconds = clampSeconds(seconds);
        this.timerView.setVisibility(View.VISIBLE);
        this.timerView.bringToFront();
        setCountdownDigits(this.rainSeconds, this.rainTensView, this.rainUnitsView);
        this.rainCountdownGroup.setScaleX(1.0f);
        this.rainCountdownGroup.setScaleY(1.0f);
        this.post(this.rainTicker);
    }

    public final void startRainPhase(int seconds) {
        if (this.finished) return;
        setVisibility(View.VISIBLE);
        bringToFront();
        RedPacketRainDemoView.Phase phase = this.phase;
        // Counters are kept when coming straight from the countdown or an ongoing rain, so taps
        // made during the countdown stay in the rain's totals; from any other phase they are
        // zeroed.
        if (phase != RedPacketRainDemoView.Phase.RAINING && phase != RedPacketRainDemoView.Phase.COUNTDOWN) {
            this.screenClickCount = 0;
            this.hitCount = 0;
        }
        this.phase = RedPacketRainDemoView.Phase.RAINING;
        // Stops the countdown ticker, the finger pulse and the title animation before the intro is
        // hidden and the rain starts.
        resetAnimations();
        this.introView.setVisibility(View.GONE);
        startRain(clampSeconds(seconds));
    }

    /**
     * Cancels only intro-phase work; the rain ticker and timer pulse are left to
     * hideRainCountdown, and the background animation to the callers.
     */
    public final void resetAnimations() {
        this.removeCallbacks(this.countdownTicker);
        if (this.mainAnimatorSet != null) {
            this.mainAnimatorSet.cancel();
        }
        this.mainAnimatorSet = null;
        if (this.fingerAnimator != null) {
            this.fingerAnimator.cancel();
        }
        this.fingerAnimator = null;

        AnimView titleAnim = this.titleAnimView;
        // Player errors while stopping are ignored, so the scale resets below still run.
        try {
            if (titleAnim.isRunning()) {
                titleAnim.stopPlay();
            }
        } catch (Throwable ignored) {
        }
        this.countdownGroup.setScaleX(1.0f);
        this.countdownGroup.setScaleY(1.0f);
        this.fingerGroup.setScaleX(1.0f);
        this.fingerGroup.setScaleY(1.0f);
    }

    public final void finish() {
        if (this.finished) return;
        // Set first, so any later call to this method or to the start methods returns early, even
        // one made from inside onFinished.
        this.finished = true;
        this.phase = RedPacketRainDemoView.Phase.IDLE;
        this.resetAnimations();
        this.hideRainCountdown();

        AnimView bgAnimView = this.bgAnimView;
        try {
            if (bgAnimView.isRunning()) {
                bgAnimView.stopPlay();
            }
        } catch (Throwable ignored) {
        }
        bgAnimView.setVisibility(View.GONE);
        this.rainPanel.stop();
        ViewParent parent = this.getParent();
        ViewGroup p = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (p != null) {
            // The overlay is detached before onFinished runs, so the callback sees it already
            // removed from the layout.
            p.removeView(this);
        }
        Function0 cb = this.onFinished;
        if (cb != null) {
            cb.invoke();
        }
        // All callbacks are cleared after the single onFinished call, so no further stats or
        // completion events are delivered to the host.
        this.onFinished = null;
        this.onTapStats = null;
        this.onCountdownFinished = null;
    }

    public final void hideRainCountdown() {
        // Removes the pending rain ticker, so the timer stops updating once it is hidden.
        this.removeCallbacks(this.rainTicker);
        if (this.pulseAnimatorSet != null) {
            this.pulseAnimatorSet.cancel();
        }
        this.pulseAnimatorSet = null;
        // The scale is reset after the pulse is cancelled, because cancelling can leave the group
        // at a mid-pulse size.
        this.rainCountdownGroup.setScaleX(1.0f);
        this.rainCountdownGroup.setScaleY(1.0f);
        this.timerView.setVisibility(View.GONE);
    }

}
