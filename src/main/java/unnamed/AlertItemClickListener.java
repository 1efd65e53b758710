/*
 * Runs one of three actions when a separate item of a CustomAlertDialog is clicked, chosen by the
 * index fixed at construction. Indexes 0 and 1 treat the held activity as a
 * PaidMessageAutoActivity and hand the work to ClickHandler along with newly built helper objects.
 * Every other index treats the activity as a WatchMessagePictureActivity and saves its picture.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.session.activity.WatchMessagePictureActivity;
import com.caltevio.mobile.ui.home.dynamic.activity.paid.PaidMessageAutoActivity;

import java.io.File;

public final class AlertItemClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final int index;
    public final AppCompatActivity activity;

    public AlertItemClickListener(AppCompatActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    // com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog.onSeparateItemClickListener
    public final void onClick() {
        // The index must match the activity's real type: 0 or 1 needs a PaidMessageAutoActivity
        // and anything else needs a WatchMessagePictureActivity, otherwise the cast throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                PaidMessageAutoActivity activity = (PaidMessageAutoActivity) this.activity;
                int i = PaidMessageAutoActivity.defaultValue;
                // getExternalFilesDir returns null when shared storage is not available, so the
                // path falls back to the internal files directory. Either way the result ends in a
                // paid_message_auto child of that directory.
                File externalFilesDir = activity.getExternalFilesDir(null);
                String path = new File(externalFilesDir == null ? activity.getFilesDir() : externalFilesDir,
                        "paid_message_auto").getAbsolutePath();
                ClickHandler.show(activity, 1, new DialogUtil(13), new FlowObserver(activity, 0), new AutoPaidClickListener(activity, 1), path, 2);
                return;
            case 1:
                PaidMessageAutoActivity activity4 = (PaidMessageAutoActivity) this.activity;
                int i4 = PaidMessageAutoActivity.defaultValue;
                ClickHandler.requestAndShow(activity4, new AdvertisingIdChecker(13), new FlowObserver(activity4, 1), new AutoPaidClickListener(activity4, 2), 6);
                return;
            default:
                WatchMessagePictureActivity activity5 = (WatchMessagePictureActivity) this.activity;
                activity5.savePicture();
                return;
        }
    }
}
