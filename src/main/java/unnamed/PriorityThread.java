/*
 * A thread whose mode 0 lowers its own priority to background before running its Runnable; other
 * modes keep their starting priority.
 */
package unnamed;

import android.os.Process;

public final class PriorityThread extends Thread {
	public final int mode;

	public PriorityThread(String name, int mode, Runnable runnable) {
        super(runnable, name);
        this.mode = mode;
    }

	@Override
	public void run() {
		if (this.mode != 0) {
			super.run();
		} else {
			// Set inside run so it applies to this new thread, not to the thread that called
			// start.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			super.run();
		}
	}
}
