/*
 * Two-argument operation on untyped Objects that returns an untyped result.
 */
package unnamed;

public interface BiOperation {
    Object apply(Object first, Object second);
}
