package com.caltevio.mobile.room.avroom.widget.pk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelridor.xchat_core.manager.IMNetEaseManager;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import unnamed.RecommendHost;
import io.reactivex.processors.FlowableProcessor;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import unnamed.DisposableSubscription;
import kotlin.Lazy;

/**
 * Image view that listens to chat room events only while attached to a window.
 */
public final class PkResultView extends AppCompatImageView {
  public static final int DEFAULT_VISIBILITY = 0;
  /**
   * The handler is created lazily on first use, which also happens in onDetachedFromWindow if
   * nothing used it earlier.
   */
  public final Lazy delayHandlerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new Handler(Looper.getMainLooper()));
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
    RecommendHost eventHandler = new RecommendHost(this, 11);
    // A new subscription is made on every attach; detach must dispose it, or events keep reaching
    // a detached view.
    this.chatRoomEventSubscriber =
        (LambdaSubscriber)
            chatRoomEvents.subscribe(event -> eventHandler.invoke(event));
    super.onAttachedToWindow();
  }

  @Override
  public final void onDetachedFromWindow() {
    // Only a live subscription is disposed; an already disposed one is skipped.
    DisposableSubscription subscriber =
        this.chatRoomEventSubscriber != null
            ? (this.chatRoomEventSubscriber.isDisposed() ? null : this.chatRoomEventSubscriber)
            : null;
    if (subscriber != null) {
      subscriber.dispose();
    }

    this.chatRoomEventSubscriber = null;
    // Pending delayed work is dropped so no callback runs on the view after detach.
    this.getDelay().removeCallbacksAndMessages(null);
    this.clearAnimation();
    super.onDetachedFromWindow();
  }
}
