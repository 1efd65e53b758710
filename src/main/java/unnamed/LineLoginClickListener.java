package unnamed;

import android.app.Activity;
import android.view.View;

import com.caltevio.mobile.R;

/**
 * The phone login screen's LINE sign-in button. The LINE sign-in service is not part of this
 * build (no SDK for it in the tree), so a tap reports the failed third-party login the way the
 * Facebook and Google callbacks do.
 */
public final class LineLoginClickListener implements View.OnClickListener {
    public final View view;
    public final Activity activity;

    public LineLoginClickListener(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(0, "line  " + activity.getString(R.string.third_login_fail));
    }
}
