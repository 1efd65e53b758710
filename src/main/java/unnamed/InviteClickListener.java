package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.video.call.multi.MultiVideoCallManager;
import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * Holds the view, user and guest id captured at creation so the click acts on those values.
 */
public final class InviteClickListener implements View.OnClickListener {
    public final View view;
    public final UserInfo userInfo;
    public final long guestId;

    public InviteClickListener(View view, UserInfo userInfo, long guestId) {
        this.view = view;
        this.userInfo = userInfo;
        this.guestId = guestId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View view2 = this.view;
        // The view is disabled before joining so repeated taps cannot send a second join request.
        CollectionUtils.disable(view2);
        // Joins the multi-video call as a guest: the guest role asks the price when none is given,
        // checks the blacklist and then calls.
        this.userInfo.setVideoCallSource(4);
        MultiVideoCallManager.getInstance().getGuestRole().startCall(this.userInfo, Long.valueOf(this.guestId));
        // The view is enabled again after 500 ms, undoing the disable.
        view2.postDelayed(() -> view2.setEnabled(true), 500L);
    }
}
