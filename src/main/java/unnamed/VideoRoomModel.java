/*
 * Network model for video and audio room lists. Each method starts from getDefaultParams and adds
 * paging and filter parameters. The attention lists go through the RoomApi service; the other
 * lists go through a GET request helper. Each delivers its result to the caller's callback, and
 * every paged call fixes the page size at 20.
 */
package unnamed;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.home.RoomAttentionInfo;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.rxnet.RxNet;

import java.util.Map;

public final class VideoRoomModel extends BaseMvpModel {
    public final void getAudioRoomAttention(int i, OnRetrofitCallback<RoomAttentionInfo> pageLoadCallback) {
        Map<String, String> defaultParams = getDefaultParams();
        // justVoice=true is the only difference from getRoomAttention; both call
        // getRoomAttentionByUid.
        defaultParams.put("justVoice", "true");
        // Pages are sent as given: page 2 requests pageNum=2 with pageSize=20.
        defaultParams.put("pageNum", String.valueOf(i));
        defaultParams.put("pageSize", String.valueOf(20));
        ((RoomApi) RxNet.get().getService(RoomApi.class)).getRoomAttentionByUid(defaultParams).enqueue(pageLoadCallback);
    }

    public final void getCountryVideoRoom(int i, String str, HttpRequestCallBack<?> homePresenter$getCountryVideoRoom$1) {
        Map<String, String> defaultParams = getDefaultParams();
        defaultParams.put("country", str);
        defaultParams.put("pageNum", String.valueOf(i));
        defaultParams.put("pageSize", String.valueOf(20));
        // Uses getRequest inherited from BaseMvpModel, whereas getHomeVideoRoomList calls
        // OkHttpManager directly.
        getRequest(UriProvider.getCountryVideoRoom(), defaultParams, homePresenter$getCountryVideoRoom$1);
    }

    public final void getRoomAttention(int i, OnRetrofitCallback<RoomAttentionInfo> pageLoadCallback) {
        Map<String, String> defaultParams = getDefaultParams();
        defaultParams.put("pageNum", String.valueOf(i));
        defaultParams.put("pageSize", String.valueOf(20));
        ((RoomApi) RxNet.get().getService(RoomApi.class)).getRoomAttentionByUid(defaultParams).enqueue(pageLoadCallback);
    }

    public final void getTagVideoRoomList(int tagId, int pageNum, HttpRequestCallBack<?> homePresenter$getTagVideoRoomList$1) {
        Map<String, String> defaultParams = getDefaultParams();
        // All parameters are strings, so the ids and page numbers are converted first.
        defaultParams.put("tagId", String.valueOf(tagId));
        defaultParams.put("pageNum", String.valueOf(pageNum));
        defaultParams.put("pageSize", String.valueOf(20));
        getRequest(UriProvider.getTagVideoRoom(), defaultParams, homePresenter$getTagVideoRoomList$1);
    }

    public final void getHomeVideoRoomList(int i, HttpRequestCallBack<?> homePresenter$getHomeVideoRoomList$1) {
        Map<String, String> defaultParams = getDefaultParams();
        defaultParams.put("pageNum", String.valueOf(i));
        defaultParams.put("pageSize", String.valueOf(20));
        // Sent through the OkHttpManager singleton rather than the inherited getRequest helper.
        OkHttpManager.getInstance().getRequest(UriProvider.getHomeVideoRoom(), defaultParams, homePresenter$getHomeVideoRoomList$1);
    }

    /** The continents that have video rooms, for the home screen's region filter. */
    public final void getVideoRoomContinents(HttpRequestCallBack<?> callBack) {
        // Sends only the default parameters, with no paging or filter.
        getRequest(UriProvider.getVideoRoomContinents(), getDefaultParams(), callBack);
    }
}
