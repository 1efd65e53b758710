/*
 * Sends every user listed in a room dialog to the upLoadExceptionUser endpoint in one POST. The
 * uids are joined into a comma-separated kuids value and sent with the room id, the uid entry that
 * StringUtils.putUid adds and the auth ticket.
 */
package unnamed;

import android.util.ArrayMap;
import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.check.RoomExceptionUserDialog;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;

public final class KickAllClickListener implements View.OnClickListener {

    public final RoomExceptionUserDialog dialog;

    public KickAllClickListener(RoomExceptionUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayMap map = ParamsFactory.newParams();
        // Users with uids 11, 12 and 13 give "11,12,13". A null or empty user list leaves it
        // empty, and the request is still sent.
        StringBuilder kuids = new StringBuilder();
        RoomExceptionUserDialog dialog = this.dialog;
        Iterable users = dialog.getUsers();
        if (users != null) {
            ArrayList results = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(users, 10));
            for (UserInfo user : (Iterable<UserInfo>) users) {
                // The comma goes before each uid except the first, so the string has no trailing
                // separator.
                if (kuids.length() > 0) {
                    kuids.append(",");
                    kuids.append(user.getUid());
                } else {
                    kuids.append(user.getUid());
                }
                results.add(kuids);
            }
        }

        map.put("roomId", String.valueOf(dialog.getRoomId()));
        map.put("kuids", kuids.toString());
        ArrayMap cache = CacheHolder.cache;
        IAuthCore authCore = (IAuthCore) StringUtils.putUid((IAuthCore) ServiceLocator.get(IAuthCore.class), map, "uid", IAuthCore.class);
        map.put("ticket", authCore.getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.upLoadExceptionUser(), map, new HttpRequestCallBack<Object>() {
            // Once the users are kicked the dialog closes; a refusal is told and the dialog stays.
            @Override
            public void onSuccess(String message, Object data) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the
                // host's state was already saved when the response arrives.
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(0, msg);
            }
        });
    }
}
