/*
 * Callback contract for a one-to-one chat screen's view. The four overridden methods come from
 * BaseMvpView. Every other method has an empty default body, so an implementation overrides only
 * the results it handles, such as user info, intimacy data, gift message updates, quick-reply
 * lists, attention state or a praise result.
 */
package com.netease.nim.uikit.presenter;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.nim.bean.NimAttentionInfo;
import com.pelridor.xchat_core.nim.bean.QuickReplyListInfo;
import com.pelridor.xchat_core.room.bean.IntimacyInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import com.pelridor.erban.libcommon.base.BaseMvpView;

public interface IPersonalChatView extends BaseMvpView {

    @Override
    void finish();

    @Override
    void toast(int resId);

    @Override
    void toast(String toast);

    @Override
    void dismissDialog();

    default void requestUserInfoResult(UserInfo userInfo){}

    default void showIntimacyInfo(IntimacyInfo info){}

    default void personalChatDelegateImageGiftUpdate(IMMessage message){}

    default void personalChatDelegateVideoGiftUpdate(IMMessage message){}

    default void sendPrivateChatMessage(IMMessage imMessageCompat){}

    default void refreshLocalMessageList(){}

    default void showChargeDialog(){}

    default void updateLimitViewState(){}

    default void showQuickReplyListResult(QuickReplyListInfo info){}

    default void onGetAttentionByUidState(NimAttentionInfo response){}

    /**
     * 聊天、礼物点赞回去
     */
    default void onPraiseByUidResult(){}
}
