/*
 * On a render error, shows a toast with the pk_render_video_error string and then calls
 * setVideoRendering(false) on the fragment's presenter.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;

public final class VideoRoomErrorCallback implements OnVideoSwitchRenderModeListener {
    public final VideoRoomMasterDetailFragment fragment;

    public VideoRoomErrorCallback(VideoRoomMasterDetailFragment videoRoomMasterDetailFragment) {
        this.fragment = videoRoomMasterDetailFragment;
    }

    @Override
    public void onRenderError(int error) {
        ToastUtils.showToast(0, fragment.getString(R.string.pk_render_video_error));
        fragment.getMvpPresenter().setVideoRendering(false);
    }
}
