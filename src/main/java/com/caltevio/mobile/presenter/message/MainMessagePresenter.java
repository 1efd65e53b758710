package com.caltevio.mobile.presenter.message;

import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import java.util.Map;

import unnamed.AttentionModel;

/**
 * 消息页
 *
 */
public class MainMessagePresenter
        extends BaseMvpPresenter<MainMessageView> {

    /**
     * Public and mutable; the constructor fills it only when it is still null.
     */
    public AttentionModel messageModel;

    public MainMessagePresenter() {
        if (messageModel == null) {
            messageModel = new AttentionModel(0);
        }
    }

    /**
     * Pages are fixed at 20 items; the page key here is pageNum.
     */
    public final void loadRelationships(int page) {
        MainMessagePresenter$6 callback = new MainMessagePresenter$6(this);
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        messageModel.postRequest(UriProvider.getRelationshipList(), params, callback);
    }

    public final void loadRecentCalls(int page) {
        MainMessagePresenter$7 callback = new MainMessagePresenter$7(this);
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        messageModel.postRequest(UriProvider.getRecentCallList(), params, callback);
    }

    public final void loadMessages(int pageNo) {
        MainMessagePresenter$4 callback = new MainMessagePresenter$4(this);
        messageModel.loadMessages(pageNo, callback);
    }

    public final void loadFans(int page) {
        MainMessagePresenter$3 callback = new MainMessagePresenter$3(this);
        Map<String, String> params = messageModel.getDefaultParams();
        // This endpoint takes pageNo rather than pageNum; keep the key as it is.
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        messageModel.getRequest(UriProvider.getAllFans(), params, callback);
    }

    public final void loadBlacklist(int page) {
        MainMessagePresenter$1 callback = new MainMessagePresenter$1(this);
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        messageModel.getRequest(UriProvider.getUserBlacklist(), params, callback);
    }

    /**
     * Room sign records are paged by pageNum and filtered by roomId.
     */
    public final void loadSignRecords(int page, long roomId) {
        MainMessagePresenter$5 callback = new MainMessagePresenter$5(this);
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        params.put("roomId", String.valueOf(roomId));
        messageModel.getRequest(UriProvider.roomLevelSignRecords(), params, callback);
    }

    public final void removeFromBlacklist(String uid) {
        MainMessagePresenter$2 callback = new MainMessagePresenter$2(this, uid);
        Map<String, String> params = messageModel.getDefaultParams();
        // The target uid is sent as tgUid, and the callback keeps the uid for handling the reply.
        params.put("tgUid", uid);
        OkHttpManager.getInstance().doPostRequest(UriProvider.removeUserBlacklist(), params, callback);
    }

    /**
     * The callback keeps the target uid so the response can be matched to the invite.
     */
    public final void sendCallInvite(long uid, int source) {
        MainMessagePresenter$8 callback = new MainMessagePresenter$8(this, uid);
        Map<String, String> params = messageModel.getDefaultParams();
        params.put("targetUid", String.valueOf(uid));
        params.put("source", String.valueOf(source));
        messageModel.postRequest(UriProvider.sendCallInvitation(), params, callback);
    }

}
