/*
 * Minimal untyped queue contract with offer, poll, clear and an emptiness check.
 */
package unnamed;

public interface SimpleQueue {

    boolean offer(Object obj);

    Object poll();

    void clear();

    boolean isEmpty();

}
