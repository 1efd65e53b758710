/*
 * Forwards each click to the GuestVideoView's microContentClickListener, which is read at click
 * time so a listener set later is still used; while it is null the click is dropped.
 */
package unnamed;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final GuestVideoView guestVideoView;

    public DelegatingClickListener(GuestVideoView guestVideoView) {
        this.guestVideoView = guestVideoView;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = guestVideoView.microContentClickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
