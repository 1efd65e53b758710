/*
 * Base class whose four callbacks all do nothing, so a subclass overrides only the events it
 * handles.
 */
package unnamed;

public abstract class EventCallbacks {

    public void onStatusChanged(int status) {

    }

    public void onDataReceived(final int channelID, final TaskInfo taskInfo) {

    }

    public void onErrorOccurred(final int status, final TaskError taskError) {

    }

    public void onFinished(final int finalStatusSnapshot) {

    }
}
