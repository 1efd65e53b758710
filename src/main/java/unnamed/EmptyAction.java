/*
 * An Action that does nothing when run and prints as EmptyAction.
 */
package unnamed;

public final class EmptyAction implements Action {

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return "EmptyAction";
    }
}
