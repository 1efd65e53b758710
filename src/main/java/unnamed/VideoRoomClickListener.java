/*
 * Click action that enables or disables a user through the presenter of a VideoRoomDetailFragment,
 * with kind deciding which. The presenter is fetched from the fragment on each click.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment;

public final class VideoRoomClickListener implements ActionListener {
    public final int kind;
    public final VideoRoomDetailFragment fragment;
    public final int userId;

    public VideoRoomClickListener(VideoRoomDetailFragment videoRoomDetailFragment, int userId, int kind) {
        this.kind = kind;
        this.fragment = videoRoomDetailFragment;
        this.userId = userId;
    }

    @Override
    public final void onClick() {
        // Kinds 0, 2 and 4, and any value outside 0 to 6, pass true; kinds 1, 3, 5 and 6 pass
        // false. The userId is passed unchanged in every case.
        switch (this.kind) {
            case 0:
                this.fragment.getMvpPresenter().setUserEnabled(this.userId, true);
                break;
            case 1:
                this.fragment.getMvpPresenter().setUserEnabled(this.userId, false);
                break;
            case 2:
                this.fragment.getMvpPresenter().setUserEnabled(this.userId, true);
                break;
            case 3:
                this.fragment.getMvpPresenter().setUserEnabled(this.userId, false);
                break;
            case 4:
                this.fragment.getMvpPresenter().setUserEnabled(this.userId, true);
                break;
            case 5:
                this.fragment.getMvpPresenter().setUserEnabled(this.userId, false);
                break;
            case 6:
                this.fragment.getMvpPresenter().setUserEnabled(this.userId, false);
                break;
            default:
                this.fragment.getMvpPresenter().setUserEnabled(this.userId, true);
                break;
        }
    }
}
