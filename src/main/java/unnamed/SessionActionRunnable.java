/*
 * Runnable that passes an account, session type and extra string to one of two NIM SDK calls: type
 * 0 picks the first, and any other value picks the second.
 */
package unnamed;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class SessionActionRunnable implements Runnable {
    public final int type;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final String extra;

    /**
     * The constructor takes its arguments in the order sessionType, account, extra, type, which
     * differs from the field order and from the argument order of the SDK calls.
     */
    public SessionActionRunnable(SessionTypeEnum sessionType, String account, String extra, int type) {
        this.type = type;
        this.account = account;
        this.sessionType = sessionType;
        this.extra = extra;
     }

    @Override
    public final void run() {
        String extra = this.extra;
        SessionTypeEnum sessionType = this.sessionType;
        String account = this.account;
        switch (this.type) {
            case 0:
                com.netease.nimlib.v2.q.d.d(account, sessionType, extra);
                return;
            default:
                com.netease.nimlib.v2.q.e.e(account, sessionType, extra);
                return;
        }
    }
}
