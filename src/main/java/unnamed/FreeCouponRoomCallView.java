/*
 * A banner view that inflates its own layout as its single child, keeps the user it concerns, and
 * stays registered with CacheHolder until it leaves the window. dismiss and onDetachedFromWindow
 * share the handler and animatorSet fields. dismiss clears queued handler work and any running
 * set, then slides the view up out of sight and removes it from its parent. Detaching unregisters
 * the view and drops both fields, removing listeners first so no end callback fires during
 * teardown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.user.bean.UserInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FreeCouponRoomCallView extends ConstraintLayout {

    public @Nullable UserInfo targetUserInfo;

    public final long displayDuration = 15 * 1000L;
    /**
     * Length in milliseconds of the exit slide that dismiss runs.
     */
    public final long animDuration = 300L;

    public final FreeCouponRoomCallBinding binding;
    public @Nullable Handler handler;
    public @Nullable AnimatorSet animatorSet;

    public FreeCouponRoomCallView(@NotNull Context context) {
        super(context, null, 0);
        // Inflated without attaching, so the addView below adds the layout root as the only child
        // and bind reads its views from that root.
        View view = LayoutInflater.from(context).inflate(R.layout.view_free_coupon_room_call, this, false);
        addView(view);
        binding = FreeCouponRoomCallBinding.bind(view);
        // Paired with the unregister call in onDetachedFromWindow.
        CacheHolder.register(this);
    }

    public final @Nullable UserInfo getTargetUserInfo() {
        return targetUserInfo;
    }

    /**
     * Only stores the user; no view is updated here.
     */
    public final void setData(@NotNull UserInfo userInfo) {
        setTargetUserInfo(userInfo);
    }

    public final void setTargetUserInfo(@Nullable UserInfo userInfo) {
        this.targetUserInfo = userInfo;
    }

    public final @NotNull FreeCouponRoomCallBinding getBinding() {
        FreeCouponRoomCallBinding binding = this.binding;
        if (binding == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return binding;
    }

    public final void dismiss() {
        // removeCallbacksAndMessages with null clears every pending message and callback on the
        // handler, so nothing queued runs once dismissal starts.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            // Cancelling an exit set left by an earlier call still runs that set's end listener,
            // which removes the view.
            animatorSet.cancel();
        }
        ViewGroup parent = null;
        ViewParent parent2 = getParent();
        if (parent2 instanceof ViewGroup) {
            parent = (ViewGroup)parent2;
        }
        if (parent == null) {
            return;
        }
        int selfHeight = getHeight();
        int topMargin = ScreenMetricsUtil.getStatusBarHeight(getContext());
        // A view with no height has no distance to slide, so it is removed at once.
        if (selfHeight <= 0) {
            parent.removeView(this);
            return;
        }
        float translationY = getTranslationY();
        // Moves the view up by its own height plus the status bar; for example, height 200 and
        // status bar 60 give -260.
        float toY = -((float)(selfHeight + topMargin));
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", translationY, toY);
        objectAnimator.setDuration(animDuration);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(objectAnimator);
        ViewGroup host = parent;
        set.addListener(new AnimatorListenerAdapter() {
            // Once the view has slid out it leaves its parent.
            @Override
            public void onAnimationEnd(Animator animation) {
                host.removeView(FreeCouponRoomCallView.this);
            }
        });
        set.start();
        // Kept so a later dismiss or a detach can cancel it.
        this.animatorSet = set;
    }

    @Override
    public final void onDetachedFromWindow() {
        CacheHolder.unregister(this);
        // Listeners go first because cancel calls onAnimationEnd, and its removeView must not run
        // while the view is being detached.
        Animator animator = this.animatorSet;
        if (animator != null) {
            animator.removeAllListeners();
        }
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        this.animatorSet = null;
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        super.onDetachedFromWindow();
    }
}
