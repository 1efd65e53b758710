/*
 * Runs one NIMClient static call with the stored long. Mode 0 calls g, mode 1 calls d, and any
 * other mode calls c.
 */
package unnamed;

import com.netease.nimlib.sdk.NIMClient;

public final class NimClientTask implements Runnable {
    public final int mode;
    public final long argument;

    public NimClientTask(long j, int i) {
        this.mode = i;
        this.argument = j;
    }

    @Override
    public void run() {
        long j = this.argument;
        switch (this.mode) {
            default:
                NIMClient.c(j);
                return;
            case 0:
                NIMClient.g(j);
                return;
            case 1:
                NIMClient.d(j);
                return;
        }
    }
}
