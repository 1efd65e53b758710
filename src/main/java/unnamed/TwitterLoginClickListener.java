package unnamed;

import android.app.Activity;
import android.view.View;

import com.caltevio.mobile.R;

/**
 * The phone login screen's Twitter sign-in button. The Twitter sign-in service is not part of this
 * build (no SDK for it in the tree), so a tap reports the failed third-party login, as the LINE
 * button beside it does.
 */
public final class TwitterLoginClickListener implements View.OnClickListener {
    public final View view;
    public final Activity activity;

    public TwitterLoginClickListener(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(0, "twitter  " + activity.getString(R.string.third_login_fail));
    }
}
