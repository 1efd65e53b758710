/*
 * Account Kit error screen bottom part. It inflates the error-bottom layout with no attachment to
 * the container, reports the ERROR login flow state, refuses back navigation, and wires the
 * start-over button when the layout has one.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.accountkit.ui.LoginFlowState;
import com.caltevio.mobile.R;

public final class ErrorBottomFragment extends ContentFragment
{

    public ErrorBottomFragment()
    {
    }

    public ErrorBottomFragment(int i)
    {
    }

    @Override
    public final boolean allowsBackNavigation()
    {
        // Always false, so back navigation is refused while this content shows.
        return false;
    }

    @Override
    public final LoginFlowState getLoginFlowState()
    {
        return LoginFlowState.ERROR;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup)
    {
        return layoutinflater.inflate(R.layout.com_accountkit_fragment_error_bottom, viewgroup, false);
    }

    @Override
    public final void onContentViewCreated(View view, Bundle bundle)
    {
        view = view.findViewById(R.id.com_accountkit_start_over_button);
        // The lookup can return null, so a layout without the button gets no listener instead of
        // failing.
        if (view != null)
        {
            view.setOnClickListener(new StartOverClickListener());
        }
    }
}
