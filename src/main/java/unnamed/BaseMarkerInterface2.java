/*
 * Extends BaseInterface and declares no members of its own.
 */
package unnamed;

public interface BaseMarkerInterface2 extends BaseInterface {
}
