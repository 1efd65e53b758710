package unnamed;

import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener;

/**
 * Defers one of two static calls on a held login listener. Type 0 calls c0, and any other type
 * calls r0. The listener is passed on as it is, and the task keeps no other state.
 */
public final class LoginListenerTask implements Runnable {
    public final int type;
    public final V2NIMLoginListener listener;

    public LoginListenerTask(V2NIMLoginListener v2NIMLoginListener, int i) {
        this.type = i;
        this.listener = v2NIMLoginListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                com.netease.nimlib.i.c.c0(this.listener);
                return;
            default:
                com.netease.nimlib.i.c.r0(this.listener);
                return;
        }
    }
}
