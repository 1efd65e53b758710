/*
 * Declares one build method that yields a BuiltInstance.
 */
package unnamed;

public interface Builder {
    BuiltInstance build();
}
