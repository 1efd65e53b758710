/*
 * Handles a click on a moment in a voice group's detail list by opening the poster's user info
 * page when the moment is the viewer's own or is not tied to a room.
 */
package unnamed;

import android.util.ArrayMap;
import android.view.View;

import com.caltevio.mobile.ui.home.dynamic.activity.VoiceGroupDetailActivity;
import com.caltevio.mobile.ui.home.dynamic.presenter.MomentInteractionPresenter;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;

public final class DynamicItemClickListener implements View.OnClickListener {
    public final VoiceGroupDetailActivity activity;
    public final DynamicItemInfo dynamicItem;

    public DynamicItemClickListener(VoiceGroupDetailActivity activity, DynamicItemInfo dynamicItem) {
        this.activity = activity;
        this.dynamicItem = dynamicItem;
    }

    @Override
    public final void onClick(View view) {
        int defaultFlag = VoiceGroupDetailActivity.defaultFlag;
        DynamicItemInfo item = dynamicItem;
        long uid = item.getUid();
        ArrayMap coreMap = ServiceLocator.instanceCache;
        // A room uid of zero or less counts as no room, and the current-user check uses the auth
        // core fetched from the service locator.
        if (((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).isMySelf(uid) || !(item.getRoomUid() > 0L)) {
            int defaultValue = UserInfoActivity.defaultValue;
            UserInfoNavigator.openUserInfo(activity, item.getUid());
        } else {
            VoiceGroupDetailActivity voiceGroupDetailActivity = activity;
            MomentInteractionPresenter presenter = (MomentInteractionPresenter) voiceGroupDetailActivity.getMvpPresenter();
            item.getUid();
            presenter.getClass();
        }
    }
}
