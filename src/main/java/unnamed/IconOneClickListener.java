/*
 * Handles a tap on a home-tab icon by opening a RoomContinentsListDialog with TYPE set to 0 in its
 * arguments, shown through the fragment's child fragment manager, then reporting the click to
 * FirebaseUtil.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog;
import com.caltevio.mobile.ui.home.fragment.HomeTabFragment;
import com.pelridor.xchat_core.statistic.FirebaseUtil;

/** The home page's country icon: opens the country and continent list (TYPE 0, from the home page). */
public final class IconOneClickListener implements View.OnClickListener {
    public final View iconView;
    public final HomeTabFragment fragment;

    public IconOneClickListener(View iconView, HomeTabFragment fragment) {
        this.iconView = iconView;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RoomContinentsListDialog dialog = new RoomContinentsListDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        dialog.setArguments(bundle);
        // The dialog is shown only while the fragment's activity is alive, but the click is still
        // reported when it is not.
        if (ActivityUtils.isActivityAlive(fragment.getActivity())) {
            dialog.show(fragment.getChildFragmentManager(), "RoomContinentsListDialog");
        }
        FirebaseUtil.INSTANCE.reportMainFunctionClick("home_country_click");
    }
}
