/*
 * Login-flow state for the verified step. It reports VERIFIED and lazily builds and caches static
 * content fragments for the primary, secondary and auxiliary slots, plus a title using the success
 * string. Setters for the content slots keep only AccountKitStaticContentFragment values.
 * `logViewEvent` records the view as phone or email.
 */
package unnamed;

import com.facebook.accountkit.ui.LoginFlowState;
import com.facebook.accountkit.ui.LoginType;
import com.caltevio.mobile.R;

public final class VerifiedCodeState extends Event2 {

    public static final LoginFlowState DEFAULT_FLOW_STATE = LoginFlowState.VERIFIED;

    public AccountKitStaticContentFragment verifiedStep;

    /**
     * No setter writes this field; only `getSecondaryFragment` fills it.
     */
    public AccountKitStaticContentFragment verifiedStepCache;

    public AccountKitStaticContentFragment verifiedStepBackup;

    public ToastShower successTitle;

    public VerifiedCodeState(com.facebook.accountkit.ui.b flowContext) {
        super(flowContext);
    }

    @Override
    public final LoginFlowState getLoginFlowState() { return DEFAULT_FLOW_STATE; }

    @Override
    public final ContentFragment getSecondaryFragment() {
        if(verifiedStepCache == null) {
            verifiedStepCache = StaticContentFragmentFactory.create(flowContext.getUIManager(), DEFAULT_FLOW_STATE);
        }
        return verifiedStepCache;
    }

    @Override
    public final ContentFragment getPrimaryFragment() {
        if (verifiedStep == null) {
            // Goes through the setter. The factory's result is assignable to
            // AccountKitStaticContentFragment, as the secondary getter shows, so the setter keeps
            // it.
            setPrimaryFragment(StaticContentFragmentFactory.create(flowContext.getUIManager(), DEFAULT_FLOW_STATE));
        }
        return verifiedStep;
    }

    @Override
    public final void setPrimaryFragment(ContentFragment fragment) {
        // Other fragment types are ignored, leaving the previous value, which may be null.
        if ( !(fragment instanceof AccountKitStaticContentFragment)) { return; }
        verifiedStep = (AccountKitStaticContentFragment) fragment;
    }

    @Override
    public final ToastShower getTitleFragment() {
        if (successTitle == null) {
            successTitle = TitleFragmentFactory.create(flowContext.getUIManager(), R.string.com_accountkit_success_title);
        }
        return successTitle;
    }

    @Override
    public final void setTitleFragment(ToastShower successTitle) {
        // Accepts null, in which case the next `getTitleFragment` creates a fresh title.
        this.successTitle = successTitle;
    }

    @Override
    public final ContentFragment getAuxiliaryFragment() {
        if (verifiedStepBackup == null) {
            setAuxiliaryFragment(StaticContentFragmentFactory.create(flowContext.getUIManager(), DEFAULT_FLOW_STATE));
        }
        return verifiedStepBackup;
    }

    @Override
    public final void setAuxiliaryFragment(ContentFragment fragment) {
        if ( !(fragment instanceof AccountKitStaticContentFragment)) {return;}
        verifiedStepBackup = (AccountKitStaticContentFragment) fragment;
    }

    @Override
    public final void logViewEvent() {
        final LoginType loginType = flowContext.getLoginType();
        com.facebook.accountkit.internal.a.a.b()
                .b("ak_verified_code_view", loginType.equals(LoginType.PHONE) ? "phone" : "email", null, null, true);
    }
}
