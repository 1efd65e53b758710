/*
 * A callback that takes no arguments and returns nothing, run through onAction.
 */
package unnamed;

public interface SimpleCallback2 {
    void onAction();
}
