/*
 * An EventCallbacks implementation that ignores data, error and finish notifications, for callers
 * that need a listener that does nothing.
 */
package unnamed;

public final class EmptyTaskListener extends EventCallbacks {
    @Override
    public final void onDataReceived(int workerId, TaskInfo task) {
    }

    @Override
    public final void onErrorOccurred(int workerId, TaskError task) {
    }

    @Override
    public final void onFinished(int workerId) {
    }
}
