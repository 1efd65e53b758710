/*
 * Supplies the phone login title step, built once through
 * RoomNavigator.createRequestWithPermissions with the UI manager and the phone login title. It
 * caches both that step and the object returned by o() in fields.
 */
package unnamed;

import com.caltevio.mobile.R;

public final class PhoneLoginFlow extends com.facebook.accountkit.ui.t {

  public PhoneLoginFlow(com.facebook.accountkit.ui.b loginManager) {
    super(loginManager);
  }

  @Override
  public final TitledStep getTitleStep() {
    if(this.f == null) {
      this.f = RoomNavigator
          .createRequestWithPermissions(this.loginManager.getUIManager(),
              R.string.com_accountkit_phone_login_title);
    }

    return this.f;
  }

  @Override
  public final com.facebook.accountkit.ui.r o() {
    if(this.g == null) {
      this.g = new com.facebook.accountkit.ui.u(this);
    }

    return this.g;
  }
}
