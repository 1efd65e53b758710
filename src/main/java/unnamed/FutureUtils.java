package unnamed;

import com.pelridor.xchat_core.auth.IAuthCore;

/**
 * The signed-in user's id as crash reports name it (the network check sets it when the crash
 * reporter has none yet, as the login screens do with the same uid).
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static String getUserId() {
        return String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
    }
}
