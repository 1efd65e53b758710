/*
 * Animates gift pictures flying across a drawing layer that fills the frame. A request's picture
 * is loaded on a coroutine scope. When it arrives, one drawable is created with a layer per
 * receiver, and a value animator writes each layer's position, scale and alpha into the shared
 * spec while a Choreographer frame loop invalidates the layer every frame. Subclasses supply the
 * keyframes, duration, icon size and translation holders. Attach reads the lifecycle state and
 * registers memory callbacks, while pause, detach and destroy cancel the scope, stop the
 * animations and release the drawables.
 */
package com.qualerix.androidx.widget.minigift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import unnamed.MiniGiftCanvasDraw;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.MiniGiftDraw;
import unnamed.GiftBitmapLoader;
import unnamed.GiftDrawSpec;
import unnamed.GiftDrawable;
import unnamed.GiftFlyInfoImg;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import androidx.lifecycle.LifecycleOwner;
import unnamed.StatusBarUtil;
import androidx.lifecycle.Lifecycle;

public abstract class MiniGiftView extends FrameLayout implements androidx.lifecycle.DefaultLifecycleObserver {

  /**
   * Scope used for picture loading; ensureScope replaces it once it is inactive, and reset sets it
   * to null, both under lock.
   */
  public CoroutineScope scope;

  public final GiftBitmapLoader loader;
  /**
   * Guards the scope field in ensureScope and reset.
   */
  public final Object lock;
  public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
    @Override
    public void doFrame(long frameTimeNanos) {
      // The flag is cleared first so a gift added during this frame may post a fresh callback;
      // the redraw reschedules itself each frame while any animation is active.
      frameCallbackPending = false;
      MiniGiftView.this.renderView.invalidate();
      if (!activeAnimations.isEmpty()) {
        frameCallbackPending = true;
        Choreographer.getInstance().postFrameCallback(this);
      }
    }
  };
  /**
   * Records of gifts in flight: the frame loop keeps posting while this is non-empty, and
   * onAnimationEnd or reset removes entries.
   */
  public final ArrayList activeAnimations = new ArrayList<>();
  /**
   * True while a frame callback is posted, so that at most one is queued at a time.
   */
  public boolean frameCallbackPending;
  /**
   * False while paused, detached, or attached under a lifecycle below RESUMED; addGift and
   * startGift drop gifts while it is false.
   */
  public boolean canDisplay;
  public final MiniGiftDraw renderView;

  /** Low memory drops the kept gift pictures. */
  public final Lazy componentCallbacksLazy = LazyKt.lazy(() -> new ComponentCallbacks2() {
    @Override
    public void onTrimMemory(int level) {
      // TRIM_MEMORY_RUNNING_LOW and all higher levels clear the loader, while lighter trims keep
      // the pictures.
      if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
        MiniGiftView.this.loader.clear();
      }
    }

    @Override
    public void onLowMemory() {
      MiniGiftView.this.loader.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      // The pictures do not depend on the configuration.
    }
  });

  /**
   * Keeps registration and unregistration paired across repeated attach and detach.
   */
  public boolean componentCallbacksRegistered;

  public LifecycleOwner lifecycleOwner;


  public MiniGiftView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    // RenderNode drawing needs API 29.
    boolean isAndroidQ =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    // The choice is fixed at construction; getRenderType reports it as 1 for render nodes and 0
    // otherwise.
    this.renderView =
        isAndroidQ
            ? new MiniGiftRenderNodeDraw(context)
            : new MiniGiftCanvasDraw(context);
    this.loader = new GiftBitmapLoader(context);
    this.lock = new Object();
    this.canDisplay = true;
    this.addView(this.renderView.getRenderView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }


  public final void addGift(GiftFlyInfoImg request) {
    // Requests with no picture or no receiver are dropped, as are requests made while detached or
    // paused.
    if (request.getGiftUrl().length() != 0 && !request.getPath().getTargets().isEmpty() && isAttachedToWindow() && this.canDisplay) {
      // Loading runs on this view's scope, and the callback rechecks the view's state in startGift
      // before anything is shown.
      this.loader.load(this.ensureScope(), request.getGiftUrl(), bitmap -> {
        startGift(request, bitmap);
        return Unit.INSTANCE;
      });
    }
  }

  /**
   * One copy of the gift per receiver flies from the sender to the centre, rests there, then goes
   * on to its receiver, scaled and faded by the subclass's keyframes; the frame loop draws it until
   * the animation ends.
   */
  private void startGift(GiftFlyInfoImg request, Bitmap bitmap) {
    // The picture may arrive after the view was detached, paused or the picture recycled.
    if (!isAttachedToWindow() || !this.canDisplay || bitmap.isRecycled()) {
      return;
    }
    // The icon fits a square of the display size, keeping the picture's aspect ratio; e.g. max 100
    // and a 200x100 picture give a 100x50 icon.
    int max = Math.max(getGiftDisplaySize(), 1);
    float ratio = Math.max(bitmap.getWidth(), 1) / (float) Math.max(bitmap.getHeight(), 1);
    // For a portrait picture the height takes the maximum instead: a 100x200 picture has ratio 0.5
    // and gives a 50x100 icon at max 100. max is at least 1, so a display size of 0 still yields a
    // 1x1 icon.
    int iconWidth = ratio > 1f ? max : Math.max((int) (max * ratio), 1);
    int iconHeight = ratio > 1f ? Math.max((int) (max / ratio), 1) : max;

    Point start = request.getPath().getStart();
    Point center = request.getPath().getCenter();
    List<Point> targets = request.getPath().getTargets();
    // The spec holds one layer per receiver; the drawable builds that many nodes and the update
    // listener writes each of them.
    GiftDrawSpec spec = new GiftDrawSpec(targets.size());
    GiftDrawable drawable = this.renderView.createDrawable(bitmap, iconWidth, iconHeight, spec);
    // Null when the drawable could not be filled; no animation is started then.
    if (drawable == null) {
      return;
    }
    ArrayList<PropertyValuesHolder> holders = new ArrayList<>();
    holders.add(PropertyValuesHolder.ofKeyframe("scale", getAnimScaleKeyframe()));
    holders.add(PropertyValuesHolder.ofKeyframe("alpha", getAnimAlphaKeyframe()));
    for (int i = 0; i < targets.size(); i++) {
      Point target = targets.get(i);
      // Each receiver i gets its own pair of holders, named translationX and translationY with i
      // appended; the listener adds their values to the start point.
      holders.add(createTranslateHolder(start.x, center.x, target.x, 0, "translationX" + i));
      holders.add(createTranslateHolder(start.y, center.y, target.y, 0, "translationY" + i));
      // Layers sit at the sender with the start scale until the first update arrives.
      spec.x[i] = start.x;
      spec.y[i] = start.y;
      spec.scale[i] = getAnimStartScale();
    }
    ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holders.toArray(new PropertyValuesHolder[0]));
    animator.setDuration(getAnimDurationTime());
    animator.addUpdateListener(animation -> {
      float scale = (Float) animation.getAnimatedValue("scale");
      float alpha = (Float) animation.getAnimatedValue("alpha");
      // Scale and alpha are shared by all layers, and only position differs per receiver: a
      // translationX of 40 with start.x 100 puts that layer at x 140.
      for (int i = 0; i < spec.layerCount; i++) {
        spec.x[i] = start.x + (Float) animation.getAnimatedValue("translationX" + i);
        spec.y[i] = start.y + (Float) animation.getAnimatedValue("translationY" + i);
        spec.scale[i] = scale;
        spec.alpha[i] = alpha;
      }
    });
    GiftAnimation record = new GiftAnimation(drawable);
    animator.addListener(new AnimatorListenerAdapter() {
      // The gift leaves the screen when its run ends; the frame loop stops once none is left.
      @Override
      public void onAnimationEnd(Animator animation) {
        // Only a gift still in the list is released, so a record already removed is not released a
        // second time.
        if (activeAnimations.remove(record)) {
          renderView.drawables.remove(drawable);
          drawable.release();
          renderView.invalidate();
        }
      }
    });
    // The record and drawable are in place before the animator starts, so its first frame finds them.
    record.animator = animator;
    this.activeAnimations.add(record);
    this.renderView.drawables.add(drawable);
    this.renderView.invalidate();
    animator.start();
    // A loop that is already running picks up this gift on its next frame, so no second callback
    // is posted.
    if (!this.frameCallbackPending) {
      this.frameCallbackPending = true;
      Choreographer.getInstance().postFrameCallback(this.frameCallback);
    }
  }

  /** A gift on its way: the drawable shown and the animator moving it. */
  public static final class GiftAnimation {
    public ValueAnimator animator;
    public final GiftDrawable drawable;

    public GiftAnimation(GiftDrawable drawable) {
      this.drawable = drawable;
    }
  }

  /** The gift's scale over its run (fractions of the duration). */
  public abstract Keyframe[] getAnimScaleKeyframe();

  /** The gift's alpha over its run. */
  public abstract Keyframe[] getAnimAlphaKeyframe();

  public abstract float getAnimStartScale();

  public abstract long getAnimDurationTime();

  /** One axis of a copy's flight: sender (0) to the centre, a rest, then on to its receiver. */
  public abstract PropertyValuesHolder createTranslateHolder(int start, int end, int displaySize, int leftMaginPx, String propertyName);

  /**
   * Returns the stored scope while it is active; otherwise it builds a new scope on the IO
   * dispatcher with a fresh Job and stores it. The lock stops concurrent callers from each
   * creating one.
   */
  public final CoroutineScope ensureScope() {
    CoroutineScope result;
    synchronized (this.lock) {
      Job job;
      if (this.scope != null) {
        CoroutineScope current = this.scope;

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

  private final ComponentCallbacks2 getComponentCallbacks() {
    return (ComponentCallbacks2) this.componentCallbacksLazy.getValue();
  }

  /**
   * Stops everything in flight but leaves the loader and drawing layer usable. The scope is taken
   * out under lock and cancelled outside it, pending loads are cancelled, the frame loop is
   * stopped and the layer's list is emptied. Each animator loses its listeners before it is
   * cancelled, so onAnimationEnd does not run, and its drawable is released here instead.
   */
  public final void reset() {
    CoroutineScope scopeToClose;
    synchronized (this.lock) {
      scopeToClose = this.scope;
      this.scope = null;
    }

    if (scopeToClose != null) {
      CoroutineScopeKt.cancel(scopeToClose, null);
    }

    this.loader.cancelPending();
    ArrayList animationList = this.activeAnimations;
    if (this.frameCallbackPending) {
      Choreographer.getInstance().removeFrameCallback(this.frameCallback);
      this.frameCallbackPending = false;
    }

    MiniGiftDraw renderView = this.renderView;
    ArrayList animationListInView = renderView.drawables;
    if (!animationListInView.isEmpty()) {
      animationListInView.clear();
      renderView.invalidate();
    }

    Iterator<GiftAnimation> iterator = animationList.iterator();

    GiftAnimation pending;
    while (iterator.hasNext()) {
      pending = iterator.next();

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

      // The record drops its animator, and its drawable is released directly, because the end
      // listener was removed.
      pending.animator = null;
      pending.drawable.release();
    }

    animationList.clear();
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) {
    // Beyond reset, the loader is closed and the drawing layer's pools are released.
    this.reset();
    this.loader.close();
    this.renderView.release();
  }

  @Override
  public final void onPause(LifecycleOwner owner) {
    // Display is turned off before reset, so a picture that arrives later is discarded by
    // startGift.
    this.canDisplay = false;
    this.reset();
  }

  public final int getRenderType() {
    return this.renderView instanceof MiniGiftRenderNodeDraw ? 1 : 0;
  }

  public abstract int getGiftDisplaySize();


  @Override
  public final void onResume(LifecycleOwner lifecycleOwner) {
    // New gifts are allowed again, and a live scope is made ready for loading.
    this.canDisplay = true;
    this.ensureScope();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.ensureScope();
    // With no lifecycle owner found, or no state available, display is allowed.
    this.lifecycleOwner = StatusBarUtil.findLifecycleOwner(this);
    boolean atLeast = true;
    if (this.lifecycleOwner != null) {
      Lifecycle currentLifecycle = this.lifecycleOwner.getLifecycle();
      Lifecycle.State state =
          currentLifecycle != null ? currentLifecycle.getCurrentState() : null;
      if (state != null) {
        // Attaching while the owner is only STARTED gives false, and display stays off until
        // onResume.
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
        // Adding the observer delivers events up to the current state, so an owner that is already
        // resumed calls onResume at once.
        lifecycle.addObserver(this);
      }
    }

    if (!this.componentCallbacksRegistered) {
      Context context = this.getContext();
      // Registered on the application context, so it is unregistered on detach to stay paired.
      context.getApplicationContext().registerComponentCallbacks(this.getComponentCallbacks());
      this.componentCallbacksRegistered = true;
    }

  }

  @Override
  public final void onDetachedFromWindow() {
    LifecycleOwner owner = this.lifecycleOwner;
    if (owner != null) {
      Lifecycle lifecycle = owner.getLifecycle();
      if (lifecycle != null) {
        // The observer is removed first, so that no later lifecycle event turns display back on
        // after detach.
        lifecycle.removeObserver(this);
      }
    }

    this.lifecycleOwner = null;
    if (this.componentCallbacksRegistered) {
      Context context = this.getContext();
      context.getApplicationContext().unregisterComponentCallbacks(this.getComponentCallbacks());
      this.componentCallbacksRegistered = false;
    }

    // Display goes off before reset so that late picture callbacks are dropped; after that, the
    // drawing pools and the kept pictures are freed as well.
    this.canDisplay = false;
    this.reset();
    this.renderView.release();
    this.loader.clear();
    super.onDetachedFromWindow();
  }

}
