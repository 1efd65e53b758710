/*
 * Forwards a click to the UserHomeCpView's jumpClick runnable. The runnable is read at click time,
 * so one set after construction is used, and a null one is ignored.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.widget.user.UserHomeCpView;

public final class UserHomeCpClickListener implements View.OnClickListener {
    public final UserHomeCpView cpView;

    public UserHomeCpClickListener(UserHomeCpView userHomeCpView) {
        this.cpView = userHomeCpView;
    }

    @Override
    public final void onClick(View view) {
        Runnable runnable = this.cpView.jumpClick;
        if (runnable != null) {
            runnable.run();
        }
    }
}
