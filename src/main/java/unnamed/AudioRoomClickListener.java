/*
 * Handles a click by reading the current room from RoomApiClient and asking the fragment's
 * AudioRoomDetailPresenter to load details for that room's uid.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.pelridor.erban.libcommon.base.AbstractMvpFragment;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public final class AudioRoomClickListener implements View.OnClickListener {
    public final AudioRoomDetailFragment fragment;

    public AudioRoomClickListener(AudioRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AbstractMvpFragment fragment = this.fragment;
        RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
        // With no current room, the click does nothing.
        if (roomInfo != null) {
            ((AudioRoomDetailPresenter) fragment.getMvpPresenter()).loadRoomDetail(roomInfo.getUid());
        }
    }
}
