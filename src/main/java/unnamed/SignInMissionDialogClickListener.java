package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.home.dialog.SignInMissionDialog;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

/**
 * Click handler for the sign-in mission dialog. With its host (the main screen) set, it logs the
 * click, closes the activity's managed dialog and posts the sign-in through the host's presenter
 * (MainPresenter.postSignInMission, which shows the reward).
 */
public final class SignInMissionDialogClickListener implements View.OnClickListener {
    public final SignInMissionDialog dialog;

    public SignInMissionDialogClickListener(SignInMissionDialog signInMissionDialog) {
        this.dialog = signInMissionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SignInMissionDialog signInMissionDialog = this.dialog;
        MainActivity activity = signInMissionDialog.get_delegate();
        if (activity != null) {
            FirebaseStatisticManager.onFirebaseEvent("signin_popup_click_signin");
            activity.getDialogManager().dismissDialog();
            activity.getMvpPresenter().postSignInMission();
        }
        // Runs even when no listener is set, so a click always closes this dialog.
        signInMissionDialog.dismiss();
    }
}
