/*
 * Handles the results of two configuration requests, chosen by mode: mode 0 logs failures and
 * saves a non-empty login configuration list, and other modes save a room level-up list.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.List;

public final class RetrofitConfigCallback extends OnRetrofitCallback {
	public final int mode;

	public RetrofitConfigCallback(int mode) {
        this.mode = mode;
    }

	@Override
	public final void onFail(int code, String message) {
		switch (this.mode) {
			case 0 :
				LogUtil.i(message);
				break;
			default :
				// Throws NullPointerException on a null message; otherwise the failure is ignored.
				message.getClass();
				break;
		}
	}

	@Override
	public final void onSuccess(Object data, String message) {
		// Cast before the mode check, so a payload that is not a List throws ClassCastException in
		// every mode.
		List list = (List) data;
		switch (this.mode) {
			case 0 :
				// A null or empty list means saveLoginConf is not called.
				if (CollectionUtils.isNotEmpty(list)) {
					DemoCache.saveLoginConf(list);
				}
				break;
			default :
				message.getClass();
				// Unlike mode 0, an empty list is still saved; only null is skipped.
				if (list != null) {
					DemoCache.saveRoomLevelUpConfig(list);
				}
				break;
		}
	}
}
