/*
 * Media player info listener that passes each info event on to the listener stored on a texture
 * view, if one is set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.qualerix.androidx.international.widget.video.FixedTextureView;

public final class VideoInfoForwarder implements MediaPlayer.OnInfoListener {
    public final FixedTextureView textureView;

    public VideoInfoForwarder(FixedTextureView fixedTextureView) {
        this.textureView = fixedTextureView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        FixedTextureView fixedTextureView = this.textureView;
        MediaPlayer.OnInfoListener onInfoListener = fixedTextureView.onInfoListener;
        if (onInfoListener != null) {
            onInfoListener.onInfo(mediaPlayer, what, extra);
        }
        // Every event is reported as handled, whatever the forwarded listener returns and even
        // when none is set.
        return true;
    }
}
