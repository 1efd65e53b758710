/*
 * Compile-time version name constant, so callers inline its literal value.
 */
package unnamed;

public final class Version {
    public static final String VERSION_NAME = "8.3.0";
}
