/*
 * A single-method test on a FilterItem, returning true on a match.
 */
package unnamed;

public interface ItemFilter {

    boolean matches(FilterItem item);
}
