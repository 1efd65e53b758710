/*
 * Click handler for one row of a share list. It disables the row, finds the page controller that
 * the activity stores for this position, and, if that row's select view is selected, sends the
 * share through the activity's view model. It then turns the row back on after 500 ms.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.me.user.activity.ShareToContactsActivity;
import com.pelridor.xchat_core.wrapper.ItemListViewWrapper;

public final class ShareContactClickListener implements View.OnClickListener {
    public final View itemView;
    public final ShareToContactsActivity shareActivity;
    public final int position;

    public ShareContactClickListener(
            View itemView, ShareToContactsActivity shareActivity, int position) {
        this.itemView = itemView;
        this.shareActivity = shareActivity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        View itemRoot = itemView;
        // Turning the row off first keeps repeat taps within the 500 ms window from starting a
        // second share.
        itemRoot.setEnabled(false);
        int index = ShareToContactsActivity.RECENT_TAB_INDEX;
        ShareToContactsActivity activity = shareActivity;
        SharePageController controller = (SharePageController) activity.pageControllers.get(position);
        // A missing controller or an unselected row shares nothing, but the row is still turned
        // back on below.
        if (controller != null) {
            ItemListViewWrapper wrapper = controller.wrapper;
            if (controller.binding.selectView.isSelected()) {
                // getSharePosition chooses the payload. 1 sends the user home with uid, id, nick
                // and avatar, 2 sends the web activity's title, image, description, url and
                // identifier, and any other value sends only the row data.
                if (activity.sharePayload.getSharePosition() == 1) {
                    activity.getShareViewModel().shareUserHomeToNim(
                            wrapper.getData(),
                            activity.sharePayload.getShareUid(),
                            activity.sharePayload.getShareId(),
                            activity.sharePayload.getShareNick(),
                            activity.sharePayload.getShareAvatar()
                    );
                } else if (activity.sharePayload.getSharePosition() == 2) {
                    activity.getShareViewModel().shareWebActivityToNim(
                            wrapper.getData(),
                            activity.sharePayload.getShareWebTitle(),
                            activity.sharePayload.getShareWebImgUrl(),
                            activity.sharePayload.getShareWebDesc(),
                            activity.sharePayload.getShareWebUrl(),
                            activity.sharePayload.getShareWebActivityIdentifier()
                    );
                } else {
                    activity.getShareViewModel().shareInfoToNim(wrapper.getData());
                }
            }
        }
        itemRoot.postDelayed(() -> itemRoot.setEnabled(true), 500L);
    }
}
