package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.listener.IMProCallBack;

/**
 * The room socket's answer to leaving or closing a room. Kind 0 (leaving, from
 * {@code RoomApiClient.leaveRoom}) only logs it, as the local room state is already released; with
 * a caller's callback the answer goes on to it: success when the server's errno is 0, else the
 * code and message.
 */
public final class RoomExitCallback extends IMProCallBack {
    public final int kind;
    public final RequestResultCallback callback;

    public RoomExitCallback(int kind) {
        this.kind = kind;
        this.callback = null;
    }

    public RoomExitCallback(RequestResultCallback callback) {
        this.kind = 1;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.i("room_log-->IM", "exitRoom --> onError code=" + code + " msg=" + message);
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    @Override
    public void onSuccessPro(IMReportBean reportBean) {
        int errno = reportBean.getReportData() == null ? 0 : reportBean.getReportData().errno;
        LogUtil.i("room_log-->IM", "exitRoom --> onSuccess errno=" + errno);
        if (callback == null) return;
        if (errno == 0) {
            callback.onSuccess(reportBean);
        } else {
            callback.onFail(errno, reportBean.getReportData().errmsg);
        }
    }
}
