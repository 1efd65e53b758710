/*
 * Handles the IM reply to an up-micro request and reports success or failure text to an optional
 * RequestResultCallback. An errno of 0 counts as success. In an audio-live room where isHasPush()
 * is false, the reply's RTC token and private map key are first passed to
 * AvRoomDataManager.updateToken. A non-zero errno, or a transport error, is reported through
 * onFail with the up_micro_fail string filled with the server or error message.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomRtcInfo;
import com.pelridor.xchat_core.room.bean.RoomUpMicInfo;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.entity.ReportData;
import com.pelridor.xchat_framework.im.listener.IMProCallBack;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Type;

public final class UpMicroCallback extends IMProCallBack {
    public final RoomInfo roomInfo;
    public final RequestResultCallback callback;
    public UpMicroCallback(RoomInfo roomInfo, RequestResultCallback callback) {
        super();
        this.roomInfo = roomInfo;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        RequestResultCallback callback = this.callback;
        if(callback != null) {
            // When callback is null, the error is dropped silently.
            callback.onFail(code, BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.up_micro_fail, message));
        }
    }

    @Override
    public final void onSuccessPro(IMReportBean response) {
        RoomInfo roomInfo = this.roomInfo;
        // getClass() makes a null response fail at once with NullPointerException.
        response.getClass();
        ReportData result = response.getReportData();
        int code = result.errno;
        RequestResultCallback callback = this.callback;
        if(code == 0) {
            // Failures while updating the token, such as bad JSON or missing fields, are printed
            // and swallowed, so success is still reported after them.
            try {
                if(roomInfo.isAudioLiveRoom()) {
                    String json = result.data.toString();
                    // The reply's data is turned back into text and parsed into RoomUpMicInfo
                    // through the shared Gson instance.
                    RoomUpMicInfo roomUpMicInfo = (RoomUpMicInfo)JsonConverter.gson.fromJson(json, (Type)RoomUpMicInfo.class);
                    RoomRtcInfo roomRtcInfo = roomUpMicInfo == null ? null : roomUpMicInfo.getRtcInfo();
                    // The token is updated only when the reply carries RTC info and the room
                    // reports no existing push.
                    if(roomRtcInfo != null && !roomInfo.isHasPush()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("operateUpMicro : updateToken ---> roomUpMicInfo = ");
                        sb.append(roomUpMicInfo);
                        LogUtil.i("room_log-->IM", sb.toString());
                        AvRoomDataManager m = AvRoomDataManager.get();
                        RoomRtcInfo rtcInfo = roomUpMicInfo.getRtcInfo();
                        // getRtcInfo is read again here; a null result throws into the catch above
                        // rather than passing nulls to updateToken.
                        rtcInfo.getClass();
                        String token = rtcInfo.getToken();
                        RoomRtcInfo rtcInfo1 = roomUpMicInfo.getRtcInfo();
                        rtcInfo1.getClass();
                        m.updateToken(token, rtcInfo1.getPrivateMapKey());
                    }
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            if(callback != null) {
                callback.onSuccess(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.up_micro_success));
            }
        }
        else if(callback != null) {
            callback.onFail(code, BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.up_micro_fail, result.errmsg));
        }
    }
}
