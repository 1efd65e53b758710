/*
 * Scheduling interface that queues a ScreenFlashState for a given time and can be cleared.
 */
package unnamed;

public interface TimerQueue {
    void clear();

    void schedule(long time, ScreenFlashState screenFlashState);
}
