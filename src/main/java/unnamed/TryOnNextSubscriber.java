/*
 * TaskListener that can also be offered a value through tryOnNext, which returns a boolean.
 */
package unnamed;

public interface TryOnNextSubscriber extends TaskListener {

    public boolean tryOnNext(Object value);
}
