/*
 * A prepared callback that hands the ready MediaPlayer to
 * GameRoomMusicPlayer.startPlaybackOnPrepared.
 */
package unnamed;

import android.media.MediaPlayer;

import com.pelridor.xchat_core.manager.play.GameRoomMusicPlayer;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer player) {
        GameRoomMusicPlayer.startPlaybackOnPrepared(player);
    }
}
