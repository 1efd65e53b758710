/*
 * Event callback tagged with a type fixed at construction. Its status, data and error callbacks
 * only read that type into a local and take no further action.
 */
package unnamed;

public final class IndexedCallback extends EventCallbacks {
    public final int type;

    public IndexedCallback(int type2) {
        type = type2;
    }

    @Override
    public void onStatusChanged(int status) {
        int type = this.type;
    }

    @Override
    public void onDataReceived(int status, TaskInfo taskInfo) {
        int type = this.type;
    }

    @Override
    public void onErrorOccurred(int status, TaskError taskError) {
        int type = this.type;
    }

    private void handleIndex(int status) {
    }
    private void handleFirst(int status, TaskInfo progress) {
    }
    private void handleSecond(int status, TaskError retry) {
    }
}
