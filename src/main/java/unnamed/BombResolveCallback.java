/*
 * Reacts to a bomb animation asset being resolved for one item in the red-packet rain. If the rain
 * is still running, the first success marks the item collected, gives haptic feedback and shows
 * the round count. It then shrinks the icon briefly and plays the resolved file on the item's
 * AnimView. When playback completes or fails, a RedPacketBombAction runs. If the rain has stopped
 * or resolution fails, the particle is marked finished and the item view is removed at once.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.library_utils.log.LogUtil;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.caltevio.mobile.test.redpacketrain.RainItemView;
import com.caltevio.mobile.test.redpacketrain.RedPacketRainView;

import java.io.File;

public final class BombResolveCallback implements VapAssetCallback {
    public final RedPacketRainView rainLayout;
    public final Particle state;
    public final RainItemView bombView;

    public BombResolveCallback(RedPacketRainView rainLayout, Particle state, RainItemView bombView) {
        this.rainLayout = rainLayout;
        this.state = state;
        this.bombView = bombView;
    }

    @Override
    public final void onSuccess(File bombPath) {
        // The rain stopped before the asset arrived, so the item is dropped without playing
        // anything.
        if (!this.rainLayout.running) {
            this.state.finished = true;
            this.rainLayout.removeView(this.bombView);
        } else {
            // The round index is read at resolution time, so the count shows the round the bomb
            // was collected in.
            int gen = this.rainLayout.roundIndex;
            RedPacketBombAction action = new RedPacketBombAction(this.state, this.rainLayout, this.bombView);
            View iconView = this.bombView.imageView;
            AppCompatTextView countText = this.bombView.textView;
            // a bomb only reacts to the first collection
            if (this.bombView.collected) {
                return;
            }
            this.bombView.collected = true;
            this.bombView.performHapticFeedback(3);
            // For example, roundIndex 3 shows "x3". A value of 0 or below leaves the count text
            // and its visibility untouched.
            if (gen > 0) {
                countText.setText("x" + gen);
                countText.setVisibility(View.VISIBLE);
            }
            // Any running icon animation is cancelled first, so the 45 ms shrink to 88% starts
            // from the icon's current state.
            iconView.animate().cancel();
            iconView.animate().scaleX(0.88F).scaleY(0.88F).setDuration(45L).withEndAction(() -> {
                // The icon gives way to the bomb animation on the item's own AnimView; when it
                // ends, or cannot play, the bomb action removes the item.
                RainItemView bombView = this.bombView;
                iconView.setVisibility(View.INVISIBLE);
                bombView.animView.setVisibility(View.VISIBLE);
                bombView.animView.setAnimListener(new IAnimListener() {
                    @Override
                    public boolean onVideoConfigReady(AnimConfig config) {
                        return true;
                    }

                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoRender(int frameIndex, AnimConfig config) {
                    }

                    @Override
                    public void onVideoComplete() {
                        // The action is posted rather than called, so it runs from the view's UI
                        // message queue after this callback returns.
                        bombView.post(action::invoke);
                    }

                    @Override
                    public void onVideoDestroy() {
                    }

                    @Override
                    public void onFailed(int errorType, String errorMsg) {
                        // A failed playback ends the same way as a completed one, so the item
                        // never stays on screen.
                        bombView.post(action::invoke);
                    }
                });
                bombView.animView.startPlay(bombPath);
            }).start();
        }
    }

    @Override
    public final void onError() {
        // Failing to resolve the asset has the same outcome as a stopped rain: the particle is
        // finished and its view removed.
        LogUtil.e("RedPacketRainDemo", "bomb vap resolve failed");
        this.state.finished = true;
        this.rainLayout.removeView(this.bombView);
    }
}
