/*
 * BaseSlot subclass whose constructors both call the BaseSlot constructor with 0.
 */
package unnamed;

public class DefaultSlot extends BaseSlot {
    public DefaultSlot() {
        super(0);
    }

    public DefaultSlot(int value) {
        super(0);
    }
}
