/*
 * Confirms the country chosen on the select-country screen, asking first when the cached login
 * user has a non-zero charge-country day count.
 */
package unnamed;

import android.util.ArrayMap;
import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

public final class CountryClickListener implements View.OnClickListener {
    public final SelectCountryActivity activity;

    public CountryClickListener(SelectCountryActivity selectCountryActivity) {
        this.activity = selectCountryActivity;
    }

    @Override
    public void onClick(View view) {
        SelectCountryActivity activity = this.activity;
        int selectedPosition = activity.selectedPosition;
        // -1 means no country is selected yet, so the click does nothing; it also does nothing
        // when no login user is cached.
        if (selectedPosition == -1) {
            return;
        }
        ArrayMap cache = CacheHolder.cache;
        UserInfo cacheLoginUserInfo = ((IUserCore)ServiceLocator.getInstance(IUserCore.class)).getCacheLoginUserInfo();
        if (cacheLoginUserInfo == null) {
            return;
        }
        int chargeCountryDay = cacheLoginUserInfo.getChargeCountryDay();
        // With a count of 0 the selection is confirmed at once. Otherwise the count is formatted
        // into the switch-region text, for example 30 fills its placeholder, and confirmSelection
        // is passed to the dialog as its action.
        if (chargeCountryDay == 0) {
            activity.confirmSelection();
            return;
        }

        activity.getDialogManager().showOkCancelDialog(String.format(activity.getString(R.string.switch_region_tips), Integer.valueOf(chargeCountryDay)), true, (ActionTask) activity::confirmSelection);
    }
}
