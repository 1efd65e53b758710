/*
 * Shows a fixed content screen of the login flow, with the layout and the flow state both read
 * from the viewState bundle. Once the view exists, its icon is tinted with a colour chosen by the
 * kind of UI manager. An ImageView icon gets its drawable tinted and, if that drawable is
 * animatable, started. Any other icon view gets its background tinted instead.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.accountkit.ui.LoginFlowState;
import com.facebook.accountkit.ui.SkinManager;
import com.caltevio.mobile.R;

public final class AccountKitStaticContentFragment extends ContentFragment {
    public AccountKitStaticContentFragment() {}

    @Override
    public final boolean isSkinEnabled() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Bundle arguments = this.viewState;
        // Falls back to the static content layout when the bundle has no layoutResourceId; passing
        // false leaves attaching the view to the caller.
        return layoutInflater.inflate(arguments.getInt("layoutResourceId", R.layout.com_accountkit_fragment_static_content), viewGroup, false);
    }

    @Override
    public final void onContentViewCreated(View view, Bundle bundle) {
        View findViewById2 = view.findViewById(R.id.com_accountkit_icon_view);
        if (findViewById2 != null) {
            // With a SkinManager the colour comes from the skin; any other UI manager uses the
            // theme's icon colour attribute, with -1 passed as the fallback.
            int iconColor = !(getUiManager() instanceof SkinManager)
                    ? com.facebook.accountkit.ui.b0.c(getActivity(), R.attr.com_accountkit_icon_color, -1)
                    : com.facebook.accountkit.ui.b0.f(getActivity(), getUiManager());
            if (findViewById2 instanceof ImageView) {
                // SRC_ATOP tints only the drawable's opaque pixels; no tint is applied once the
                // fragment has no activity.
                if (getActivity() != null) {
                    ((ImageView) findViewById2).setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                }
                bundle.getString("loginFlowState");
                Drawable drawable = ((ImageView) findViewById2).getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                    return;
                }
                return;
            }
            Activity activity = getActivity();
            Drawable background = findViewById2.getBackground();
            if (activity != null && background != null) {
                background.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public final LoginFlowState getLoginFlowState() {
        // A missing entry gives NONE, but a stored name that matches no LoginFlowState constant
        // makes valueOf throw IllegalArgumentException.
        return LoginFlowState.valueOf(this.viewState.getString("loginFlowState", LoginFlowState.NONE.name()));
    }

    public AccountKitStaticContentFragment(int i) {}
}
