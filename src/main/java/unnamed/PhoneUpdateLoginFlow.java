/*
 * Supplies the pieces of an Account Kit phone-update flow, creating each one on first request and
 * returning the stored one afterwards.
 */
package unnamed;

import com.caltevio.mobile.R;

public final class PhoneUpdateLoginFlow extends com.facebook.accountkit.ui.t {
    @Override
    public final TitledStep c() {
        TitledStep titledStep = this.f;
        if (titledStep == null) {
            // The step is built once, using the phone update title and the UI manager of a_3, and
            // is kept in f.
            titledStep = AccountKitUiHelper.createRequestWithPermissions(a_3.getUIManager(), R.string.com_accountkit_phone_update_title);
            this.f = titledStep;
        }
        return titledStep;
    }

    @Override
    public final com.facebook.accountkit.ui.r o() {
        com.facebook.accountkit.ui.r rVar = this.g;
        if (rVar == null) {
            rVar = new com.facebook.accountkit.ui.w(this);
            this.g = rVar;
        }
        return rVar;
    }

    public PhoneUpdateLoginFlow(com.facebook.accountkit.ui.b bVar) {
        super(bVar);
    }
}
