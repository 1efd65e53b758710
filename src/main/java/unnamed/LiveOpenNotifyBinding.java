/*
 * Looks up every view of the live-open banner layout once, when bind is called. It fails fast if
 * any expected id is missing and returns the typed views as fields. Callers then read these fields
 * instead of searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.widget.OnlineUserAvatarView;

/**
 * Binds view_live_open_notify, the banner telling that a live room opened (LiveOpenNotifyView):
 * its title, the owner's and the room's pictures, the room's title, its online count and avatars,
 * and the close and enter buttons.
 */
public final class LiveOpenNotifyBinding implements ViewBinding {
    private final View rootView;
    @NonNull
    public final View closeButton;
    @NonNull
    public final View enterButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView ownerAvatarView;
    @NonNull
    public final ImageView roomAvatarView;
    @NonNull
    public final TextView roomTitleView;
    @NonNull
    public final TextView onlineCountView;
    @NonNull
    public final OnlineUserAvatarView onlineAvatarsView;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field is non-null.
     */
    private LiveOpenNotifyBinding(View rootView, View closeButton, View enterButton, TextView titleView,
                                  ImageView ownerAvatarView, ImageView roomAvatarView, TextView roomTitleView,
                                  TextView onlineCountView, OnlineUserAvatarView onlineAvatarsView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.enterButton = enterButton;
        this.titleView = titleView;
        this.ownerAvatarView = ownerAvatarView;
        this.roomAvatarView = roomAvatarView;
        this.roomTitleView = roomTitleView;
        this.onlineCountView = onlineCountView;
        this.onlineAvatarsView = onlineAvatarsView;
    }

    @NonNull
    public static LiveOpenNotifyBinding bind(@NonNull View rootView) {
        // The views are looked up in argument order, and the first missing id throws before the
        // binding is built.
        return new LiveOpenNotifyBinding(rootView,
                required(rootView, R.id.iv_live_notify_close),
                required(rootView, R.id.tv_live_notify_enter),
                required(rootView, R.id.tv_live_notify_title),
                required(rootView, R.id.iv_live_notify_owner_avatar),
                required(rootView, R.id.iv_live_notify_room_avatar),
                required(rootView, R.id.tv_live_notify_room_title),
                required(rootView, R.id.tv_live_notify_online_count),
                required(rootView, R.id.live_notify_online_avatars));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View rootView, int id) {
        // A null result here means the id is not under rootView.
        View view = CollectionUtils.findChildViewById(id, rootView);
        if (view == null) {
            // The message carries the resource name of the missing id, so a layout that lacks a
            // view shows which one.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast is unchecked here. A view of the wrong class fails with ClassCastException in
        // bind, where the result is passed as the constructor's typed parameter.
        return (T) view;
    }

    @NonNull
    @Override
    public View getRoot() {
        // This is the same view that was passed to bind.
        return rootView;
    }
}
