/*
 * Callback interface with a single no-argument release method.
 */
package unnamed;

public interface PenaltyCallback {
    public void release();
}
