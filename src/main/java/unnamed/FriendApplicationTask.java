/*
 * A Runnable that passes a friend-add application to one of two static SDK methods, picked by the
 * type code given at construction.
 */
package unnamed;

import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;

public final class FriendApplicationTask implements Runnable {
    public final int type;
    public final V2NIMFriendAddApplication application;

    public FriendApplicationTask(V2NIMFriendAddApplication application, int type) {
        this.type = type;
        this.application = application;
    }

    @Override
    public final void run() {
        // Type 0 goes to the first method; any other value goes to the second.
        switch (this.type) {
            case 0:
                com.netease.nimlib.i.c.K(this.application);
                return;
            default:
                com.netease.nimlib.i.c.p0(this.application);
                return;
        }
    }
}
