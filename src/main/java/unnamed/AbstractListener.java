/*
 * Abstract callback with a required execute step and an optional, empty onStart hook.
 */
package unnamed;

public abstract class AbstractListener {
    public abstract void execute();

    public void onStart() {
    }
}
