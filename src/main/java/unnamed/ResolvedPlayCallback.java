/*
 * Starts playback of a resolved file only if the request it was created for is still current.
 * expectedId must match the player's currentId, which drops late results for older requests, and
 * the player must also be active.
 */
package unnamed;

import java.io.File;

public final class ResolvedPlayCallback implements FileReadyCallback {
    public final int expectedId;
    public final AnimPlayerView player;

    public ResolvedPlayCallback(int i, AnimPlayerView animPlayerView) {
        this.expectedId = i;
        this.player = animPlayerView;
    }

    @Override
    public final void onFileReady(File file) {
        if (this.expectedId == this.player.currentId && this.player.active) {
            try {
                this.player.videoPlayer.mediaPlayer.startPlay(file);
            } catch (Throwable th) {
                AnimPlayerView.logMessage("startPlay crash: " + th.getMessage(), false);
            }
        }
    }

    @Override
    public final void onError() {
        if (this.expectedId == this.player.currentId) {
            AnimPlayerView.logMessage("resolve failed", false);
        }
    }
}
