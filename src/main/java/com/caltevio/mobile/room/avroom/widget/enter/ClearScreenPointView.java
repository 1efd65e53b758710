/*
 * Dim overlay that shows a point icon sweeping sideways and fading while the clear-screen state
 * kept in DemoCache is set, and stays hidden otherwise. show reads that state and starts the sweep
 * unless one is already running; hide makes the view GONE and stops and drops the animator; reset
 * runs hide then show. Detaching from the window calls dismissAndSaveState, which stores the state
 * through DemoCache only if the last show read it as set.
 */
package com.caltevio.mobile.room.avroom.widget.enter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.DemoCache;

import unnamed.ClearScreenClickListener;
import com.pelridor.erban.databinding.LayoutWidgetClearScreenPointBinding;
import unnamed.ColorUtils;
import unnamed.DataBinderUtil;

public final class ClearScreenPointView extends ConstraintLayout {
   public static final int DEFAULT_VALUE;
   public final LayoutWidgetClearScreenPointBinding binding;
   public AnimatorSet animatorSet;
   /**
    * Holds the value read by the most recent show(); it stays false until show runs.
    */
   public boolean clearScreenState;

   static {
      DEFAULT_VALUE = 0;
   }

   public ClearScreenPointView(Context context) {
      // Mask 6 has the 2 bit set, so the attribute set is dropped.
      this(context, null, 6);
   }

   public ClearScreenPointView(Context context, AttributeSet attrs) {
      // Mask 4 leaves the 2 bit clear, so the given attributes reach the superclass.
      this(context, attrs, 4);
   }

   public ClearScreenPointView(Context context, AttributeSet attrs, int defaultsMask) {
      // bit 2 of the mask drops the attribute set; the style is always 0
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
      LayoutWidgetClearScreenPointBinding inflated = (LayoutWidgetClearScreenPointBinding) DataBinderUtil.inflateBinding(LayoutInflater.from(this.getContext()), R.layout.layout_widget_clear_screen_point, this, true);
      this.binding = inflated;
      this.setBackgroundColor(ColorUtils.getColor(context, R.color.black_transparent_50));
      this.setOnClickListener(new ClearScreenClickListener(this));
      // Starts hidden; only show() with the state set makes it visible.
      this.setVisibility(View.GONE);
   }

   @Override
   public final void onDetachedFromWindow() {
      // Stops the endless sweep before the view leaves the window.
      this.dismissAndSaveState();
      super.onDetachedFromWindow();
   }

   public final void dismissAndSaveState() {
      if (this.clearScreenState) {
         DemoCache.putClearScreenState();
      }

      this.hide();
   }

   public final void hide() {
      this.setVisibility(View.GONE);
      LayoutWidgetClearScreenPointBinding currentBinding = this.binding;
      if (currentBinding != null) {
         AppCompatImageView pointView = currentBinding.pointIcon;
         if (pointView != null) {
            pointView.clearAnimation();
         }
      }

      // Listeners are removed before cancelling so that cancel's end callbacks reach no listener.
      Animator animator = this.animatorSet;
      if (animator != null) {
         animator.removeAllListeners();
      }

      animator = this.animatorSet;
      if (animator != null) {
         animator.cancel();
      }

      this.animatorSet = null;
   }

   /**
    * Starts the hint afresh from the saved state (on entering a room and when the cleared screen
    * comes back): the running sweep stops, then show() decides whether it runs again.
    */
   public final void reset() {
      this.hide();
      this.show();
   }

   public final void show() {
      LayoutWidgetClearScreenPointBinding currentBinding = this.binding;
      if (currentBinding != null) {
         AppCompatImageView pointView = currentBinding.pointIcon;
         if (pointView != null) {
            // The state is read again on every show, so a change in DemoCache takes effect at the
            // next show or reset.
            this.clearScreenState = DemoCache.readClearScreenState();
            if (this.clearScreenState) {
               AnimatorSet runningSet = this.animatorSet;
               // A sweep that is already running is left alone instead of being restarted midway.
               if (runningSet != null && runningSet.isRunning()) {
                  return;
               }

               this.setVisibility(View.VISIBLE);
               AnimatorSet set = new AnimatorSet();
               ValueAnimator[] animators = new ValueAnimator[]{ObjectAnimator.ofFloat(pointView, "translationX", new float[]{-180.0F, 180.0F}), ObjectAnimator.ofFloat(pointView, "alpha", new float[]{1.0F, 0.0F})};

               for (ValueAnimator it : animators) {
                  it.setRepeatCount(ValueAnimator.INFINITE);
                  // The point sweeps from -180 to 180 while fading out, then jumps
                  // back. Each cycle lasts 1200 ms and repeats forever until hide().
                  it.setRepeatMode(ValueAnimator.RESTART);
               }

               set.playTogether(animators);
               // The duration set on the AnimatorSet applies to both child animators.
               set.setDuration(1200L);
               set.start();
               this.animatorSet = set;
            } else {
               // With the state unset, hide also stops any sweep left over from an earlier show.
               this.hide();
            }
         }
      }
   }
}
