/*
 * Pairs a fixed int value with a mutable flag that starts false.
 */
package unnamed;

public final class FlagHolder {
    public final int value;
    public boolean enabled;

    public FlagHolder(int value) {
        this.value = value;
        enabled = false;
    }
}
