/*
 * Kotlin no-argument callback that hides the third group of a LoadTransitionView while it is
 * showing. When that group is visible, it sets up a 300 ms shrink-and-fade animation and calls
 * updateLimitWatch. It then sets the group GONE and cancels the load on the given image view;
 * otherwise it does nothing. Each step reads transitionView.binding again and checks every link
 * for null, so a missing binding or group only skips that step.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.caltevio.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel;
import com.pelridor.erban.databinding.LayoutWidgetLoadTransitionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideTransitionAction implements Function0 {
    public final LoadTransitionView transitionView;
    public final AppCompatImageView imageView;

    public HideTransitionAction(LoadTransitionView transitionView, AppCompatImageView imageView) {
        this.transitionView = transitionView;
        this.imageView = imageView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LoadTransitionView transitionView = this.transitionView;
        LayoutWidgetLoadTransitionBinding binding = transitionView.binding;
        // A null binding or a group that is INVISIBLE or GONE makes the call a no-op, so a second
        // call after the group is hidden does nothing.
        if (binding != null) {
            View group = binding.thirdGroup;
            if (group != null && group.getVisibility() == View.VISIBLE) {
                // Shrink and fade the transition group out
                LayoutWidgetLoadTransitionBinding animBinding = transitionView.binding;
                if (animBinding != null) {
                    View animGroup = animBinding.thirdGroup;
                    if (animGroup != null) {
                        ViewPropertyAnimator animator = animGroup.animate();
                        if (animator != null) {
                            ViewPropertyAnimator scaledX = animator.scaleX(0.0F);
                            if (scaledX != null) {
                                ViewPropertyAnimator scaledY = scaledX.scaleY(0.0F);
                                if (scaledY != null) {
                                    ViewPropertyAnimator faded = scaledY.alpha(0.0F);
                                    if (faded != null) {
                                        // Only the duration is set; a ViewPropertyAnimator starts
                                        // by itself on the next frame.
                                        faded.setDuration(300L);
                                    }
                                }
                            }
                        }
                    }
                }
                // The user chose to watch: the server is told (state 1) through a fresh view model.
                new RoomEventViewModel().updateLimitWatch();
                LayoutWidgetLoadTransitionBinding hideBinding = transitionView.binding;
                if (hideBinding != null) {
                    Group hideGroup = hideBinding.thirdGroup;
                    if (hideGroup != null) {
                        // GONE is applied in the same call, right after the animation is set up.
                        hideGroup.setVisibility(View.GONE);
                    }
                }
                // The cover leaves with its group, and its load with it.
                GlideImageLoader.cancelLoad(this.imageView);
            }
        }
        // Function0 must return a value, so Unit is returned and carries nothing.
        return Unit.INSTANCE;
    }
}
