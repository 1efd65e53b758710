package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The login screen's back button: like its back key, it sends the whole task to the background
 * instead of finishing the screen (there is nothing to go back to before signing in).
 */
public final class LoginBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public LoginBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.moveTaskToBack(true);
    }
}
