/*
 * Opens a room when the view is clicked, using the room uid, type and avatar from the share-fans
 * attachment, through RoomNavigator with the view's context.
 */
package unnamed;

import android.view.View;

import com.pelridor.xchat_core.im.custom.bean.ShareFansAttachment;

public final class ShareFansClickListener implements View.OnClickListener {
    public final ShareFansAttachment attachment;

    public ShareFansClickListener(ShareFansAttachment attachment) {
        this.attachment = attachment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RoomNavigator.openRoom$default(view.getContext(), this.attachment.getRoomUid(), this.attachment.getType(), this.attachment.getAvatar(), 0, 0, null, 384);
    }
}
