// Stand-in for VAP (com.tencent.qgame.animplayer), not served by the registry: a plain renderer
// stand-in; there is no video decoder on this host, so playback reports a failure.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int videoWidth;
    public int videoHeight;
    public int fps;
    public int totalFrames;
    public boolean isMix;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getTotalFrames() {
        return totalFrames;
    }
}
