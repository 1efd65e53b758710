package unnamed;

import android.view.View;

import com.pelridor.xchat_core.user.bean.RelationshipUserInfo;
import com.pelridor.xchat_core.user.bean.SignUserBean;

import java.util.List;

/**
 * What MainMessagePresenter reports to its screens (the message tabs, the fans and black lists, the
 * room sign list). Each screen shows only some of these results, so each has an empty default.
 */
public interface MainMessageView extends IMvpBaseView {
    /** A page of the user's relationships (intimacy tab); null when the request failed. */
    default void onRelationshipsLoaded(List<?> list) {
    }

    /** A page of recent calls; null when the request failed. */
    default void onCallContactsLoaded(List<RelationshipUserInfo> list) {
    }

    /** The answer to a call invite sent to targetUid; error is the server's message on failure. */
    default void onInviteCallResult(long targetUid, String error, boolean isSuc) {
    }

    /** A page of the blacklist; null when the request failed. */
    default void showBlackList(List list) {
    }

    /** A page of followed users; null when the request failed. */
    default void showAttentionList(List list) {
    }

    /** A page of a room's sign records; null when the request failed. */
    default void showSignUsers(List<SignUserBean> list) {
    }

    /** The server removed an entry of the blacklist. */
    default void onRemoveBlacklist() {
    }

    default void showLoading(View view) {
    }
}
