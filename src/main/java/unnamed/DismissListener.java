/*
 * Single-method callback interface; implementers supply onDismiss2, which takes no arguments.
 */
package unnamed;

public interface DismissListener {
    void onDismiss2();

}
