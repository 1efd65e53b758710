/*
 * Static helpers over the shared session holder: syncToken either asks it to refresh or submits
 * the current account's token, and getSessionState reads its state.
 */
package unnamed;

/**
 * SessionUtils - Session管理
 */
public final class SessionUtils {
    /**
     * 刷新会话或提交令牌
     */
    public static void syncToken() {
        AccountInfo info = AccountInfoStore.current();
        if (info == null) return;

        // An account that is present but not valid triggers a refresh instead of a token submit.
        if (!AccountInfoStore.isValid()) {
            AppServices.instance.sessionHolder().refresh(null, true);
            return;
        }

        String token = info.getToken();
        DeepLinkBuilder.submit(new AdvertisingIdChecker(14), token);
    }

    /**
     * 获取会话状态
     */
    public static SessionState getSessionState() {
        return (SessionState) AppServices.instance.sessionHolder().state;
    }
}
