/*
 * Single-method interface that supplies a MutableConfig on request.
 */
package unnamed;

public interface ResultProvider {
    MutableConfig provideResult();
}
