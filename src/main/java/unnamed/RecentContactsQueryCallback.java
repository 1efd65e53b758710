/*
 * Applies a recent-contacts query result to RecentContactsNewFragment. Stale results, or results
 * that arrive once the fragment's views are gone, are dropped; otherwise the refresh indicators
 * stop. A failure only updates the empty state, and an empty list before IM login and sync is held
 * back. A usable list is merged with fixed contacts, unread team sessions trigger older-message
 * fetches, the fragment's list is replaced and redrawn, and online state is requested for up to 12
 * one-to-one contacts.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.qualerix.library_utils.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.caltevio.mobile.ui.message.RecentContactsEmptyView$EmptyMode;
import com.caltevio.mobile.ui.message.RecentContactsNewFragment;
import com.pelridor.xchat_core.user.IUserCore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class RecentContactsQueryCallback extends RequestCallbackWrapper<List<RecentContact>> {
    public final RecentContactsNewFragment fragment;
    public final int requestId;

    public RecentContactsQueryCallback(RecentContactsNewFragment recentContactsNewFragment, int requestId) {
        this.fragment = recentContactsNewFragment;
        this.requestId = requestId;
    }

    @Override // com.netease.nimlib.sdk.RequestCallbackWrapper
    public final void onResult(int code, List<RecentContact> list, Throwable exception) {
        RecentContactsNewFragment recentContactsNewFragment = this.fragment;
        // Only a callback whose id equals the fragment's current requestSeq goes on; e.g. id 3
        // arriving when requestSeq is 4 is dropped. A detached fragment or a null refresh layout
        // or list also stops here.
        if (this.requestId != recentContactsNewFragment.requestSeq || !recentContactsNewFragment.isAdded() || this.fragment.refreshLayout == null || this.fragment.recyclerView == null) {
            return;
        }
        final boolean imLoggedIn = RecentContactsNewFragment.isImLoggedIn();
        boolean syncCompleted = RecentContactsNewFragment.isLoginSyncDone();
        LogUtil.i("RecentContactsNewFragment", "queryRecentContacts result code=" + code + ", recentsSize=" + (list == null ? -1 : list.size()) + ", imLoggedIn=" + imLoggedIn + ", remoteSessionSyncCompleted=" + syncCompleted + ", exception=" + (exception == null ? "null" : exception.getMessage()));
        if (code != 200) {
            LogUtil.e("RecentContactsNewFragment", "queryRecentContacts failed, code=" + code + ", recentsSize=" + (list == null ? -1 : list.size()) + ", exception=" + (exception == null ? "null" : exception.getMessage()));
        }
        // Both refresh indicators stop for every current result, failures included, before any
        // branch returns.
        this.fragment.refreshLayout.setRefreshing(false);
        RecentContactsNewFragment recentContactsNewFragment2 = this.fragment;
        BannerHeader header = recentContactsNewFragment2.bannerHeader;
        if (header != null) {
            header.finishRefresh();
        }
        // A failed or null result keeps whatever is shown; the empty state is refreshed only if
        // nothing non-empty has been loaded yet.
        if (code != 200 || list == null) {
            if (!recentContactsNewFragment2.hasLoadedNonEmptyRecents) {
                recentContactsNewFragment2.updateEmptyState();
                return;
            }
            return;
        }
        // An empty list while IM is logged out or unsynced counts as not ready. If data is already
        // shown, it is ignored; otherwise only the empty state updates and a later login or sync
        // callback is awaited.
        if (CollectionUtils.isEmpty(list) && (!imLoggedIn || !syncCompleted) && this.fragment.hasLoadedNonEmptyRecents) {
            ArrayList currentContacts = this.fragment.recentContacts;
            LogUtil.w("RecentContactsNewFragment", "skip empty recents before im ready, keep current list size=" + (currentContacts != null ? currentContacts.size() : 0));
            return;
        }
        if (CollectionUtils.isEmpty(list) && (!imLoggedIn || !syncCompleted)) {
            LogUtil.w("RecentContactsNewFragment", "empty recents before im ready, wait sync/login callback");
            this.fragment.updateEmptyState();
            return;
        }
        // The merged list waits in cachedRecents until it is copied into recentContacts below.
        this.fragment.cachedRecents = this.fragment.mergeWithFixed(list);
        boolean hasUnknownFixedContact = this.fragment.hasUnknownFixedContact(this.fragment.cachedRecents);
        RecentContactsNewFragment recentContactsNewFragment3 = this.fragment;
        ArrayList<RecentContact> arrayList = recentContactsNewFragment3.cachedRecents;
        // The empty view is hidden when the merged list has entries and shown in normal mode
        // otherwise.
        recentContactsNewFragment3.showEmptyMode(arrayList != null && !arrayList.isEmpty() ? RecentContactsEmptyView$EmptyMode.HIDDEN : RecentContactsEmptyView$EmptyMode.NORMAL);
        if (hasUnknownFixedContact) {
            this.fragment.hasLoadedNonEmptyRecents = true;
        }
        for (RecentContact next : (ArrayList<RecentContact>) this.fragment.cachedRecents) {
            // For each team session with unreads, the latest message is looked up by uuid
            // synchronously, then unreadCount − 1 older ones are queried asynchronously; e.g. 5
            // unread fetches the newest plus the 4 before it, handled by UnreadMessagesCallback.
            if (next.getSessionType() == SessionTypeEnum.Team && next.getSessionType() == SessionTypeEnum.Team && next.getUnreadCount() > 0) {
                ArrayList<String> uuids = new ArrayList<>(1);
                uuids.add(next.getRecentMessageId());
                List<IMMessage> messages = ((MsgService) NIMClient.getService(MsgService.class)).queryMessageListByUuidBlock(uuids);
                if (messages != null && messages.size() >= 1) {
                    IMMessage iMMessage = messages.get(0);
                    ((MsgService) NIMClient.getService(MsgService.class)).queryMessageListEx(iMMessage, QueryDirectionEnum.QUERY_OLD, next.getUnreadCount() - 1, false)
                            .setCallback(new UnreadMessagesCallback(this.fragment, iMMessage, next, 1));
                }
            }
        }
        // The fragment's list is cleared and refilled in place, and cachedRecents is nulled once
        // copied.
        this.fragment.recentContacts.clear();
        ArrayList<RecentContact> arrayList3 = this.fragment.cachedRecents;
        if (arrayList3 != null) {
            this.fragment.recentContacts.addAll(arrayList3);
            this.fragment.cachedRecents = null;
        }
        this.fragment.refreshMessages(true);
        // 最多收集 12 个单聊账号用于查询在线状态
        HashSet hashSet = new HashSet();
        for (int i = 0; i < this.fragment.recentContacts.size(); i++) {
            RecentContact recentContact = (RecentContact) this.fragment.recentContacts.get(i);
            if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                hashSet.add(recentContact.getContactId());
            }
            // The size is checked after each add, so the loop stops at 12 distinct accounts; a
            // repeated contact id adds nothing.
            if (hashSet.size() >= 12) {
                break;
            }
        }
        String accounts = RecentContactsNewFragment.joinAccounts(hashSet);
        // Online state is requested only when at least one P2P account was collected and the
        // fragment is still attached.
        if (!TextUtils.isEmpty(accounts) && this.fragment.isAdded()) {
            ArrayMap cache = CacheHolder.cache;
            ((IUserCore) ServiceLocator.get(IUserCore.class)).requestUserStateList(accounts);
        }
        // Reached only on the path where a usable list was applied.
        this.fragment.showBigRCustomUserRemindDialog();
    }
}
