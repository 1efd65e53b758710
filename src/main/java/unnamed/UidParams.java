package unnamed;

import com.pelridor.xchat_core.auth.IAuthCore;

import java.util.Map;

/** Request parameters that carry the signed-in user. */
public final class UidParams {
    private UidParams() {
    }

    /** Puts the current uid (as text) into params under key and hands back the auth core as type. */
    public static <T> T putUidAndGetCore(IAuthCore authCore, Map params, String key, Class<T> type) {
        params.put(key, String.valueOf(authCore.getCurrentUid()));
        return type.cast(authCore);
    }
}
