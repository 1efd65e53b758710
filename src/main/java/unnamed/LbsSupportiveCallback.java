/*
 * Receives a nimlib LBS supportive result and forwards it, with the results array, latch and
 * semaphore shared with the creator, to one of two static helpers of the nimlib lbs class c.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

public final class LbsSupportiveCallback implements com.netease.nimlib.push.net.lbs.c.a {
    public final int mode;
    public final Boolean[] results;
    public final CountDownLatch latch;
    public final Semaphore semaphore;

    public LbsSupportiveCallback(Boolean[] boolArr, CountDownLatch countDownLatch, Semaphore semaphore, int i) {
        this.mode = i;
        this.results = boolArr;
        this.latch = countDownLatch;
        this.semaphore = semaphore;
    }

    @Override // com.netease.nimlib.push.net.lbs.c.a
    public final void onObtainedSupportive(Boolean bool) {
        // Mode 0 calls c.c; every other mode calls c.g.
        switch (this.mode) {
            case 0:
                com.netease.nimlib.push.net.lbs.c.c(this.results, this.latch, this.semaphore, bool);
                return;
            default:
                com.netease.nimlib.push.net.lbs.c.g(this.results, this.latch, this.semaphore, bool);
                return;
        }
    }
}
