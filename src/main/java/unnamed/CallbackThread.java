/*
 * A thread whose run() calls invoke() on the task given to its constructor.
 */
package unnamed;

public final class CallbackThread extends Thread {

    public final ObjectFactory task;

    public CallbackThread(ObjectFactory task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.invoke();
    }
}
