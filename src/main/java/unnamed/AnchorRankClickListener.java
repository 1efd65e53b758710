/*
 * Opens the link behind an anchor-rank entry. A click reads the entry's URL at that moment and
 * hands it, with a null first argument, to the video room fragment's jump method.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.pelridor.xchat_core.room.bean.AnchorRankInfo;

public final class AnchorRankClickListener implements View.OnClickListener {
    public final VideoRoomSlaveDetailFragment fragment;
    public final AnchorRankInfo rankInfo;

    public AnchorRankClickListener(VideoRoomSlaveDetailFragment fragment, AnchorRankInfo rankInfo) {
        this.fragment = fragment;
        this.rankInfo = rankInfo;
    }

    @Override
    public void onClick(View view) {
        String url = this.rankInfo.getUrl();
        this.fragment.jumpToTarget(null, url);
    }
}
