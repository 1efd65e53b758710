/*
 * Contract for work that can be cancelled and later queried for it.
 */
package unnamed;

public interface Cancellable {
    void cancel();
    boolean isCancelled();
}
