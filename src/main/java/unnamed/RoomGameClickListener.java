/*
 * Handles a click that hides the game web view. It clears the fragment's showing flag and plays a
 * 300 ms scale-up of the game frame from 0.95 to 1.0. If the auto-hide timer is attached, it
 * restarts that timer for 10 seconds. Finally it tells the fragment the view is hidden and posts a
 * flow event.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.pelridor.xchat_core.flow.FlowContext;

public final class RoomGameClickListener implements View.OnClickListener {
    public final BaseRoomDetailFragment roomDetail;

    public RoomGameClickListener(BaseRoomDetailFragment baseRoomDetailFragment) {
        this.roomDetail = baseRoomDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseRoomDetailFragment baseRoomDetailFragment = this.roomDetail;
        baseRoomDetailFragment.gameWebShowing = false;
        FrameLayout gameFrameLayout = baseRoomDetailFragment.getGameFrameLayout();
        ImageView gameImageView = baseRoomDetailFragment.getGameImageView();
        ObjectAnimator duration = ObjectAnimator.ofFloat(gameFrameLayout, "scaleX", 0.95f, 1.0f).setDuration(300L);
        ObjectAnimator duration2 = ObjectAnimator.ofFloat(gameFrameLayout, "scaleY", 0.95f, 1.0f).setDuration(300L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(duration).with(duration2);
        // The listener receives both the image and the frame so it can act on them when the
        // animation changes state.
        animatorSet.addListener(new AnimatorActionListener(2, gameImageView, gameFrameLayout));
        animatorSet.start();
        RoomParamsLoader roomParamsLoader = baseRoomDetailFragment.autoHideGameTimer;
        if (roomParamsLoader != null) {
            Runnable runnable = roomParamsLoader.retryTask;
            Handler handler = roomParamsLoader.handler;
            // Only an attached timer is restarted. Its pending task is removed before reposting so
            // just one stays queued; a click at time t leaves a single run at t + 10 s.
            if (roomParamsLoader.attached) {
                roomParamsLoader.paused = false;
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 10000L);
            }
        }
        baseRoomDetailFragment.onGameViewHidden();
        // Broadcasts TRUE under KEY_ROOM_GAME_WEB_SHOWING.
        FlowContext.send("KEY_ROOM_GAME_WEB_SHOWING", Boolean.TRUE);
    }
}
