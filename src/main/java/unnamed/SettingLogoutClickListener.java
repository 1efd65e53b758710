/*
 * Click listener bound to one SettingActivity; each click, on whatever view, calls that activity's
 * logout method and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.me.setting.activity.SettingActivity;

public final class SettingLogoutClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingLogoutClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PropertyReference[] properties = SettingActivity.bindingProperties;
        this.activity.logout();
    }
}
