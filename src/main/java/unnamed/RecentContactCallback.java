/*
 * Result callback for two IM SDK requests, chosen by type. Type 0 handles a recent-contacts query
 * for the private chat list. It stores the list on the fragment and starts a follow-up history
 * query for each team session with unread messages; if the fragment is attached, it then copies
 * the contacts into the displayed list and refreshes it. Any other type reads the result as a user
 * profile and shows a male or female icon, hiding the icon for other genders.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.ImageView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.message.fragment.PrivateChatListFragment;

import java.util.ArrayList;
import java.util.List;

public final class RecentContactCallback extends RequestCallbackWrapper {
    public final int type;
    /**
     * Typed as KeyEvent.Callback so one field can hold either the fragment or the ImageView; each
     * branch casts it to the type that branch expects.
     */
    public final KeyEvent.Callback target;

    public RecentContactCallback(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final void onResult(int i, Object result, Throwable th) {
        switch (this.type) {
            case 0: {
                List<RecentContact> list = (List) result;
                PrivateChatListFragment privateChatListFragment = (PrivateChatListFragment) this.target;
                // Only code 200 with a non-null list is handled; any other result leaves the
                // fragment unchanged.
                if (i == 200 && list != null) {
                    // Kept here first so the copy into recentContacts below can take it and then
                    // clear it.
                    privateChatListFragment.contacts = list;
                    for (RecentContact recentContact : list) {
                        if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                            if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                                // Team sessions with no unread messages are skipped.
                                if (recentContact.getUnreadCount() <= 0) {
                                    continue;
                                } else {
                                    ArrayList<String> arrayList = new ArrayList<>(1);
                                    arrayList.add(recentContact.getRecentMessageId());
                                    // Synchronously looks up the session's latest message by its
                                    // id, to anchor the history query.
                                    List<IMMessage> queryMessageListByUuidBlock = ((MsgService) NIMClient.getService(MsgService.class)).queryMessageListByUuidBlock(arrayList);
                                    if (queryMessageListByUuidBlock != null && queryMessageListByUuidBlock.size() >= 1) {
                                        IMMessage iMMessage = queryMessageListByUuidBlock.get(0);
                                        ((MsgService) NIMClient.getService(MsgService.class)).queryMessageListEx(iMMessage, QueryDirectionEnum.QUERY_OLD, recentContact.getUnreadCount() - 1, false).setCallback(new TeamMessageQueryCallback(privateChatListFragment, iMMessage, recentContact, 0));
                                    }
                                }
                            }
                        } else {
                            recentContact.getSessionType();
                        }
                    }
                    // While the fragment is detached, contacts stays set and the list is not
                    // refreshed here.
                    if (privateChatListFragment.isAdded()) {
                        privateChatListFragment.recentContacts.clear();
                        List list2 = privateChatListFragment.contacts;
                        if (list2 != null) {
                            privateChatListFragment.recentContacts.addAll(list2);
                            // Cleared after copying so the same list is not appended a second
                            // time.
                            privateChatListFragment.contacts = null;
                        }
                        privateChatListFragment.refreshListAndBadge(true);
                    }
                }
                return;
            }
            default: {
                NimUserInfo nimUserInfo = (NimUserInfo) result;
                ImageView imageView = (ImageView) this.target;
                // A null profile leaves the icon as it was.
                if (nimUserInfo != null) {
                    if (nimUserInfo.getGenderEnum() == GenderEnum.MALE) {
                        // 0 is View.VISIBLE and 8 is View.GONE.
                        imageView.setVisibility(0);
                        imageView.setImageResource(R.drawable.icon_home_page_male);
                    } else if (nimUserInfo.getGenderEnum() == GenderEnum.FEMALE) {
                        imageView.setVisibility(0);
                        imageView.setImageResource(R.drawable.icon_home_page_female);
                    } else {
                        imageView.setVisibility(8);
                    }
                }
                return;
            }
        }
    }
}
