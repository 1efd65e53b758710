package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.ui.home.dialog.EvaluateAppDialog;
import com.caltevio.mobile.ui.home.viewmodel.StarFeedbackViewModel;

public final class OpenStoreClickListener implements View.OnClickListener {
    public final TextView button;
    public final EvaluateAppDialog dialog;

    public OpenStoreClickListener(TextView button, EvaluateAppDialog dialog) {
        this.button = button;
        this.dialog = dialog;
     }

    @Override
    public final void onClick(View view) {
        TextView button = this.button;
        // The button is disabled first so repeat taps can't launch the store again while this
        // runs.
        button.setEnabled(false);
        EvaluateAppDialog dialog = this.dialog;
        dialog.dismissAfterUserClicked = true;
        StarFeedbackViewModel viewmodel = (StarFeedbackViewModel)dialog.lazyDelegate.getValue();
        int stable = StarFeedbackViewModel.stable;
        // Feedback is submitted with code 2 and three nulls before the app is left.
        viewmodel.submitStarFeedback(2, null, null, null);
        String packageName = dialog.requireActivity().getPackageName();
        openStore: {
            try {
                Intent intent1 = new Intent("android.intent.action.VIEW");
                Uri uri = Uri.parse("market://details?id=" + packageName);
                intent1.setData(uri);
                intent1.setPackage("com.android.vending");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
                intent1.addFlags(268435456);
                // The break skips the web fallback only when an activity resolves and is started.
                // When nothing resolves, or when an exception is caught, control falls through to
                // the https page.
                if (intent1.resolveActivity(dialog.requireActivity().getPackageManager()) != null) {
                    dialog.startActivity(intent1);
                    break openStore;
                }
            } catch (ActivityNotFoundException e) {
                LogUtil.i("openGooglePlayStore Play Store app not found, falling back to web version: " + e.getMessage());
            } catch (Exception e) {
                LogUtil.i("openGooglePlayStore Error opening Play Store app: " + e.getMessage());
            }
            // Fall back to the web page, opened in the Play Store app when it can handle it.
            try {
                String x = "https://play.google.com/store/apps/details?id=" + packageName;
                Intent intent2 = new Intent("android.intent.action.VIEW");
                Uri uri2 = Uri.parse(x);
                intent2.setData(uri2);
                // A separate probe intent checks whether the Play Store app can handle the https
                // link. If it can, the real intent is pinned to it; otherwise any handler, such as
                // a browser, may open it.
                Intent checkIntent = new Intent("android.intent.action.VIEW", Uri.parse(x));
                checkIntent.setPackage("com.android.vending");
                if (checkIntent.resolveActivity(dialog.requireActivity().getPackageManager()) != null) {
                    intent2.setPackage("com.android.vending");
                }
                intent2.addFlags(268435456);
                dialog.startActivity(intent2);
            } catch (Exception e) {
                // A failure here is only logged, and the dialog below is still dismissed.
                LogUtil.i("openGooglePlayStore Error opening Play Store web page: " + e.getMessage());
                e.printStackTrace();
            }
        }
        // dismissAllowingStateLoss lets the dismissal proceed even if the host's state was already
        // saved while the store was being launched.
        dialog.dismissAllowingStateLoss();
        button.postDelayed(new ViewActionRunnable(button, 1), 500L);
    }
}
