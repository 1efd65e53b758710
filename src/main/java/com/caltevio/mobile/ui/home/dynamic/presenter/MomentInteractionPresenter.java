/*
 * Sends comment actions for a moment: publishing a comment, loading replies, liking a comment,
 * liking a player and deleting one's own review. Each method takes a model's default parameter
 * map, adds its own keys and posts to an address from UriProvider. The response goes to a callback
 * object that is built with this presenter. Two MomentCommentModel instances are held, and the
 * methods pick which one posts.
 */
package com.caltevio.mobile.ui.home.dynamic.presenter;

import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.Map;

import unnamed.MomentCommentModel;
import unnamed.VoiceGroupDetailView;

/**
 * 动态评论详情
 **/
public class MomentInteractionPresenter extends BaseMvpPresenter<VoiceGroupDetailView> {

    public int pageIndex = 1;
    /**
     * Only likeUserComment posts through userLikeModel; every other method here posts through
     * model.
     */
    public final MomentCommentModel model;
    public final MomentCommentModel userLikeModel;

    public MomentInteractionPresenter(){
        model = new MomentCommentModel();
        userLikeModel = new MomentCommentModel();
    }

    public final void publishComment(String content, String momentId, String replyUid) {
        // The callback is constructed with this presenter, so its response handling has a
        // reference back to it.
        VoiceGroupDetailPresenter$3 requestCallback = new VoiceGroupDetailPresenter$3(this);
        Map<String, String> params = model.getDefaultParams();
        params.put("context", content);
        params.put("momentId", momentId);
        // The id of the user being replied to goes under "playerUid", next to the text under
        // "context".
        params.put("playerUid", replyUid);
        model.postRequest(UriProvider.getPublicComment(), params, requestCallback);
    }

    public final void sendPlayerAction(int type, String momentIds) {
        // The callback also receives type, so its response handling knows which action type it
        // answers.
        VoiceGroupDetailPresenter$1 callback = new VoiceGroupDetailPresenter$1(this, type);
        model.loadReplayComments(momentIds, type, callback);
    }


    public final void likeUserComment(final long momentId) {
        VoiceGroupDetailPresenter$2 requestCallback = new VoiceGroupDetailPresenter$2(this, momentId);
        Map<String, String> params = userLikeModel.getDefaultParams();
        // The long id is sent as its decimal string, for example 42 becomes "42", while the
        // callback keeps the numeric value.
        params.put("momentId", String.valueOf(momentId));
        userLikeModel.postRequest(UriProvider.userCommentLike(), params, requestCallback);
    }

    public final void likePlayer(final int playerId) {
        String playerIdString = String.valueOf(playerId);
        // As in likeUserComment, the callback keeps the numeric id and the request carries its
        // string form.
        VoiceGroupDetailPresenter$4 callback = new VoiceGroupDetailPresenter$4(this, playerId);

        Map<String, String> map = model.getDefaultParams();
        map.put("playerId", playerIdString);
        model.postRequest(UriProvider.commentPlayerLike(), map, callback);
    }
    
    public final void deleteSelfReview(String momentId, String playerUid) {
        VoiceGroupDetailPresenter$6 callback = new VoiceGroupDetailPresenter$6(this);
        Map<String, String> map = model.getDefaultParams();
        map.put("momentId", momentId);
        // playerUid is sent under the key "playerId", the same key likePlayer uses.
        map.put("playerId", playerUid);
        model.postRequest(UriProvider.getDeleteMySelfReview(), map, callback);
    }
}
