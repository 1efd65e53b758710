/*
 * A MediaPlayer error listener that forwards by kind. Kind 0 calls LoginActivity.onVideoError and
 * always reports the error as handled. Any other kind returns the result of WatchVideoActivity.W3.
 * The activity passed in must match the kind or the cast throws.
 */
package unnamed;

import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.session.activity.WatchVideoActivity;
import com.caltevio.mobile.ui.login.activity.LoginActivity;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final AppCompatActivity activity;

    public MediaErrorListener(AppCompatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer player, int i, int i1) {
        switch (this.kind) {
            case 0:
                LoginActivity.onVideoError((LoginActivity) this.activity, i, i1);
                return true;
            default:
                return WatchVideoActivity.W3((WatchVideoActivity) this.activity, player, i, i1);
        }
    }
}
