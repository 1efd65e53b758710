/*
 * Contract for a login UI manager. For each login flow state it supplies the header, body and
 * footer fragments, the button type and the text position. It also holds a theme id, takes a
 * listener, and receives errors. The flow-state methods and onError override declarations from
 * UiManagerBase.
 */
package unnamed;

import android.app.Fragment;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.ui.ButtonType;
import com.facebook.accountkit.ui.LoginFlowState;
import com.facebook.accountkit.ui.TextPosition;

/**
 * The login UI manager is responsible for composing and laying out the Login UI.
 */
public interface LoginUiManager extends UiManagerBase {

    void setThemeId(int themeId);

    int getThemeId();

    @Override
    Fragment getBodyFragment(LoginFlowState state);

    @Override
    Fragment getFooterFragment(LoginFlowState state);

    @Override
    ButtonType getButtonType(LoginFlowState state);

    @Override
    Fragment getHeaderFragment(LoginFlowState state);

    @Override
    TextPosition getTextPosition(LoginFlowState state);

    void setUIManagerListener(UiManagerListener listener);

    @Override
    void onError(AccountKitError error);
}
