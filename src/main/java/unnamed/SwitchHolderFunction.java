/*
 * Kotlin no-argument function bound to a SwitchHolder, whose kind picks the work. Kind 0 enables
 * or disables the holder's switch control from the model's entries. Any other kind builds a
 * SwitchResult from the holder's kind and the model's count.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchHolderFunction implements Function0 {
    public final int kind;
    public final SwitchHolder owner;

    public SwitchHolderFunction(final SwitchHolder owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SwitchHolder owner = this.owner;
        switch (kind) {
            case 0:
                {
                    SwitchControl control = owner.switchControl;
                    boolean allowed = owner.switchAllowed;
                    boolean enabled = false;
                    // When switching is not allowed, the control is always disabled, whatever the
                    // entries are.
                    if (allowed) {
                        // Enabled only when more than one entry counts
                        EntryCollection entries = owner.model.entries;
                        int count;
                        // An empty collection counts as zero without creating an iterator.
                        if (entries != null && entries.isEmpty()) {
                            count = 0;
                        } else {
                            Iterator iterator = entries.iterator();
                            count = 0;
                            while (iterator.hasNext()) {
                                // Entries whose content is ExcludedContent are not counted; a
                                // count that overflows past the int range throws instead of
                                // wrapping.
                                if (!(((SwitchEntry) iterator.next()).content instanceof ExcludedContent) && ++count < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        // With three entries, one of them excluded, the count is 2, so the control
                        // is enabled; a single counted entry leaves it disabled.
                        if (count > 1) {
                            enabled = true;
                        }
                    }
                    // The control is updated on every call, and the function returns Unit.
                    control.setEnabled(enabled);
                    return Unit.INSTANCE;
                }
            default:
                // The result is built from the holder's kind and model count at the moment of the
                // call.
                return new SwitchResult(owner.kind, owner.model.count);
        }
    }
}
