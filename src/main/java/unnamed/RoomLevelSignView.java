/*
 * View contract a presenter drives for a room level sign-in screen. Unlike the profile view
 * contracts, none of its methods has a default, so every implementer must handle each load,
 * success, failure and reset event.
 */
package unnamed;

import com.pelridor.xchat_core.bean.base.ResponseListBean;
import com.pelridor.xchat_core.room.bean.level.RoomLevelInfoBean;
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardInfo;
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo;
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardUpInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

public interface RoomLevelSignView extends IMvpBaseView {
    void onSignListLoaded(ResponseListBean<UserInfo> responseListBean);

    void onRoomLevelLoaded(RoomLevelInfoBean roomLevelInfoBean);

    void onRewardLoaded(RoomLevelSignRewardInfo roomLevelSignRewardInfo);

    void onRewardError(String errorStr);

    void onRewardItemLoaded(RoomLevelSignRewardItemInfo roomLevelSignRewardItemInfo);

    void onSignSuccess();

    /**
     * Failure carries a numeric code before the message, while onRewardError gets only a string.
     */
    void onSignFailed(int code, String errorStr);

    void onSignMessage(String msg);

    void onSignReset();

    void onRewardUpgraded(RoomLevelSignRewardUpInfo roomLevelSignRewardUpInfo);
}
