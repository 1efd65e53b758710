/*
 * Click listener that opens the about screen from the settings screen, using the held settings
 * activity both as the context that launches it and as the Intent's source.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.ui.me.setting.activity.AboutActivity;
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public AboutClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Because the context is an Activity, the new screen opens in the same task and no
        // new-task flag is needed.
        Context context = this.settingActivity;
        context.startActivity(new Intent(context, AboutActivity.class));
    }
}
