/*
 * Turns animation player callbacks into AnimPlayerView.logEvent calls and records on the host
 * whether a frame has been rendered. Failures are logged with false; the start event and the first
 * rendered frame are logged with true. Config readiness falls back to IAnimListener's default
 * implementation.
 */
package unnamed;

import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

public final class AnimPlayerListener implements IAnimListener {
    public final AnimPlayerView host;

    public AnimPlayerListener(AnimPlayerView host) {
        this.host = host;
    }

    @Override
    public final void onFailed(int errorType, String errorMsg) {
        String str = "onFailed type=" + errorType + " msg=" + errorMsg;
        AnimPlayerView.logEvent(str, false);
    }

    @Override
    public final boolean onVideoConfigReady(AnimConfig animConfig) {
        // Adds no behavior of its own to config handling.
        return IAnimListener.DefaultImpls.onVideoConfigReady(this, animConfig);
    }

    @Override
    public final void onVideoRender(int i, AnimConfig animConfig) {
        AnimPlayerView animPlayerView = this.host;
        // Only the first rendered frame is reported
        if (!animPlayerView.firstFrameRendered) {
            // The flag lives on the host and this class never clears it. A host that plays again
            // logs no further frames unless something else resets the flag.
            animPlayerView.firstFrameRendered = true;
            AnimPlayerView.logEvent("onVideoRender frame=" + i, true);
        }
    }

    @Override
    public final void onVideoStart() {
        AnimPlayerView.logEvent("onVideoStart", true);
    }

    @Override
    public final void onVideoComplete() {
    }

    @Override
    public final void onVideoDestroy() {
    }
}
