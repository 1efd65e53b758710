/*
 * Immutable holder for a single String value, which may be null.
 */
package unnamed;

public final class StringWrapper {
    public final String value;

    public StringWrapper(String str) {
        this.value = str;
    }
}
