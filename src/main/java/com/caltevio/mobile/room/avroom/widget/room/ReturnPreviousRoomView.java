/*
 * Shows a small chip that lets the user go back to the room held in the static previousRoom. If
 * previousRoom is set when the view is built, the chip becomes visible with that room's avatar and
 * expands its title without animation. It also starts a main-thread ticker that runs every 200 ms,
 * filling a progress bar to 300 (about 60 seconds). The ticker collapses the title after 25 ticks,
 * and at 300 it hides the chip and clears previousRoom; a tap enters the room and also clears it.
 * Detaching stops the ticker and any width animation but keeps the progress.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import io.reactivex.processors.FlowableProcessor;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

import unnamed.GlideImageLoader;
import unnamed.MeFragmentFactory;
import unnamed.ReturnPreviousRoomBinding;
import unnamed.RoomNavigator;
import unnamed.SdkToggleTask;
import unnamed.ViewUtils;

public final class ReturnPreviousRoomView extends ConstraintLayout {

   public LambdaSubscriber roomEventSubscription;
   public int progress;
   /**
    * Posts to the main looper, so the ticker runs on the UI thread.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());
   /**
    * Whether the title is meant to be shown; set at the start of setExpanded.
    */
   public boolean expanded;
   public RoomInfo previousRoomInfo;
   /**
    * Each tick adds one to progress, capped at 300, and reposts itself until the cap is reached.
    */
   public final Runnable hideTextRunnable = new Runnable() {
      @Override
      public void run() {
         progress = Math.min(progress + 1, 300);
         binding.progressBar.setProgress(progress);
         // Once 25 ticks (about 5 seconds) have passed, the view collapses if it was flagged to.
         if (progress >= 25 && expanded) {
            setExpanded(false, true);
         }
         if (progress >= 300) {
            setVisibility(View.GONE);
            // The offer has run out: the previous room is no longer kept.
            previousRoom = null;
         } else {
            handler.postDelayed(this, 200L);
         }
      }
   };
   public ValueAnimator widthAnimator;
   public final ReturnPreviousRoomBinding binding;
   /**
    * Static, so it outlives this view and is read by the next instance's constructor.
    */
   public static RoomInfo previousRoom;
   public static boolean previousRoomExpanded;

   public ReturnPreviousRoomView(Context context) {
      this(context, null, 6);
   }

   public ReturnPreviousRoomView(Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   // bit 2 of defaultsMask set means attrs was not supplied
   public ReturnPreviousRoomView(Context context, AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
      View view = LayoutInflater.from(context).inflate(R.layout.view_return_previous_room, this, false);
      this.addView(view);
      this.binding = ReturnPreviousRoomBinding.bind(view);
      // Hidden unless a previous room is found below.
      this.setVisibility(View.GONE);
      // A tap on the chip goes back to the previous room.
      ViewUtils.setClickListener(this, () -> {
         RoomInfo roomInfo = previousRoomInfo;
         if (roomInfo != null) {
            setVisibility(View.GONE);
            previousRoom = null;
            previousRoomExpanded = true;
            RoomNavigator.enterRoom(getContext(), roomInfo.getUid(), roomInfo.getType(), roomInfo.getAvatar(), 0, 0, null, 496);
         }
         return Unit.INSTANCE;
      });
      RoomInfo info = previousRoom;
      if (info != null) {
         this.setVisibility(View.VISIBLE);
         this.previousRoomInfo = info;
         GlideImageLoader.loadImageWithDefaults(this.getBinding().avatarView, this.previousRoomInfo.getAvatar(), true, 0, 4);
         // expanded starts false, so a new chip always expands at once without animation.
         if (!this.expanded) {
            this.setExpanded(true, false);
         }

         // Removes any pending tick and zeroes progress before the first tick is posted, so only
         // one ticker runs.
         this.resetProgress(true);
         this.getBinding().progressBar.setMax(300);
         this.handler.postDelayed(this.hideTextRunnable, 200L);
      }

   }

   /**
    * Only hides the title; expanded and the title width are left as they are.
    */
   public static void hideExpandedText(ReturnPreviousRoomView view) {
      setExpandedView$lambda$4(view);
   }

   private final ReturnPreviousRoomBinding getBinding() {
      ReturnPreviousRoomBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         SdkToggleTask.throwIllegalStateMessage("Required value was null.");
         return null;
      }
   }

   /**
    * Measures the title unconstrained at WRAP_CONTENT to get its natural width, then restores the
    * old width value. The title is left VISIBLE, and a negative measure becomes 0.
    */
   private final int getExpandedTitleWidth() {
      int previousWidth = this.getBinding().titleView.getLayoutParams().width;
      this.getBinding().titleView.setVisibility(View.VISIBLE);
      this.getBinding().titleView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
      this.getBinding().titleView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      int measuredWidth = this.getBinding().titleView.getMeasuredWidth();
      int width = measuredWidth < 0 ? 0 : measuredWidth;
      this.getBinding().titleView.getLayoutParams().width = previousWidth;
      return width;
   }

   public static final ReturnPreviousRoomBinding access$getBinding(ReturnPreviousRoomView view) {
      return view.getBinding();
   }

   private static final void setExpandedView$lambda$4(ReturnPreviousRoomView view) {
      view.getBinding().titleView.setVisibility(View.GONE);
   }

   private final void setTextVisible(boolean visible) {
      this.getBinding().titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
      this.getBinding().titleView.setAlpha(visible ? 1.0F : 0.0F);
   }

   /**
    * Equal widths are set directly. Otherwise a 220 ms animator steps the width, and it is kept so
    * that setExpanded and detach can cancel it.
    */
   public final void animateWidth(int fromWidth, int toWidth) {
      if (fromWidth == toWidth) {
         this.setTitleWidth(toWidth);
      } else {
         ValueAnimator animator = ValueAnimator.ofInt(new int[]{fromWidth, toWidth});
         animator.setDuration(220L);
         animator.addUpdateListener(update -> this.setTitleWidth((Integer) update.getAnimatedValue()));
         animator.start();
         this.widthAnimator = animator;
      }

   }

   public final void setExpanded(boolean expanded, boolean animate) {
      this.expanded = expanded;
      // Running width and alpha animations are cancelled first, so they cannot overwrite the new
      // target.
      ValueAnimator animator = this.widthAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.getBinding().titleView.animate().cancel();
      int currentWidth = this.getBinding().titleView.getLayoutParams().width;
      Integer validWidth = currentWidth;
      // WRAP_CONTENT and MATCH_PARENT are negative, so they are treated as a start width of 0.
      if (currentWidth < 0) {
         validWidth = null;
      }

      int to = 0;
      int from = validWidth != null ? validWidth : 0;
      if (expanded) {
         to = this.getExpandedTitleWidth();
      }

      // Without animation, the title snaps to its final visibility and width; collapsing always
      // targets width 0.
      if (!animate) {
         this.setTextVisible(expanded);
         this.setTitleWidth(to);
      } else if (expanded) {
         // Expanding: the title becomes visible at alpha 0 and fades in over 180 ms while the
         // width grows over 220 ms.
         this.setTextVisible(true);
         this.getBinding().titleView.setAlpha(0.0F);
         this.animateWidth(from, to);
         this.getBinding().titleView.animate().alpha(1.0F).setDuration(180L).start();
      } else {
         // Collapsing: the fade-out runs 140 ms and the title is set GONE only when it ends, while
         // the width shrinks alongside.
         this.getBinding().titleView.animate().alpha(0.0F).setDuration(140L).withEndAction(() -> this.setTextVisible(false)).start();
         this.animateWidth(from, to);
      }

   }

   /**
    * With false, only the pending tick is removed, and progress keeps its value.
    */
   public final void resetProgress(boolean visibleNow) {
      this.handler.removeCallbacks(this.hideTextRunnable);
      if (visibleNow) {
         this.progress = 0;
         this.getBinding().progressBar.setProgress(this.progress);
      }

   }

   public final void setTitleWidth(int width) {
      ViewGroup.LayoutParams layoutParams = this.getBinding().titleView.getLayoutParams();
      // Params are created if the title has none yet.
      if (layoutParams == null) {
         layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }

      layoutParams.width = width;
      this.getBinding().titleView.setLayoutParams(layoutParams);
   }

   @Override
   public final void onAttachedToWindow() {
      FlowableProcessor<RoomEvent> observable = IMNetEaseManager.get().getChatRoomEventObservable();
      this.roomEventSubscription = (LambdaSubscriber)observable.subscribe(roomEvent -> {
         // Room event type 1 triggers MeFragmentFactory.updateReturnPreviousRoom with -1.
         if (roomEvent != null && roomEvent.getEvent() == 1) {
            MeFragmentFactory.updateReturnPreviousRoom(-1L, "ENTER_ROOM \u76d1\u542c", null);
         }
      });
      super.onAttachedToWindow();
   }

   @Override
   public final void onDetachedFromWindow() {
      Disposable subscription = this.roomEventSubscription;
      if (subscription != null && !subscription.isDisposed()) {
         subscription.dispose();
      }

      this.roomEventSubscription = null;
      // Stops the ticker without zeroing progress; previousRoom stays as it is unless the ticker
      // has already cleared it.
      this.resetProgress(false);
      ValueAnimator animator = this.widthAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.widthAnimator = null;
      super.onDetachedFromWindow();
   }
}
