/*
 * Posts a room-cover request, with uid and roomType as decimal strings, to the room-cover URI
 * through the shared OkHttp manager, and the caller's callback gets the result.
 */
package unnamed;

import android.util.ArrayMap;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

public final class RoomCoverModel extends BaseMvpModel {

    public final void requestRoomCover(long uid, int roomType, HttpRequestCallBack callBack) {
        ArrayMap params = ParamsFactory.newParams();
        params.put("uid", String.valueOf(uid));
        params.put("roomType", String.valueOf(roomType));
        OkHttpManager.getInstance().doPostRequest(UriProvider.getRoomCover(), params, callBack);
    }
}
