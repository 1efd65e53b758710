/*
 * One animator listener class serves many unrelated animations, picking its behaviour by mode and
 * casting target to the type that mode expects. Modes 0 to 12 handle end events. They clear
 * overlay fields, run a callback, settle a sliding root view as open or closed, or tear down gift
 * effects. They also detach a finished image, hide panels, and finish refresh or load-more work on
 * a SmartRefreshLayout. End events for mode 13 and every mode above 12 go to an AnimationCallback.
 * Start events are forwarded only in mode 13, and cancel events only in modes 0 and 13. A target
 * that does not match its mode fails with ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.AppCompatImageView;

import com.qualerix.screen.ConstraintRootView;
import com.caltevio.mobile.room.avroom.widget.audiopk.PKProgressBar;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView;
import com.caltevio.mobile.room.avroom.widget.room.RechargeAdView;
import com.caltevio.mobile.ui.widget.MyConstraintRootView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import kotlin.jvm.functions.Function0;

public final class SwitchingAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Picks the branch in each callback and is fixed at construction.
     */
    public final int mode;
    /**
     * Cast differently in each mode; nothing checks that it matches the mode.
     */
    public final Object target;

    /**
     * This constructor always uses mode 13, which forwards start, cancel and end to the callback.
     */
    public SwitchingAnimatorListener(AnimationCallback callback, View view) {
        mode = 13;
        target = callback;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                // Mode 0 resets w and j exactly as onAnimationEnd does.
                layout.w = null;
                layout.j = false;
                return;
            }
            // Android also calls onAnimationEnd after a cancel, so the callback receives both
            // onAnimationCancel and onAnimationEnd.
            case 13:
                ((AnimationCallback) target).onAnimationCancel();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only mode 4 uses this, to hold the parent when it is a ViewGroup.
        ViewGroup group = null;
        switch (mode) {
            case 0: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                layout.w = null;
                layout.j = false;
                return;
            }
            case 1: {
                // getClass throws NullPointerException on a null animator before the callback
                // runs.
                animator.getClass();
                ((Function0) target).invoke();
                return;
            }
            case 2: {
                ConstraintRootView view = (ConstraintRootView) target;
                int state = view.state;
                // The view opens when state is 0 or 1 and targetOffset reached maxOffset, and
                // closes when targetOffset is 0. For example, state 1 at maxOffset calls onOpened
                // and sets state 0, while state 0 at offset 0 calls onClosed and sets state 1. Any
                // other state is left alone.
                if (state != 1 && state != 0 || view.targetOffset != view.maxOffset) {
                    if ((state == 1 || state == 0) && view.targetOffset == 0) {
                        ScreenStateListener listener = view.listener;
                        if (listener != null) {
                            listener.onClosed();
                        }
                        view.state = 1;
                    }
                } else {
                    ScreenStateListener listener = view.listener;
                    if (listener != null) {
                        listener.onOpened();
                    }
                    view.state = 0;
                }
                // currentOffset and animating are updated on every path, including when neither
                // open nor closed is reached.
                view.currentOffset = view.targetOffset;
                view.animating = false;
                return;
            }
            case 3: {
                animator.getClass();
                super.onAnimationEnd(animator);
                GiftEffectsView view = (GiftEffectsView) target;
                // Playback flags and the references to the effect's entity, source and target are
                // cleared before the view is hidden.
                view.playing = false;
                view.showing = false;
                view.effectEntity = null;
                view.effectSource = null;
                view.effectTarget = null;
                GiftEffectsBinding binding = view.binding;
                if (binding != null) {
                    AppCompatImageView giftImage = binding.giftImage;
                    if (giftImage != null) {
                        // Resource 0 removes the current image.
                        giftImage.setImageResource(0);
                    }
                }
                // The lazy host is cast to GiftLazyView so that clear can be called on it.
                LazyEffectHost lazyHost = view.lazyHost;
                if (lazyHost != null) {
                    ((GiftLazyView) lazyHost).clear();
                }
                GiftEffectsBinding binding1 = view.binding;
                if (binding1 != null) {
                    View root = binding1.root;
                    if (root != null) {
                        // 8 is View.GONE.
                        root.setVisibility(8);
                    }
                }
                return;
            }
            case 4: {
                animator.getClass();
                super.onAnimationEnd(animator);
                AppCompatImageView view = (AppCompatImageView) target;
                // The drawable is released and the view removed from its parent; a parent that is
                // not a ViewGroup leaves the view attached.
                view.setImageDrawable(null);
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    group = (ViewGroup) parent;
                }
                if (group != null) {
                    group.removeView(view);
                }
                return;
            }
            case 5: {
                super.onAnimationEnd(animator);
                View panelView = ((PanelAnimationHelper) target).host.panelView;
                if (panelView != null) {
                    // 4 is View.INVISIBLE, so the panel keeps its layout space.
                    panelView.setVisibility(4);
                }
                return;
            }
            // Same open and closed settling as mode 2, applied to MyConstraintRootView.
            case 6: {
                animator.getClass();
                MyConstraintRootView view = (MyConstraintRootView) target;
                int state = view.state;
                if (state != 1 && state != 0 || view.targetOffset != view.maxOffset) {
                    if ((state == 1 || state == 0) && view.targetOffset == 0) {
                        ScreenStateListener listener = view.listener;
                        if (listener != null) {
                            listener.onClosed();
                        }
                        view.state = 1;
                    }
                } else {
                    ScreenStateListener listener = view.listener;
                    if (listener != null) {
                        listener.onOpened();
                    }
                    view.state = 0;
                }
                view.currentOffset = view.targetOffset;
                view.animating = false;
                return;
            }
            case 7: {
                animator.getClass();
                super.onAnimationEnd(animator);
                PKProgressBar bar = (PKProgressBar) target;
                bar.isAnimating = false;
                bar.setPlayAnimation(false);
                // currentAnimator is cleared only when it is this animator, so a newer animator
                // that replaced it is kept.
                if (bar.currentAnimator == animator) {
                    bar.currentAnimator = null;
                }
                return;
            }
            case 8: {
                // After the base handling the ad view is hidden with GONE (8).
                animator.getClass();
                super.onAnimationEnd(animator);
                ((RechargeAdView) target).setVisibility(8);
                return;
            }
            case 9:
                // A zero-duration animator skips everything here, while a null animator is treated
                // as a real end.
                if (animator == null || animator.getDuration() != 0L) {
                    SmartRefreshLayout layout = (SmartRefreshLayout) target;
                    layout.t1 = null;
                    // When b is 0 and j1 is a state other than None that is neither opening nor
                    // dragging, only n(None) runs. Otherwise j1 is passed to setViceState whenever
                    // it differs from k1.
                    if (layout.b == 0) {
                        RefreshState current = layout.j1;
                        RefreshState none = RefreshState.None;
                        if (current != none && !current.isOpening && !current.isDragging) {
                            layout.n(none);
                            return;
                        }
                    }
                    RefreshState current = layout.j1;
                    if (current != layout.k1) {
                        layout.setViceState(current);
                    }
                }
                return;
            case 10: {
                // The target must be a TaskHolder whose task is a FinishLoadMoreTask.
                FinishLoadMoreTask task = (FinishLoadMoreTask) ((TaskHolder) target).task;
                if (animator == null || animator.getDuration() != 0L) {
                    SmartRefreshLayout layout = task.layout;
                    layout.p1 = false;
                    // p(true) is called only when pendingFlag is set.
                    if (task.pendingFlag) {
                        layout.p(true);
                    }
                    SmartRefreshLayout layout1 = task.layout;
                    // Only a layout still in LoadFinish returns to None; any other state is left
                    // as it is.
                    if (layout1.j1 == RefreshState.LoadFinish) {
                        layout1.n(RefreshState.None);
                    }
                }
                return;
            }
            case 11: {
                SmartRefreshLayout layout = ((FinishRefreshTask) target).layout;
                if (animator == null || animator.getDuration() != 0L) {
                    layout.t1 = null;
                    RefreshKernelHandle kernel = layout.i1;
                    // When d1 is set, the state moves to ReleaseToRefresh unless it is already
                    // there, and refreshing starts. Otherwise the kernel state becomes None.
                    if (layout.d1 != null) {
                        RefreshState current = layout.j1;
                        RefreshState releaseToRefresh = RefreshState.ReleaseToRefresh;
                        if (current != releaseToRefresh) {
                            kernel.setState(releaseToRefresh);
                        }
                        layout.setStateRefreshing(true);
                    } else {
                        kernel.setState(RefreshState.None);
                    }
                }
                return;
            }
            case 12:
                ((TransitionSession) target).end();
                // The listener removes itself here, so later runs of the same animator no longer
                // reach this listener.
                animator.removeListener(this);
                return;
            // Every mode above 12, including 13, ends here.
            default:
                ((AnimationCallback) target).onAnimationEnd();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            // Only mode 13 forwards start events; other modes use the adapter's default.
            case 13:
                ((AnimationCallback) target).onAnimationStart();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * mode selects the case in each callback, and target must be the type that case casts to.
     */
    public SwitchingAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
