package com.qualerix.androidx.widget.minigift;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.widget.FrameLayout;


import java.util.ArrayList;
import java.util.Iterator;


import kotlin.Lazy;
import unnamed.MiniGiftCanvasDraw;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.MiniGiftDraw;
import unnamed.GiftAnimation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import unnamed.ActivityHolderProvider;
import unnamed.GiftRequest;
import androidx.lifecycle.LifecycleOwner;
import unnamed.GiftComponentCallbacks;
import unnamed.StatusBarUtil;
import androidx.lifecycle.Lifecycle;

public abstract class MiniGiftView extends FrameLayout implements androidx.lifecycle.DefaultLifecycleObserver {

  public CoroutineScope scope;

  public final GiftBitmapLoader loader;
  public final Object lock;
  public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
    @Override
    public void doFrame(long frameTimeNanos) {
      // The flag is cleared first so a gift added during this frame may post a fresh callback;
      // the redraw reschedules itself each frame while any animation is active.
      frameCallbackPending = false;
      renderView.invalidate();
      if (!activeAnimations.isEmpty()) {
        frameCallbackPending = true;
        Choreographer.getInstance().postFrameCallback(this);
      }
    }
  };
  public final ArrayList activeAnimations = new ArrayList<>();
  public boolean frameCallbackPending;
  public boolean canDisplay;
  public final MiniGiftDraw renderView;

  public final Lazy componentCallbacksLazy =
      kotlin.a.b(
          new MiniGiftView$componentCallbacks$2(this));

  public boolean componentCallbacksRegistered;

  public LifecycleOwner lifecycleOwner;


  public MiniGiftView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    // RenderNode drawing needs API 29.
    boolean isAndroidQ =
        Build.VERSION.SDK_INT >= 29;
    this.renderView =
        isAndroidQ
            ? new MiniGiftRenderNodeDraw(context)
            : new MiniGiftCanvasDraw(context);
    this.loader = new GiftBitmapLoader(new ActivityHolderProvider(context).invoke());
    this.lock = new Object();
    this.canDisplay = true;
    this.addView(this.renderView.getRenderView(), new LayoutParams(-1, -1));
  }


  public final void addGift(GiftRequest request) {
    // Requests with an empty id or no items are dropped, as are requests made while detached or
    // paused.
    if (request.id.length() != 0 && !request.items.isEmpty() && isAttachedToWindow() && this.canDisplay) {

      kotlinx.coroutines.b.k(
          this.ensureScope(),
          null,
          null,
          new MiniGiftView$addGift$1(this, request, null),
          3);
    }
  }

  public final CoroutineScope ensureScope() {
    CoroutineScope result;
    // The scope is checked and replaced under the lock so concurrent callers share one live scope.
    synchronized (this.lock) {
      Job job;
      if (this.scope != null) {
        CoroutineScope current = this.scope;

        // A cancelled scope is replaced with a new background scope on a fresh job instead of
        // being reused.
        if (CoroutineScopeKt.isActive(current)) {
          result = current;
        } else {
          job = JobKt.Job(null);
          result = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
          this.scope = result;
        }
      } else {
        job = JobKt.Job(null);
        result = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
        this.scope = result;
      }
    }
    return result;
  }

  private final GiftComponentCallbacks getComponentCallbacks() {
    return (GiftComponentCallbacks) this.componentCallbacksLazy.getValue();
  }

  public final void reset() {
    CoroutineScope scopeToClose;
    // The scope is detached under the lock and cancelled outside it, so a later ensureScope builds
    // a new one.
    synchronized (this.lock) {
      scopeToClose = this.scope;
      this.scope = null;
    }

    if (scopeToClose != null) {
      CoroutineScopeKt.cancel(scopeToClose, null);
    }

    this.loader.cancelPending();
    ArrayList animationList = this.activeAnimations;
    // The frame callback is removed only when one is pending, and the flag is cleared so it is not
    // removed twice.
    if (this.frameCallbackPending) {
      Choreographer.getInstance().removeFrameCallback(this.frameCallback);
      this.frameCallbackPending = false;
    }

    MiniGiftDraw renderView = this.renderView;
    ArrayList animationListInView = renderView.drawables;
    // The view is invalidated only when drawables were present, so the cleared frame is redrawn.
    if (!animationListInView.isEmpty()) {
      animationListInView.clear();
      renderView.invalidate();
    }

    Iterator<GiftAnimation> iterator = (Iterator) animationList.iterator();

    GiftAnimation pending;
    while (iterator.hasNext()) {
      pending = iterator.next();

      // Listeners are removed before cancel so cancelling does not fire end callbacks into the
      // released drawable.
      ValueAnimator animator = pending.animator;
      if (animator != null) {
        animator.removeAllUpdateListeners();
      }

      ValueAnimator listenerAnimator = pending.animator;
      if (listenerAnimator != null) {
        listenerAnimator.removeAllListeners();
      }

      ValueAnimator anim = pending.animator;
      if (anim != null) {
        anim.cancel();
      }

      pending.animator = null;
      // Each drawable is released after its animator is detached, so it returns to the pool for
      // reuse.
      pending.drawable.release();
    }

    animationList.clear();
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) {
    this.reset();
    this.loader.close();
    this.renderView.release();
  }

  @Override
  public final void onPause(LifecycleOwner owner) {
    // Display is blocked before the reset so no new gift starts while paused.
    this.canDisplay = false;
    this.reset();
  }

  public final int getRenderType() {
    return this.renderView instanceof MiniGiftRenderNodeDraw ? 1 : 0;
  }

  public abstract int getGiftDisplaySize();


  @Override
  public final void onResume(LifecycleOwner lifecycleOwner) {
    this.canDisplay = true;
    this.ensureScope();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.ensureScope();
    this.lifecycleOwner = StatusBarUtil.findLifecycleOwner(this);
    // With no lifecycle owner, or no known state, the view may display; otherwise only when at
    // least RESUMED.
    boolean atLeast = true;
    if (this.lifecycleOwner != null) {
      Lifecycle currentLifecycle = this.lifecycleOwner.getLifecycle();
      Lifecycle.State state =
          currentLifecycle != null ? currentLifecycle.getCurrentState() : null;
      if (state != null) {
        atLeast =
            state.isAtLeast(Lifecycle.State.RESUMED);
      } else {
        atLeast = true;
      }
    }

    this.canDisplay = atLeast;
    LifecycleOwner owner = this.lifecycleOwner;
    if (owner != null) {
      Lifecycle lifecycle = owner.getLifecycle();
      if (lifecycle != null) {
        lifecycle.addObserver(this);
      }
    }

    // The flag keeps the application-level callbacks registered once and pairs them with the
    // unregister on detach.
    if (!this.componentCallbacksRegistered) {
      Context context = this.getContext();
      context.getApplicationContext().registerComponentCallbacks(this.getComponentCallbacks());
      this.componentCallbacksRegistered = true;
    }

  }

  @Override
  public final void onDetachedFromWindow() {
    // The observer and callbacks are removed before reset so no lifecycle event restarts work
    // during teardown.
    LifecycleOwner owner = this.lifecycleOwner;
    if (owner != null) {
      Lifecycle lifecycle = owner.getLifecycle();
      if (lifecycle != null) {
        lifecycle.removeObserver(this);
      }
    }

    this.lifecycleOwner = null;
    if (this.componentCallbacksRegistered) {
      Context context = this.getContext();
      context.getApplicationContext().unregisterComponentCallbacks(this.getComponentCallbacks());
      this.componentCallbacksRegistered = false;
    }

    // Display is blocked and work reset before the drawer and loader are released, so no running
    // animation uses them.
    this.canDisplay = false;
    this.reset();
    this.renderView.release();
    this.loader.clear();
    super.onDetachedFromWindow();
  }

}
