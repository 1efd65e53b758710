package unnamed;

import android.view.View;

import com.caltevio.mobile.presenter.home.MainPresenter$postSignInMission$1;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.home.dialog.SignInMissionDialog;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

/**
 * Click handler for the sign-in mission dialog. With a listener set, it logs the click, closes the
 * activity's managed dialog and posts the sign-in mission request with the model's default
 * parameters.
 */
public final class SignInMissionDialogClickListener implements View.OnClickListener {
    public final SignInMissionDialog dialog;

    public SignInMissionDialogClickListener(SignInMissionDialog signInMissionDialog) {
        this.dialog = signInMissionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SignInMissionCompanion signInMissionCompanion = SignInMissionDialog.Companion;
        SignInMissionDialog signInMissionDialog = this.dialog;
        SignInMissionListener listener = (SignInMissionListener) signInMissionDialog.listenerDelegate
                .getValue(signInMissionDialog, SignInMissionDialog.$$delegatedProperties[0]);
        if (listener != null) {
            // The listener is cast straight to MainActivity, so setting a listener of any other
            // type throws ClassCastException here.
            MainActivity activity = (MainActivity) listener;
            FirebaseStatisticManager.onFirebaseEvent("signin_popup_click_signin");
            activity.getDialogManager().dismissDialog();
            MainPresenter mvpPresenter = activity.getMvpPresenter();
            BaseMvpModel model = mvpPresenter.getModel();
            MainPresenter$postSignInMission$1 callback = new MainPresenter$postSignInMission$1(mvpPresenter);
            model.postRequest(UriProvider.postSignInMission(), model.getDefaultParams(), callback);
        }
        // Runs even when no listener is set, so a click always closes this dialog.
        signInMissionDialog.dismiss();
    }
}
