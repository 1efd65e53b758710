/*
 * Loads the lists for the message screens and passes them to the attached view: relationships,
 * recent calls, friends, fans, blacklist and room sign-in records, each in pages of 20. It also
 * removes users from the blacklist and sends call invites. Each request takes the model's default
 * params plus its own keys and reports only when a view is attached. A failure passes null, so the
 * view can tell a failed page from an empty one. Relationship and message loads share one callback
 * that feeds onRelationshipsLoaded.
 */
package com.caltevio.mobile.presenter.message;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.bean.base.ResponseListBean;
import com.pelridor.xchat_core.msg.BlackListInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.RelationshipInfo;
import com.pelridor.xchat_core.user.bean.SignUserBean;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;
import java.util.Map;

import unnamed.AttentionModel;
import unnamed.FriendListView;
import unnamed.MainMessageView;

/**
 * 消息页
 *
 */
public class MainMessagePresenter
        extends BaseMvpPresenter<MainMessageView> {

    /**
     * Set by the constructor; supplies the default params for every request and sends most of
     * them.
     */
    public AttentionModel messageModel;

    public MainMessagePresenter() {
        if (messageModel == null) {
            messageModel = new AttentionModel(0);
        }
    }

    /**
     * Posts pageNum with a fixed pageSize of 20; page 3 asks for rows 41 to 60 if pages start at
     * 1.
     */
    public final void loadRelationships(int page) {
        HttpRequestCallBack<RelationshipInfo> callback = relationshipsCallback();
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        messageModel.postRequest(UriProvider.getRelationshipList(), params, callback);
    }

    /**
     * Uses the same paging as loadRelationships but against the recent-call list. A reply without
     * a body gives the view null, just as a failure does.
     */
    public final void loadRecentCalls(int page) {
        HttpRequestCallBack<RelationshipInfo> callback = new HttpRequestCallBack<RelationshipInfo>() {
            @Override
            public void onSuccess(String message, RelationshipInfo response) {
                if (getMvpView() != null) getMvpView().onCallContactsLoaded(response == null ? null : response.getUserList());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) getMvpView().onCallContactsLoaded(null);
            }
        };
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        messageModel.postRequest(UriProvider.getRecentCallList(), params, callback);
    }

    /**
     * Paging is left to the model's loadMessages, but the result goes through the shared
     * relationships callback, so the view gets the same onRelationshipsLoaded call as for
     * relationships.
     */
    public final void loadMessages(int pageNo) {
        HttpRequestCallBack<RelationshipInfo> callback = relationshipsCallback();
        messageModel.loadMessages(pageNo, callback);
    }

    /**
     * A page of 20 of the account's friends (the users it follows who follow it back) for the
     * friends screen (FriendListView.onListLoaded; null after a failure).
     */
    public final void loadFriendList(int page) {
        HttpRequestCallBack<List<AttentionInfo>> callback = new HttpRequestCallBack<List<AttentionInfo>>() {
            @Override
            public void onSuccess(String message, List<AttentionInfo> response) {
                // Only a view that is a FriendListView is told; any other attached view gets
                // nothing, even on failure.
                if (getMvpView() instanceof FriendListView) ((FriendListView) getMvpView()).onListLoaded(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() instanceof FriendListView) ((FriendListView) getMvpView()).onListLoaded(null);
            }
        };
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        messageModel.getRequest(UriProvider.getFriends(), params, callback);
    }

    /**
     * This endpoint takes pageNo rather than pageNum, and like the friends list it is sent as a
     * GET.
     */
    public final void loadFans(int page) {
        HttpRequestCallBack<List<AttentionInfo>> callback = new HttpRequestCallBack<List<AttentionInfo>>() {
            @Override
            public void onSuccess(String message, List<AttentionInfo> response) {
                if (getMvpView() != null) getMvpView().showAttentionList(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) getMvpView().showAttentionList(null);
            }
        };
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        messageModel.getRequest(UriProvider.getAllFans(), params, callback);
    }

    public final void loadBlacklist(int page) {
        HttpRequestCallBack<BlackListInfo> callback = new HttpRequestCallBack<BlackListInfo>() {
            @Override
            public void onSuccess(String message, BlackListInfo response) {
                // Unwraps BlackListInfo to its list; page 2 requests pageNum 2 with pageSize 20.
                if (getMvpView() != null) getMvpView().showBlackList(response == null ? null : response.getList());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) getMvpView().showBlackList(null);
            }
        };
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        messageModel.getRequest(UriProvider.getUserBlacklist(), params, callback);
    }

    public final void loadSignRecords(int page, long roomId) {
        // the page of sign-ins as the room's level card reads it ({list, total})
        HttpRequestCallBack<ResponseListBean<SignUserBean>> callback = new HttpRequestCallBack<ResponseListBean<SignUserBean>>() {
            @Override
            public void onSuccess(String message, ResponseListBean<SignUserBean> response) {
                if (getMvpView() != null) getMvpView().showSignUsers(response == null ? null : response.getList());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) getMvpView().showSignUsers(null);
            }
        };
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        // roomId is sent as its decimal string next to the paging keys.
        params.put("roomId", String.valueOf(roomId));
        messageModel.getRequest(UriProvider.roomLevelSignRecords(), params, callback);
    }

    /**
     * uid must be a decimal number, because the success path parses it for the local record.
     */
    public final void removeFromBlacklist(String uid) {
        HttpRequestCallBack<Object> callback = new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                // The order on success: the view is told first, then the uid is removed from the
                // chat SDK's blacklist and recorded locally as TYPE_REMOVE_BLACK. A failure is
                // ignored and the view is not told.
                if (getMvpView() != null) getMvpView().onRemoveBlacklist();
                NIMClient.getService(FriendService.class).removeFromBlackList(uid);
                DemoCache.saveBlackOrReportRoo(Long.parseLong(uid), UserInfo.TYPE_REMOVE_BLACK);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("tgUid", uid);
        // Sent through OkHttpManager directly instead of the model, with tgUid as the target key.
        OkHttpManager.getInstance().doPostRequest(UriProvider.removeUserBlacklist(), params, callback);
    }

    /** A page of relationships for the view; null when the request failed. */
    private HttpRequestCallBack<RelationshipInfo> relationshipsCallback() {
        // Builds a fresh callback on each call, so each request reads getMvpView when its own
        // reply arrives.
        return new HttpRequestCallBack<RelationshipInfo>() {
            @Override
            public void onSuccess(String message, RelationshipInfo response) {
                if (getMvpView() != null) getMvpView().onRelationshipsLoaded(response == null ? null : response.getUserList());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) getMvpView().onRelationshipsLoaded(null);
            }
        };
    }

    /**
     * source is sent as given. On success the view gets the uid, no message and true; on failure
     * it gets the uid, the server message and false.
     */
    public final void sendCallInvite(long uid, int source) {
        HttpRequestCallBack<Object> callback = new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) getMvpView().onInviteCallResult(uid, null, true);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) getMvpView().onInviteCallResult(uid, msg, false);
            }
        };
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("targetUid", String.valueOf(uid));
        params.put("source", String.valueOf(source));
        messageModel.postRequest(UriProvider.sendCallInvitation(), params, callback);
    }

}
