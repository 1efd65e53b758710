/*
 * Receives the result of a match-picture request, with the picture URL as the result object. On
 * code 200 with a non-empty URL, it stores the URL in the picture and caches the target account
 * and URL under LAST_SEND_DATA. It then asks the presenter to send the picture as JSON to the
 * target together with the @-user list. Any other outcome closes the dialog and toasts the error.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.caltevio.mobile.ui.match.MatchNimMsgPicture;
import com.caltevio.mobile.ui.me.user.activity.UserAutoMatchActivity;
import com.caltevio.mobile.ui.me.user.match.MsgInfo;

import java.util.ArrayList;

public final class MatchPictureSendCallback extends RequestCallbackWrapper {
    public final ArrayList atUserList;
    public final UserAutoMatchActivity activity;
    public final MatchNimMsgPicture picture;
    public final String targetAccount;

    public MatchPictureSendCallback(UserAutoMatchActivity userAutoMatchActivity, MatchNimMsgPicture matchNimMsgPicture, String targetAccount, ArrayList arrayList) {
        this.activity = userAutoMatchActivity;
        this.picture = matchNimMsgPicture;
        this.targetAccount = targetAccount;
        this.atUserList = arrayList;
    }

    @Override
    public final void onResult(int i, Object obj, Throwable th) {
        String url = (String)obj;
        MsgInfo msgInfo;
        UserAutoMatchActivity activity = this.activity;
        if(i == 200 && !TextUtils.isEmpty(url)) {
            // The URL must be set before serializing, so that the JSON that is sent carries it.
            this.picture.setUrl(url);
            String pictureData = JSON.toJSONString(this.picture);
            msgInfo = new MsgInfo(this.targetAccount, url);
            CacheUtil.saveObject(msgInfo, "LAST_SEND_DATA");
            String account = this.targetAccount;
            activity.getMvpPresenter().sendAutoMessage(account, pictureData, this.atUserList);
            return;
        }

        // The dialog is dismissed only on this failure path; on success it is left to the
        // presenter's send.
        activity.getDialogManager().dismissDialog();
        // Shows the throwable's message, or the bare code when no throwable is present. For
        // example, code 500 shows "500".
        String str = th == null ? String.valueOf(i) : th.getMessage();
        ToastUtils.showToast(0, str);
    }
}
