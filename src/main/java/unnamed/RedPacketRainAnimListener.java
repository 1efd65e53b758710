/*
 * Handles an animation player's callbacks for one rain item view. On completion or failure it
 * posts a BombEndTask to that view, passing 0 after completion and 1 after a failure, which is
 * also logged. Start, render and destroy callbacks do nothing.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.test.redpacketrain.RainItemView;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

public final class RedPacketRainAnimListener implements IAnimListener {
public final RainItemView host;
public final RedPacketBombAction callback;

public RedPacketRainAnimListener(RainItemView rainItemView, RedPacketBombAction callback) {
this.host = rainItemView;
this.callback = callback;
}

@Override
public final void onVideoStart() {
}

@Override
public final void onVideoRender(int frameIndex, AnimConfig config) {
}

@Override
public final void onVideoComplete() {
RainItemView view = this.host;
RedPacketBombAction callback = this.callback;
// Posting queues the task on the UI thread, whichever thread delivers this callback.
view.post(new BombEndTask(view, callback, 0));
}

@Override
public final void onVideoDestroy() {
}

@Override
public final void onFailed(int errorType, String errorMsg) {
LogUtil.e("RedPacketRainDemo", "vap_bomb failed type:" + errorType + " msg:" + errorMsg);
RainItemView view = this.host;
RedPacketBombAction callback = this.callback;
view.post(new BombEndTask(view, callback, 1));
}

@Override
public final boolean onVideoConfigReady(AnimConfig config) {
return IAnimListener.DefaultImpls.onVideoConfigReady(this, config);
}
}
