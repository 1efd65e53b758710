/*
 * Runnable run on the log handler thread: action 0 flushes the xlog appender, any other value
 * closes it, and either way the latch is counted down so the waiting caller resumes.
 */
package com.qualerix.library_utils.log;

import java.util.concurrent.CountDownLatch;

public final class LatchTask implements Runnable {
  public final int action;
  public final CountDownLatch latch;

  public LatchTask(CountDownLatch latch, int action) {
    this.action = action;
    this.latch = latch;
  }

  @Override
  public final void run() {
    int state = this.action;
    CountDownLatch runnable = this.latch;
    switch (state) {
      case 0: {
        XLogProxy.flushAndCountDown(runnable);
        break;
      }
      default: {
        XLogProxy.closeAndCountDown(runnable);
      }
    }

  }
}
