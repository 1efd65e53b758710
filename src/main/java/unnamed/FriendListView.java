/*
 * Lets a friends screen implement MainMessageView by overriding only onListLoaded. The fans,
 * blacklist, attention and sign-user results, and blacklist removal, default to doing nothing.
 */
package unnamed;

import com.caltevio.mobile.presenter.message.MainMessageView;
import com.pelridor.xchat_core.msg.BlackListInfo;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.FansInfo;
import com.pelridor.xchat_core.user.bean.SignUserBean;

import java.util.List;

/**
 * The friends screen's view of MainMessagePresenter: the list it shows (onListLoaded); the
 * presenter's other results are not its.
 */
public interface FriendListView extends MainMessageView {
    /**
     * The list is raw, so implementers cast each element themselves.
     */
    default void onListLoaded(List list) {
    }

    @Override
    default void onGetFansListResult(List<FansInfo> fansList) {
    }

    @Override
    default void onGetBlacklistResult(List<BlackListInfo.ListBean> blackListInfoList) {
    }

    @Override
    default void onGetAttentionListResult(List<AttentionInfo> attentionList) {
    }

    @Override
    default void onGetRoomSignUserResult(List<SignUserBean> signUserList) {
    }

    @Override
    default void onRemoveBlacklist() {
    }
}
