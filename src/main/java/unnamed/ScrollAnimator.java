/*
 * Runnable that moves a SmartRefreshLayout's spinner after a fling, one frame about every 10 ms.
 * The constructor posts the first frame and sets a pull state from the sign of the velocity. Each
 * run decays the velocity, scales it by the seconds elapsed, adds the step to offset and hands
 * offset to layout.m before reposting itself. Frames stop once layout.s1 is no longer this
 * instance, j1.isFinishing is true, or a step falls below one pixel.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class ScrollAnimator implements Runnable {
   public final SmartRefreshLayout layout;
   public int frame;
   public float offset;
   public float velocity;
   public long lastTime;
   public final int smoothDistance;

   public ScrollAnimator(SmartRefreshLayout layout, float velocity, int smoothDistance) {
      long startTime = AnimationUtils.currentAnimationTimeMillis();
      this.layout = layout;
      this.frame = 0;
      this.offset = 0.0F;
      this.velocity = velocity;
      this.smoothDistance = smoothDistance;
      this.lastTime = startTime;
      layout.h1.postDelayed(this, 10L);
      // A positive velocity selects PullDownToRefresh; zero or negative selects PullUpToLoad.
      layout.i1.setRefreshState(velocity > 0.0F ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
   }

   @Override
   public final void run() {
      SmartRefreshLayout layout = this.layout;
      ActivityCallbackHolder kernel = layout.i1;
      // Replacing or clearing layout.s1 cancels this animator, because a frame that finds another
      // value does nothing and does not repost.
      if (layout.s1 == this && !layout.j1.isFinishing) {
         int spinner = this.layout.b;
         spinner = Math.abs(spinner);
         int distance = this.smoothDistance;
         distance = Math.abs(distance);
         float velocity = this.velocity;
         // Slow the velocity down each frame, harder once the spinner has reached the target distance
         if (spinner >= distance) {
            // The exponent is twice the frame count, so decay compounds: below the target, frame 1
            // multiplies by 0.95^2 ≈ 0.90 and frame 2 by 0.95^4 ≈ 0.81. Past the target the factor
            // is 0.45, or 0.85 when smoothDistance is 0.
            int frame = this.frame;
            int smoothDistance = this.smoothDistance;
            if (smoothDistance != 0) {
               frame++;
               this.frame = frame;
               velocity = (float)((double)velocity * Math.pow((double)0.45F, (double)((frame << 1) * 1)));
               this.velocity = velocity;
            } else {
               frame++;
               this.frame = frame;
               velocity = (float)((double)velocity * Math.pow((double)0.85F, (double)((frame << 1) * 1)));
               this.velocity = velocity;
            }
         } else {
            int frame = ++this.frame;
            velocity = (float)((double)velocity * Math.pow((double)0.95F, (double)((frame << 1) * 1)));
            this.velocity = velocity;
         }

         long now = AnimationUtils.currentAnimationTimeMillis();
         // Seconds since the last applied step; with a velocity of 1000 over 0.016 s the step is
         // 16 pixels.
         float elapsed = (float)(now - this.lastTime) * 1.0F / 1000.0F;
         velocity *= elapsed;
         // A step under one pixel in either direction ends the animation.
         if (Math.abs(velocity) >= 1.0F) {
            this.lastTime = now;
            this.offset += velocity;
            this.layout.m(this.offset);
            this.layout.h1.postDelayed(this, 10L);
         } else {
            RefreshState state = this.layout.k1;
            // Only dragging header or footer states are turned into their canceled state.
            if (state.isDragging && state.isHeader) {
               kernel.setRefreshState(RefreshState.PullDownCanceled);
            } else if (state.isDragging && state.isFooter) {
               kernel.setRefreshState(RefreshState.PullUpCanceled);
            }

            this.layout.s1 = null;
            spinner = Math.abs(this.layout.b);
            distance = this.smoothDistance;
            if (spinner >= Math.abs(distance)) {
               // The overshoot beyond the target is divided by density and clamped to 30..100,
               // then multiplied by 10. For example, b 300, smoothDistance 100 and density 2 give
               // 100, so layout.g receives 1000.
               int duration = Math.max((int)(Math.abs(this.layout.b - this.smoothDistance) / DisplayUtil.density), 30);
               duration = Math.min(duration, 100);
               this.layout.g(this.smoothDistance, 0, this.layout.z, duration * 10);
            }
         }

      }
   }
}
