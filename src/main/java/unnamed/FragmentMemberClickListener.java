/*
 * Click handler that opens a SingerMemberDialog for the room the client is currently in. It stores
 * the dialog in the fragment's singerMemberDialog field before showing it.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.avroom.widget.dialog.SingerMemberDialog;

public final class FragmentMemberClickListener
    implements android.view.View.OnClickListener
{

    public final AudioRoomDetailFragment fragment;

    public FragmentMemberClickListener(AudioRoomDetailFragment audioroomdetailfragment)
    {
        fragment = audioroomdetailfragment;
    }

    @Override
    public final void onClick(View view)
    {
        AudioRoomDetailFragment audioroomdetailfragment = fragment;
        ((AudioRoomDetailPresenter)audioroomdetailfragment.getMvpPresenter()).model.getClass();
        // With no current room there is no room id, so the click does nothing.
        if (RoomApiClient.currentRoomInfo() != null)
        {
            ((AudioRoomDetailPresenter)audioroomdetailfragment.getMvpPresenter()).model.getClass();
            long l = RoomApiClient.currentRoomInfo().getRoomId();
            // The same room id goes to both the dialog and its SingerMemberCallback, together with
            // the fragment's hostContext and child fragment manager.
            audioroomdetailfragment.singerMemberDialog = new SingerMemberDialog(audioroomdetailfragment.hostContext, l, false, new SingerMemberCallback(0, l, audioroomdetailfragment));
            audioroomdetailfragment.singerMemberDialog.show(audioroomdetailfragment.getChildFragmentManager(), "");
        }
    }
}
