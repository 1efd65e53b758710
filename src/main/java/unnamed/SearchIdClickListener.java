/*
 * Click handler that opens the profile of the user the search activity currently holds, and keeps
 * the bound view disabled for half a second to absorb repeated taps.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.activity.SearchIdActivity;
import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * 搜索ID点击操作
 */
public final class SearchIdClickListener implements View.OnClickListener {

    public final View view;
    public final SearchIdActivity activity;

    public SearchIdClickListener(View view, SearchIdActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Disabled before the lookup, even when no user is loaded, until the delayed re-enable
        // below runs.
        view.setEnabled(false);
        UserInfo userInfo = activity.getUserInfo();
        if (userInfo != null) {
            long uid = userInfo.getUid();
            UserInfoNavigator.openUserInfo(activity, uid);
        }
        view.postDelayed(() -> view.setEnabled(true), 500L);
    }
}
