/*
 * Holds one result value in a final field set at construction.
 */
package unnamed;

public final class SynchronousResult {
    public final Object value;

    public SynchronousResult(Object obj) {
        this.value = obj;
    }
}
