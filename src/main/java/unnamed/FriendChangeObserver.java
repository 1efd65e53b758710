/*
 * Passes every friend-list and blacklist change from the friend data cache to the given fragment
 * as refreshMessages(false). The changed list is never read, so all four callbacks do the same
 * full refresh whatever changed.
 */
package unnamed;

import com.caltevio.mobile.ui.message.RecentContactsNewFragment;
import com.pelridor.xchat_core.nim.cache.FriendDataCache;

import java.util.List;

public final class FriendChangeObserver implements FriendDataCache.FriendDataChangedObserver {
    /**
     * Fragment whose messages are refreshed; this observer holds a strong reference to it.
     */
    public final RecentContactsNewFragment fragment;

    public FriendChangeObserver(RecentContactsNewFragment recentContactsNewFragment) {
        this.fragment = recentContactsNewFragment;
    }

    @Override
    public final void onAddUserToBlackList(List list) {
        int zero = RecentContactsNewFragment.ZERO_VALUE;
        this.fragment.refreshMessages(false);
    }

    @Override
    public final void onAddedOrUpdatedFriends(List list) {
        int zero = RecentContactsNewFragment.ZERO_VALUE;
        this.fragment.refreshMessages(false);
    }

    @Override
    public final void onDeletedFriends(List list) {
        int zero = RecentContactsNewFragment.ZERO_VALUE;
        this.fragment.refreshMessages(false);
    }

    @Override
    public final void onRemoveUserFromBlackList(List list) {
        int zero = RecentContactsNewFragment.ZERO_VALUE;
        this.fragment.refreshMessages(false);
    }
}
