/*
 * A slide-down banner announcing a live room that opened, placed at the top of a given container
 * just below the status bar. show detaches the view from any earlier parent and adds it to the
 * container while invisible. It then wires the close and enter buttons and fills the texts, images
 * and online count from the notice. Finally it posts the entry slide for after layout and
 * schedules dismiss after displayDuration. dismiss slides the banner back up and removes it. show,
 * dismiss and onDetachedFromWindow share the handler and animatorSet fields, and each of them
 * cancels what the others may have left running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.MainActivity;
import com.pelridor.xchat_core.room.bean.LivingNotifyInfo;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveOpenNotifyView extends ConstraintLayout {

    /**
     * 30 000 ms, the time show waits before it calls dismiss.
     */
    public final long displayDuration = 30 * 1000L;
    public final long animDuration = 300L;

    public final LiveOpenNotifyBinding binding;
    public @Nullable AnimatorSet animatorSet;
    public @Nullable Handler handler;

    public LiveOpenNotifyView(@NotNull MainActivity context) {
        super(context, null, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_open_notify, this, false);
        addView(view);
        binding = LiveOpenNotifyBinding.bind(view);
    }

    public final @NotNull LiveOpenNotifyBinding getBinding() {
        LiveOpenNotifyBinding binding = this.binding;
        if (binding == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return binding;
    }

    public final void show(@NotNull RelativeLayout container, @NotNull LivingNotifyInfo data) {
        // Cancelling first lets show run again while an entry or exit slide is still playing.
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ViewParent parent = getParent();
        ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup)parent : null;
        if (parentGroup != null) {
            // addView throws if the view still has a parent, so the view leaves any earlier
            // container before it joins the new one.
            parentGroup.removeView(this);
        }
        int topMargin = ScreenMetricsUtil.getStatusBarHeight(getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A top margin equal to the status-bar height keeps the resting banner below the status
        // bar.
        params.topMargin = topMargin;
        // Invisible rather than gone, so the view is still measured and laid out and the posted
        // task has a height to read.
        setVisibility(View.INVISIBLE);
        container.addView(this, params);

        ViewUtils.bindClick(getBinding().closeButton, () -> {
            dismiss();
            return Unit.INSTANCE;
        });
        ViewUtils.bindClick(getBinding().enterButton, () -> {
            // Enter takes the user into the room that opened and closes the banner.
            RoomNavigator.enterRoom(getContext(), data.getRoomUid(), data.getRoomType());
            dismiss();
            return Unit.INSTANCE;
        });

        TextView textView = getBinding().titleView;
        String notifyTitle = data.getNotifyTitle();
        // A null title is shown as an empty string; the room title below gets the same treatment.
        if (notifyTitle == null) {
            notifyTitle = "";
        }
        textView.setText(notifyTitle);
        GlideImageLoader.loadImageWithDefaults(getBinding().ownerAvatarView, data.getRoomOwnerAvatar(), false, 0, 6);
        GlideImageLoader.loadImageWithCurrentDrawable(getBinding().roomAvatarView, data.getRoomAvatar());
        getBinding().onlineCountView.setText(String.valueOf(data.getOnlineNum()));
        getBinding().onlineAvatarsView.setAvatars(data.getOnlineUserAvatars());
        TextView titleView = getBinding().roomTitleView;
        String roomTitle = data.getRoomTitle();
        if (roomTitle == null) {
            roomTitle = "";
        }
        titleView.setText(roomTitle);
        // Posted to the view's queue, so the height is read after the view has been added to the
        // container rather than during show.
        post(() -> {
            // The banner starts above the screen (its height plus the status bar) and slides down
            // into place; a view with no height yet is left invisible.
            int height = getHeight();
            if (height > 0) {
                // Example: height 180 with status bar 72 gives -252; with the 72 top margin, the
                // banner's top starts at -180, just off screen.
                float startY = (float) -(height + topMargin);
                setTranslationY(startY);
                setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, startY, 0.0f);
                animator.setDuration(this.animDuration);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                AnimatorSet enterSet = new AnimatorSet();
                enterSet.play(animator);
                enterSet.start();
                this.animatorSet = enterSet;
            }
        });
        // Clears any timer from an earlier show, so an old dismiss cannot close the new banner
        // early.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = new Handler(Looper.getMainLooper());
        Runnable dismissTask = this::dismiss;
        Handler mainHandler = this.handler;
        if (mainHandler != null) {
            // dismiss runs on the main thread 30 s later, unless dismiss, a later show or a detach
            // clears the handler first.
            mainHandler.postDelayed(dismissTask, this.displayDuration);
        }
    }

    /**
     * Shared exit path for the timer and for the close and enter buttons: it clears timers,
     * cancels the current set, then slides up and removes the view, or removes it at once when the
     * view has no height.
     */
    public final void dismiss() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ViewGroup parent = null;
        ViewParent viewParent = getParent();
        if (viewParent instanceof ViewGroup) {
            parent = (ViewGroup)viewParent;
        }
        // Not inside a ViewGroup: there is nothing to remove from, so no slide is started.
        if (parent == null) {
            return;
        }
        int selfHeight = getHeight();
        int topMargin = ScreenMetricsUtil.getStatusBarHeight(getContext());
        if (selfHeight <= 0) {
            parent.removeView(this);
            return;
        }
        float translationY = getTranslationY();
        // Slides from the current offset, so an interrupted entry exits from where it stopped;
        // height 180 and status bar 72 end at -252.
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
                host.removeView(LiveOpenNotifyView.this);
            }
        });
        set.start();
        this.animatorSet = set;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Listeners are removed before cancel, which would otherwise call onAnimationEnd and
        // removeView during detachment.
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
