/*
 * A Runnable bound to one OwnerMicroView whose action code picks what happens when it runs: 0
 * shows the video view, 1 rebuilds the CDN video player after an error, and any other value
 * handles a render timeout.
 */
package unnamed;

import android.os.Handler;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

public final class DelayedShowRunnable implements Runnable {
    public final int action;
    public final OwnerMicroView host;

    public DelayedShowRunnable(OwnerMicroView ownerMicroView, int i) {
        this.action = i;
        this.host = ownerMicroView;
    }

    @Override
    public final void run() {
        int i = this.action;
        OwnerMicroView ownerMicroView = this.host;
        switch (i) {
            case 0:
                ownerMicroView.showVideoView();
                return;
            case 1:
                LogUtil.d("room_log-->IM", "operatorCdnVideoViewError--");
                ownerMicroView.releaseCdnVideoView();
                ownerMicroView.playCdnVideo(true);
                return;
            // Any code other than 0 or 1 lands here: in MS link mode it clears every pending
            // callback on the view's handler, otherwise it reports the timeout to the render
            // listener, if set, and logs it.
            default:
                if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                    Handler handler = ownerMicroView.handler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                } else {
                    RenderErrorListener renderListener = ownerMicroView.renderListener;
                    if (renderListener != null) {
                        renderListener.onRenderTimeout(ownerMicroView.renderTarget);
                    }
                    LogUtil.i("room_log-->IM", "->rtcRenderError timeOut with 10s");
                }
                return;
        }
    }
}
