/*
 * Click handler for a close icon in a ban-state screen. It disables the icon, finishes the
 * fragment's activity if it still has one, then posts a task that re-enables the icon.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.caltevio.mobile.room.avroom.fragment.ban.LiveRoomBanStateFragment;

public final class BanStateCloseClickListener implements View.OnClickListener {
    public final ImageView view;
    public final LiveRoomBanStateFragment fragment;

    public BanStateCloseClickListener(ImageView view, LiveRoomBanStateFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Disabling comes first so repeated taps are ignored while the activity is finishing.
        this.view.setEnabled(false);
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        // The view is enabled again after 500 ms.
        this.view.postDelayed(() -> this.view.setEnabled(true), 500L);
    }
}
