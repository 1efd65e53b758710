/*
 * Supplies the email-login text screen: it inflates its layout, reports the email login flow
 * state, keeps back navigation off and builds its message from an HTML string resource.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.accountkit.ui.LoginFlowState;
import com.caltevio.mobile.R;

import java.util.concurrent.Executor;

public final class EmailLoginTextFragment extends SpannedTextFragment {
    public EmailLoginTextFragment() {
    }

    public EmailLoginTextFragment(int i) {
        // The int argument is ignored; this behaves exactly like the no-argument constructor.
        this();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.com_accountkit_fragment_email_login_text, viewGroup, false);
    }

    @Override
    public final LoginFlowState getLoginFlowState() {
        return LoginFlowStates.emailLoginState;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final Spanned formatText(String str) {
        Executor executor = AppExecutors.executor;
        // str fills the first format argument of the string resource, and Html.fromHtml turns the
        // formatted markup into a Spanned.
        return Html.fromHtml(getString(R.string.com_accountkit_email_login_text, str,
                com.facebook.accountkit.internal.a.d(), "https://www.accountkit.com/faq"));
    }
}
