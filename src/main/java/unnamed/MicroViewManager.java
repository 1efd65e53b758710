package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Holds the one guest video view of a video room's mic area (the audience seat beside the owner), so the room's
 * mic views share it: made on first need, dropped when the seat empties or the room's view goes.
 */
public final class MicroViewManager {
    private static MicroViewManager instance;

    /** The guest seat's view ({@link GuestVideoView}), null until made and after a clear. */
    public View guestView;

    public static synchronized MicroViewManager getInstance() {
        if (instance == null) {
            instance = new MicroViewManager();
        }
        return instance;
    }

    /** Makes the guest view if there is none yet. */
    public void initGuestView(Context context) {
        if (guestView == null) {
            guestView = new GuestVideoView(context);
        }
    }

    public void init(Context context) {
        initGuestView(context);
    }

    /** Drops the guest view; the next init makes a new one. */
    public void clear() {
        guestView = null;
    }

    public void release() {
        clear();
    }
}
