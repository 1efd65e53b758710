/*
 * Network result callback whose mode, fixed at construction, decides what is logged for each
 * outcome. Modes 3 and 6 write debug lines tagged "multiChangeForegroundMsg", mode 7 writes info
 * lines tagged for the room log, and every other mode ignores both success and failure. No branch
 * uses the success payload.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

public final class RoomLogCallback extends OnRetrofitCallback {
    public final int mode;

    public RoomLogCallback(int i) {
        super();
        this.mode = i;
    }

    private final void logError(int code, String s) {
    }

    private final void logEvent(Object obj, String s) {
    }

    @Override  // com.pelridor.xchat_core.rxnet.OnRetrofitCallback
    public final void onFail(int statusCode, String error) {
        // Only mode 7 puts the status code and error message into its log line; modes 3 and 6 log
        // a fixed text, and every other mode returns without logging.
        switch(this.mode) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                LogUtil.d("multiChangeForegroundMsg", "->onFailure");
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                LogUtil.d("multiChangeForegroundMsg", "->onFailure");
                return;
            }
            case 7: {
                LogUtil.i("room_log-->IM", "onFailure --> code : " + statusCode + " ; msg : " + error);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override  // com.pelridor.xchat_core.rxnet.OnRetrofitCallback
    public final void onSuccess(Object obj, String s) {
        // The success payload and string are never read, so each mode's log line is fixed text.
        switch(this.mode) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                LogUtil.d("multiChangeForegroundMsg", "->onSuccess");
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                LogUtil.d("multiChangeForegroundMsg", "->onSuccess");
                return;
            }
            case 7: {
                LogUtil.i("room_log-->IM", "onSuccess");
                return;
            }
            default: {
                return;
            }
        }
    }
}
