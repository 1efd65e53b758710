/*
 * Marker interface that extends BaseInterface and adds no members.
 */
package unnamed;

public interface ExtendedSource extends BaseInterface {
}
