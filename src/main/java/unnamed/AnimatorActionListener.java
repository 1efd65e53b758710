/*
 * Animator listener whose behaviour depends on an integer type fixed at construction, pairing an
 * animated view with a container view. Type 2 swaps visibility when the animation starts. Types 0,
 * 1 and 3 detach the view from its container once the animation ends, and they also clear the
 * animator the view keeps. Any other type treats the pair as a mic container and a mic seat and
 * starts a delayed task when the animation ends. Cancel and repeat events do nothing for any type.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.caltevio.mobile.room.avroom.widget.link.MicContainerView;

import io.reactivex.internal.operators.observable.ObservableTimer;

import java.util.concurrent.TimeUnit;

public final class AnimatorActionListener implements Animator.AnimatorListener {

    /**
     * Selects the branch in every callback; values outside 0 to 3 reach the mic seat branch in
     * onAnimationEnd.
     */
    public final int type;

    /**
     * Both views are stored as plain View, and each branch casts them to the concrete types it
     * expects, so a pairing that does not match the type throws ClassCastException.
     */
    public final View container;
    public final View view;

    public AnimatorActionListener(int type, final View view, final ViewGroup container) {
        this.type = type;

        this.container = container;
        this.view = view;
    }


    @Override
    public void onAnimationStart(final Animator animation) {
        switch (type) {
            case 2:
                // The container is shown and the view hidden right at the start; no later callback
                // undoes this for type 2.
                container.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);

                break;

            case 0:
            case 1:
            case 3:

            default:
                break;
        }
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        switch (type) {
            case 0: {
                final ViewGroup topicContainer = (ViewGroup) container;
                final SlideNoticeView svgaView = (SlideNoticeView) view;

                // The notice view is removed first, then its vertical offset goes back to 0 so a
                // later re-add does not start where the slide ended, and the view's animator
                // reference is dropped.
                topicContainer.removeView(svgaView);

                svgaView.setTranslationY(0);
                svgaView.animator = null;
                break;
            }

            case 1: {
                final ViewGroup topicContainer = (ViewGroup) container;
                final FreeCouponRoomCallView freeCouponView = (FreeCouponRoomCallView) view;

                // Same detach-and-reset steps as type 0, clearing animatorSet instead of animator.
                topicContainer.removeView(freeCouponView);

                freeCouponView.setTranslationY(0);
                freeCouponView.animatorSet = null;
                break;
            }

            case 2:
                break;

            case 3: {
                final ViewGroup topicContainer = (ViewGroup) container;
                final LiveOpenNotifyView liveOpenNotifyView = (LiveOpenNotifyView) view;

                // Same detach-and-reset steps again, for the live-open notice view.
                topicContainer.removeView(liveOpenNotifyView);

                liveOpenNotifyView.setTranslationY(0);
                liveOpenNotifyView.animatorSet = null;
                break;
            }

            default: {

                final MicContainerView micContainerView = (MicContainerView) container;

                RxScheduler scheduler = RxSchedulers.defaultScheduler;
                TimeUnit unit = TimeUnit.SECONDS;
                // The unit and scheduler are checked for null before the timer is built, mirroring
                // RxJava's own timer factory checks.
                RxObjectHelper.requireNonNull(unit, "unit is null");
                RxObjectHelper.requireNonNull(scheduler, "scheduler is null");
                // Wait two seconds before acting on the seat view
                RxObservable delaysObservable =
                        new ObservableTimer(Math.max(2L, 0L), unit, scheduler)
                                .observeOn(SchedulerHolder.getScheduler());
                final MicSeatView seatView = (MicSeatView) view;
                // The subscription is stored in the container's disposable field, replacing any
                // earlier value; errors go to the shared error consumer and completion to an empty
                // action.
                micContainerView.disposable =
                        delaysObservable
                        .subscribe(
                                new ConsumerAdapter(new MultiActionFunction2(9, micContainerView, seatView), 4),
                                MainThreadHandler.errorConsumer,
                                MainThreadHandler.emptyAction
                        );

                break;
            }
        }
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        // Every case falls through to an empty default, so cancellation does nothing of its own
        // here.
        switch (type) {
            case 2:

            case 3:

            case 0:

            case 1:

            default:
                break;
        }
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
        // Repeats likewise do nothing for any type.
        switch (type) {
            case 2:

            case 3:

            case 0:

            case 1:

            default:
                break;
        }
    }
}
