/*
 * Handles taps on the rows of a contacts list owned by a NormalContactsListFragment, where each
 * row item should be a RelationshipUserInfo. A whole-row tap opens a chat session keyed by the
 * user's uid as a string. A tap on a child view is routed by the view's id to one of three
 * actions: the fragment's presenter sends a call invite, a session is opened, or the shared video
 * call handler starts a call. Both handlers first ask MessageTabListFragment.isClickAllowed about
 * the fragment and do nothing when it refuses, and both ignore rows that are not
 * RelationshipUserInfo.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.presenter.message.MainMessagePresenter;
import com.caltevio.mobile.ui.message.fragment.MessageTabListFragment;
import com.caltevio.mobile.ui.message.fragment.NormalContactsListFragment;
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler;
import com.pelridor.xchat_core.user.bean.RelationshipUserInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContactsItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Fixed at construction; its presenter and openSession receive every action.
     */
    public final NormalContactsListFragment fragment;

    public ContactsItemClickListener(NormalContactsListFragment normalContactsListFragment) {
        this.fragment = normalContactsListFragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        NormalContactsListFragment normalContactsListFragment = this.fragment;
        if (MessageTabListFragment.isClickAllowed(normalContactsListFragment)) {
            List data = baseQuickAdapter.getData();
            // Throws NullPointerException if the adapter has no data list, before any lookup.
            data.getClass();
            // Reads the row through CollectionsKt.getOrNull rather than get, unlike onItemClick, which
            // indexes the list directly.
            Object relationshipUserInfo = CollectionsKt.getOrNull(data, i);
            // An index with no row, or an item of another type, leaves this null, so the click is
            // ignored.
            final RelationshipUserInfo relationshipUserInfo3 = relationshipUserInfo instanceof RelationshipUserInfo ? (RelationshipUserInfo) relationshipUserInfo : null;
            if (relationshipUserInfo3 != null) {
                // A null view gives a null id, which matches neither child id below, so nothing
                // happens.
                final Integer valueOf = view == null ? null : view.getId();
                if (valueOf != null && valueOf.intValue() == R.id.tv_relationship_invite_call) {
                    // Invite state 1 sends a call invite of type 3 to the row's uid through the
                    // presenter; any other state opens a chat session instead.
                    if (relationshipUserInfo3.getInviteCallState() == 1) {
                        ((MainMessagePresenter) normalContactsListFragment.getMvpPresenter()).sendCallInvite(relationshipUserInfo3.getUid(), 3);
                    } else {
                        normalContactsListFragment.openSession(String.valueOf(relationshipUserInfo3.getUid()));
                    }
                } else if (valueOf != null && valueOf.intValue() == R.id.iv_relationship_call) {
                    // Only user states 1 and 2 lead to a video call, and only for a positive uid.
                    // For example, state 0 opens a session, state 2 with uid 5 starts a call, and
                    // state 1 with uid 0 does nothing.
                    if (relationshipUserInfo3.getUserState() != 1 && relationshipUserInfo3.getUserState() != 2) {
                        normalContactsListFragment.openSession(String.valueOf(relationshipUserInfo3.getUid()));
                    } else if (relationshipUserInfo3.getUid() > 0) {
                        // The call handler gets a new UserInfo carrying just uid, erbanNo, nick
                        // and avatar, tagged with video call source 20.
                        UserInfo simplyUserInfo = new UserInfo();
                        simplyUserInfo.setUid(relationshipUserInfo3.getUid());
                        simplyUserInfo.setErbanNo(relationshipUserInfo3.getErbanNo());
                        simplyUserInfo.setNick(relationshipUserInfo3.getNick());
                        simplyUserInfo.setAvatar(relationshipUserInfo3.getAvatar());
                        simplyUserInfo.setVideoCallSource(20);
                        // The call handler checks the black list, prepares the call and asks for
                        // the camera and microphone before calling.
                        VideoCallBusinessHandler.getInstance().startCallWithUser(simplyUserInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        baseQuickAdapter.getClass();
        NormalContactsListFragment normalContactsListFragment = this.fragment;
        if (MessageTabListFragment.isClickAllowed(normalContactsListFragment)) {
            Object relationshipUserInfo = baseQuickAdapter.getData().get(i);
            final RelationshipUserInfo relationshipUserInfo3 = relationshipUserInfo instanceof RelationshipUserInfo ? (RelationshipUserInfo) relationshipUserInfo : null;
            // A row without a positive uid opens nothing.
            if (relationshipUserInfo3 == null || relationshipUserInfo3.getUid() <= 0) {
                return;
            }
            normalContactsListFragment.openSession(String.valueOf(relationshipUserInfo3.getUid()));
        }
    }
}
