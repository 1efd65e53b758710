package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.InitInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.user.IUserCore;

/**
 * Answers of {@link NetworkConfigManager}'s start-up requests: mode 0 the init info (cached), mode 1
 * the client configuration (handed to the user core, which keeps and caches it). A failure clears
 * the manager's pending flag, so that the next network change sends the requests again.
 */
public final class InitResponseHandler extends OnRetrofitCallback {
    public final NetworkConfigManager manager;
    public final int mode;

    public InitResponseHandler(NetworkConfigManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object data, String message) {
        if (mode == 0) {
            if (data != null) {
                DemoCache.saveInitInfo((InitInfo) data);
            }
        } else {
            IUserCore userCore = ServiceLocator.get(IUserCore.class);
            if (userCore != null && data != null) {
                userCore.updateClientConfigure((ClientConfigure) data);
            }
        }
    }

    @Override
    public void onFail(int code, String message) {
        LogUtil.i("InitModel", "init request " + mode + " failed: " + code + " " + message);
        manager.requesting = false;
    }
}
