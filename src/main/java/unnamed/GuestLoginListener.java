package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity;

/**
 * The login hub's phone button: like its Facebook and Google buttons it stops the background
 * video and ignores a finishing screen or a repeated tap, then opens the phone number login.
 */
public final class GuestLoginListener implements View.OnClickListener {
    public final LoginActivity activity;

    public GuestLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopVideo();
        if (!activity.isFinishing() && !LoginActivity.isRepeatClick()) {
            activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
        }
    }
}
