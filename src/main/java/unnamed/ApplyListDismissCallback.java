/*
 * Single-method callback interface; implementers supply the action run by execute().
 */
package unnamed;

public interface ApplyListDismissCallback {
    void execute();
}
