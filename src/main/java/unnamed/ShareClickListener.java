/*
 * Click handler for a share button in the invite bottom sheet. It logs an analytics event and, if
 * the dialog has a delegate, asks it to share to a platform named Line. It then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.qualerix.androidx.international.share.PlatformName;
import com.qualerix.androidx.international.share.Platform;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

public final class ShareClickListener implements View.OnClickListener {

    public final InviteShareBottomSheetDialog dialog;

    public ShareClickListener(InviteShareBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FirebaseStatisticManager.onFirebaseEvent("click_room_share_fb");

        InviteShareBottomSheetDialog shareDialog = this.dialog;
        ShareCallback callback = shareDialog.getDelegate();
        if (callback != null) {
            Platform platform = ActivityCallbackManager.createSharePlatform();
            platform.setPlatformName(PlatformName.Line);

            callback.shareToPlatform(platform);
        }

        // Dismissal runs whether or not a delegate was set.
        shareDialog.dismiss();
    }

}
