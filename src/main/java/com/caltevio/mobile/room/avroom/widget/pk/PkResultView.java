/*
 * An image view that shows a PK result badge when one is announced on the chat room event stream.
 * While the view is attached, it holds a subscription to that stream. For a matching event, it
 * sets the result drawable, makes itself visible and plays the entry animation. Three seconds
 * after the animation ends, a handler on the main looper hides it. Detach disposes the
 * subscription, cancels the pending hide and stops any running animation.
 */
package com.caltevio.mobile.room.avroom.widget.pk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.manager.IMNetEaseManager;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import io.reactivex.processors.FlowableProcessor;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo;
import kotlin.Lazy;
import kotlin.Unit;

public final class PkResultView extends AppCompatImageView {
  public static final int DEFAULT_VISIBILITY = 0;
  /**
   * The handler is tied to the main looper, so the delayed hide runs on the UI thread; it is
   * created on first use.
   */
  public final Lazy delayHandlerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new Handler(Looper.getMainLooper()));
  /**
   * Set on each attach and set to null on detach, so it refers to a subscription only while the
   * view is attached.
   */
  public LambdaSubscriber chatRoomEventSubscriber;

  public PkResultView(Context context) {
    this(context, (AttributeSet) null, 6);
  }

  public PkResultView(Context context, AttributeSet attrs) {
    this(context, attrs, 4);
  }

  // Bit 2 of defaultsMask drops the given attribute set; the default style is always 0.
  public PkResultView(Context context, AttributeSet attrs, int defaultsMask) {
    super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
  }

  public static final Handler delayOf(PkResultView view) {
    return view.getDelay();
  }

  private final Handler getDelay() {
    return (Handler) this.delayHandlerLazy.getValue();
  }

  @Override
  public final void onAttachedToWindow() {
    FlowableProcessor<RoomEvent> chatRoomEvents = IMNetEaseManager.get().getChatRoomEventObservable();
    kotlin.jvm.functions.Function1<Object, Unit> eventHandler = p1 -> {
      RoomEvent event = (RoomEvent) p1;
      // Only event 111 carries a PK result; a result of 3 shows nothing, any other shows its
      // drawable with the entry animation.
      if (event != null && event.getEvent() == 111) {
        PkResultInfo pkResultInfo = event.getPkResultInfo();
        if (pkResultInfo.getResult() != 3) {
          setImageResource(pkResultInfo.getResultDrawable());
          setVisibility(View.VISIBLE);
          Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pk_result_in);
          // Once in, the result stays three seconds and then goes; a new result drops the pending hide.
          anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
              // The null token removes every pending callback and message on this handler.
              getDelay().removeCallbacksAndMessages(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
              getDelay().postDelayed(() -> setVisibility(View.GONE), 3000L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
          });
          startAnimation(anim);
        }
      }
      return Unit.INSTANCE;
    };
    // A new subscription is made on each attach, and the reference is kept so detach can dispose
    // it.
    this.chatRoomEventSubscriber =
        (LambdaSubscriber)
            chatRoomEvents.subscribe(event -> eventHandler.invoke(event));
    super.onAttachedToWindow();
  }

  @Override
  public final void onDetachedFromWindow() {
    // dispose is called only on a subscriber that exists and is not already disposed.
    LambdaSubscriber subscriber =
        this.chatRoomEventSubscriber != null
            ? (this.chatRoomEventSubscriber.isDisposed() ? null : this.chatRoomEventSubscriber)
            : null;
    if (subscriber != null) {
      subscriber.dispose();
    }

    this.chatRoomEventSubscriber = null;
    // Cancels a pending hide so that it does not change the visibility after detach.
    this.getDelay().removeCallbacksAndMessages(null);
    this.clearAnimation();
    super.onDetachedFromWindow();
  }
}
