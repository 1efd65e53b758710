/*
 * Draws a short ripple animation of up to two concentric circles that grow and fade around the
 * view's centre. start resets the clock and triggers a draw; each draw while running renders the
 * frame for the current elapsed time, adds 40ms and posts another invalidate 40ms later, so
 * drawing itself drives the loop. Once elapsed reaches 1280 the next draw clears running and stops
 * posting, so frames 0, 40, …, 1240 are drawn, 32 in all. stop and onDetachedFromWindow cancel
 * pending posts through the shared handler.
 */
package com.caltevio.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.caltevio.mobile.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * 扩散圆圈动画，每 40ms 重绘一帧。
 */
public class MicroWaveView extends View {
    /**
     * The handler and paint are built on first use with LazyThreadSafetyMode.NONE, which has no
     * locking, so they are meant for use on the main thread only.
     */
    public final Lazy delayHandler$delegate;
    public final Lazy paint$delegate;
    public boolean running;
    public int color;
    public long elapsed;
    
    public MicroWaveView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.delayHandler$delegate = LazyKt.lazy(mode, () -> new Handler(Looper.getMainLooper()));
        this.paint$delegate = LazyKt.lazy(mode, Paint::new);
        this.color = 16751001;
        // The same bit-2 rule as the super call decides whether the attributes are read; the
        // colour in between is overwritten on the next line.
        TypedArray ta = context.obtainStyledAttributes((defStyleAttr & 2) != 0 ? null : attrs, R.styleable.MicroWaveView);
        // The styled colour is kept in the colour field; setColor can still change it later.
        this.color = ta.getColor(0, -26215);
        ta.recycle();
    }
    
    private final Handler getDelayHandler() {
        Lazy delegate = this.delayHandler$delegate;
        return (Handler) delegate.getValue();
    }
    
    private final Paint getPaint() {
        return (Paint) this.paint$delegate.getValue();
    }
    
    
    /**
     * Calling start while it is already running does nothing, so it does not restart the clock.
     */
    public final void start() {
        if (!this.running) {
            this.running = true;
            this.elapsed = 0L;
            // Clearing pending posts first keeps a second redraw loop from running alongside the
            // first.
            this.getDelayHandler().removeCallbacksAndMessages(null);
            this.invalidate();
        }
    }
    
    /**
     * running goes false and the forced redraw takes the idle branch, which draws nothing visible
     * and posts no further frames.
     */
    public final void stop() {
        if (this.running) {
            this.running = false;
            this.getDelayHandler().removeCallbacksAndMessages(null);
            this.invalidate();
        }
    }
    
    
    @Override
    public final void onDetachedFromWindow() {
        // Only the pending posts are dropped; running is left unchanged, so the next onDraw while
        // still running resumes posting from the same elapsed time.
        this.getDelayHandler().removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
    
    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // The end-of-animation check comes before drawing, so the frame at 1280 already takes the
        // idle branch.
        if (this.elapsed >= 1280L) {
            this.running = false;
        }
        
        if (this.running) {
            this.getPaint().setColor(this.color);
            // Integer division before the subtraction: a width of 200 gives an outer limit of 95,
            // and a start radius of 63.33 on the next line.
            float minRadius = (float) (getWidth() / 2 - 5);
            float radius = minRadius / (float) 1.5;
            int alpha = 255;
            
            long time;
            // The outer ring is drawn only for 100 ≤ elapsed ≤ 1200. Its radius grows linearly to
            // the limit at 1150 (63.33 + 31.67 = 95 in the example). Its alpha falls from 178 to
            // 61 at 1130, then from 76 toward 0, giving 44 at 1160 and 0 at 1200.
            if (100L <= (time = this.elapsed) && time < 1201L) {
                float diff = minRadius - radius;
                radius = time <= 1150L ? radius + diff / 1150.0F * (float) time : minRadius;
                if (time <= 1130L) {
                    alpha = (int) (178.0F - (float) (time - 100L) * 0.11283186F);
                } else {
                    alpha = (int) (76L - (time - 1130L) * 76L / 70L);
                }
                
                this.getPaint().setAlpha(alpha);
                canvas.drawCircle((float) (getWidth() >> 1), (float) (getHeight() >> 1), radius, this.getPaint());
            }
            
            // The inner circle reuses alpha and radius from the branch above. Below 100 these are
            // 255 and the start radius; at 120 they are alpha 175 and the grown outer radius.
            if ((time = this.elapsed) <= 1100L) {
                
                if (time <= 240L) {
                    this.getPaint().setAlpha(alpha);
                } else if (time <= 1100L) {
                    // From 280 on, alpha is 255 − 0.232 × elapsed, for example 4 at 1080, the last
                    // multiple of 40 drawn here.
                    this.getPaint().setAlpha((int) (255.0 - (double) time * 0.232));
                }
                
                float maxRadius = minRadius / (float) 1.2;
                // Interpolates from the current radius toward minRadius / 1.2 in proportion to
                // elapsed / 1100.
                float realRadius = radius + (maxRadius - radius) / (float) 1100 * (float) this.elapsed;
                canvas.drawCircle((float) (getWidth() >> 1), (float) (getHeight() >> 1), realRadius, this.getPaint());
            }
            
            this.elapsed += 40L;
            this.getDelayHandler().postDelayed(this::invalidate, 40L);
        } else {
            // The idle branch resets the paint and draws a transparent circle of radius 0, which
            // leaves the canvas unchanged.
            this.getPaint().reset();
            this.getPaint().setColor(Color.TRANSPARENT);
            canvas.drawCircle((float) (getWidth() >> 1), (float) (getHeight() >> 1), 0.0F, this.getPaint());
        }
        
    }
    
    /**
     * Takes effect on the next frame drawn; no redraw is requested.
     */
    public final void setColor(int color) {
        this.color = color;
    }
    
    public MicroWaveView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }
    
    public MicroWaveView(@NotNull Context context) {
        this(context, null, 6);
    }
    
}
