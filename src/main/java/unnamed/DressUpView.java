package unnamed;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.DressUpInfo;

import java.util.List;

/**
 * The view of the dress-up mall (DressUpPresenter): the items of a kind with the one worn, and the
 * friends a good can be given to. Each callback does nothing unless the screen shows it.
 */
public interface DressUpView extends MvpView, BaseMvpView {
    /** The items (null for none), the worn one and its position (-1 for none), and whether a purchase asked for them. */
    default void onGetDressUpDataResult(List<DressUpInfo> items, DressUpInfo wornInfo, int position, boolean fromBuy) {
    }

    /** The friends (null on failure); screens that take them as showFriends get them there. */
    default void onGetAttentionListResult(List<AttentionInfo> friends) {
        showFriends(friends);
    }

    default void showFriends(List<AttentionInfo> friends) {
    }

    /** The item [dressId] was worn or taken off. */
    default void onDressUpStateChanged(int dressId) {
    }
}
