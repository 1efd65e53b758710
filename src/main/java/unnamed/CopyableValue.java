/*
 * Base value type whose equality and hash depend only on defaultValue, so instances of different
 * subclasses holding equal states count as equal.
 */
package unnamed;

import java.util.Objects;

public abstract class CopyableValue implements Cloneable {
    public StateValue defaultValue = DefaultStates.defaultState;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CopyableValue) {
            return this.defaultValue.equals(((CopyableValue) obj).defaultValue);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(defaultValue);
    }

    @Override
    public final CopyableValue clone() {
        try {
            // Object.clone makes a shallow copy that shares the same defaultValue object; if
            // cloning fails, the error is reported and null is returned.
            return (CopyableValue) super.clone();
        } catch (CloneNotSupportedException e) {
            FailureUtils.handleError(e);
            return null;
        }
    }
}
