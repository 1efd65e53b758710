package unnamed;

import android.view.View;

import com.facebook.login.LoginManager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.login.activity.LoginActivity;

import java.util.Collections;

/**
 * The login hub's Facebook button (and, by its id, the Google one): stops the background video and,
 * unless the screen is finishing or the tap repeats, starts the sign-in.
 */
public final class FacebookLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public FacebookLoginClickListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        activity.stopVideo();
        // Finishing activities and repeated taps are ignored, though stopVideo has already run.
        if (!activity.isFinishing() && !LoginActivity.isRepeatClick()) {
            if (view.getId() == R.id.ll_google) {
                GoogleLoginHelper.getInstance().login(activity);
                return;
            }
            FacebookLoginHelper.getInstance();
            // Only public_profile is asked for; the result goes to the callback registered on the
            // helper's callback manager.
            LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
        }
    }
}
