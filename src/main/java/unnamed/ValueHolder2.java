/*
 * Bundles a Companion, a HeldValue and an int, all in final fields set only by the constructor.
 */
package unnamed;

public final class ValueHolder2 {
    public final Companion companion;
    public final HeldValue heldValue;
    public final int intValue;

    public ValueHolder2(Companion companion, HeldValue heldValue, int intValue) {
        this.companion = companion;
        this.heldValue = heldValue;
        this.intValue = intValue;
    }
}
