package unnamed;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import java.util.Map;

/** Signs a request: puts the user's ticket into params under key and hands back the client that sends it. */
public final class FragmentTransactions {
    private FragmentTransactions() {
    }

    public static OkHttpManager withAuth(IAuthCore authCore, Map<String, String> params, String key) {
        params.put(key, authCore.getTicket());
        return OkHttpManager.getInstance();
    }
}
