/*
 * Click listener that keeps a handler and a shared-user-home attachment from construction and
 * passes both to ShareUserHomeHandler.openUserHome on each click.
 */
package unnamed;

import android.view.View;

import com.pelridor.xchat_core.im.custom.bean.ShareUserHomeAttachment;

public final class ShareUserHomeClickListener implements View.OnClickListener{
    public final ShareUserHomeHandler handler;
    public final ShareUserHomeAttachment userAttachment;

    public ShareUserHomeClickListener(ShareUserHomeHandler handler, ShareUserHomeAttachment userAttachment) {
        this.handler = handler;
        this.userAttachment = userAttachment;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view itself is not used.
        ShareUserHomeHandler.openUserHome(handler, userAttachment);
    }
}
