package unnamed;

import java.util.TimerTask;

/**
 * One step of a {@link CountdownTimer}, run each second on its Timer thread: reports the time left
 * on the main thread and counts down a second; once nothing is left it cancels the timer, which
 * reports the end.
 */
public final class TickTask extends TimerTask {
    public final CountdownTimer timer;

    public TickTask(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        long left = timer.millisRemaining;
        if (left <= 0) {
            timer.cancel(true);
            return;
        }
        timer.handler.post(() -> {
            CountdownListener listener = timer.updateListener;
            if (listener != null) {
                listener.onTick(left);
            }
        });
        timer.millisRemaining = left - 1000;
    }
}
