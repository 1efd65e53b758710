/*
 * Handles values for a LoginActivity according to kind. A Boolean can reveal two views, an Integer
 * hides two others, and a String closes the activity's dialog, then shows the text in a
 * ForbidUserLoginDialog or as a toast. Each value is cast to the type its kind expects, so a
 * mismatch throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dialog.ForbidUserLoginDialog;
import com.caltevio.mobile.ui.login.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One class serves four login observers, picked by kind: 0 for whether the device has signed-in
 * accounts (the Facebook entry is shown), 1 for the expired recent login (its shortcut is hidden),
 * 2 and others for messages.
 */
public final class LoginViewStateObserver implements Function1<Object, Unit> {
    public final int kind;
    public final LoginActivity activity;

    public LoginViewStateObserver(LoginActivity loginActivity, int i) {
        this.kind = i;
        this.activity = loginActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object it) {
        switch (this.kind) {
            case 0:
                boolean is_show_progress = ((Boolean) it).booleanValue();
                LoginActivity owner = this.activity;
                // Only true changes anything; false leaves both views as they were, so this branch
                // never hides them.
                if (is_show_progress) {
                    View contentView = owner.findViewById(R.id.ll_face_book);
                    // getClass() throws NullPointerException when the id is not in the current
                    // layout.
                    contentView.getClass();
                    contentView.setVisibility(0);
                    View progressView = owner.findViewById(R.id.tv_facebook);
                    progressView.getClass();
                    progressView.setVisibility(0);
                }
                return Unit.INSTANCE;
            case 1:
                // Whatever integer arrives, both views are set to GONE.
                int is_show_content = ((Integer) it).intValue();
                LoginActivity owner2 = this.activity;
                View errorView = owner2.findViewById(R.id.ll_last_login);
                errorView.getClass();
                errorView.setVisibility(8);
                View progressView2 = owner2.findViewById(R.id.tv_or);
                progressView2.getClass();
                progressView2.setVisibility(8);
                return Unit.INSTANCE;
            case 2:
                String msg = (String) it;
                msg.getClass();
                LoginActivity owner3 = this.activity;
                // The dialog is dismissed before the state check, so it closes even when the
                // message itself is dropped.
                owner3.dismissDialog();
                // The message is shown only while the activity is RESUMED; in any other state it
                // is discarded.
                if (owner3.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    ForbidUserLoginDialog.Companion.showDialog(owner3, msg, 0);
                }
                return Unit.INSTANCE;
            default:
                String msg2 = (String) it;
                msg2.getClass();
                LoginActivity owner4 = this.activity;
                owner4.dismissDialog();
                if (owner4.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    ToastUtils.showToast(0, msg2);
                }
                return Unit.INSTANCE;
        }
    }
}
