/*
 * Click action for one room seat, bound to an invite fragment, a seat position and an int kind
 * chosen at construction. Most kinds call the fragment presenter's updateSeat with the position
 * and a fixed flag. One kind calls updateSeatMic instead, and one opens RoomInviteActivity for
 * that position.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.caltevio.mobile.room.avroom.activity.RoomInviteActivity;

public final class RoomInviteClickListener implements ActionListener {
    public final int kind;
    public final InviteFragment owner;
    public final int position;

    public RoomInviteClickListener(InviteFragment inviteFragment, int i, int i2) {
        this.kind = i2;
        this.owner = inviteFragment;
        this.position = i;
    }

    @Override
    public final void onClick() {
        // Kinds 0, 2 and 6, and any unlisted value, pass true to updateSeat. Kinds 1, 3, 7 and 8
        // pass false.
        switch (this.kind) {
            case 0:
                this.owner.fragment.getMvpPresenter().updateSeat(this.position, true);
                return;
            case 1:
                this.owner.fragment.getMvpPresenter().updateSeat(this.position, false);
                return;
            case 2:
                this.owner.fragment.getMvpPresenter().updateSeat(this.position, true);
                return;
            case 3:
                this.owner.fragment.getMvpPresenter().updateSeat(this.position, false);
                return;
            case 4:
                InviteFragment inviteFragment = this.owner;
                int i = this.position;
                Fragment fragment = inviteFragment.fragment;
                // The activity is started only while the host activity exists and is neither
                // finishing nor destroyed. Otherwise the click does nothing.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                    ComponentActivity activity = fragment.getActivity();
                    int i2 = RoomInviteActivity.INITIAL_POSITION;
                    Intent builder = new Intent(activity, RoomInviteActivity.class);
                    builder.putExtra("position", i);
                    // Request code 200 marks the result that comes back from RoomInviteActivity.
                    // The seat index travels in the "position" extra.
                    activity.startActivityForResult(builder, 200);
                    return;
                }
                return;
            case 5:
                // Kind 5 is the only branch that changes the seat's mic, and it always passes
                // false.
                this.owner.fragment.getMvpPresenter().updateSeatMic(this.position, false);
                return;
            case 6:
                this.owner.fragment.getMvpPresenter().updateSeat(this.position, true);
                return;
            case 7:
                this.owner.fragment.getMvpPresenter().updateSeat(this.position, false);
                return;
            case 8:
                this.owner.fragment.getMvpPresenter().updateSeat(this.position, false);
                return;
            default:
                this.owner.fragment.getMvpPresenter().updateSeat(this.position, true);
                return;
        }
    }
}
