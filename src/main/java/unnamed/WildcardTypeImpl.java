/*
 * Implementation of WildcardType that stores at most one lower bound and exactly one upper bound.
 * The constructor accepts either a single upper bound, as in ? extends T, or a single lower bound
 * with an upper bound of Object, as in ? super T, and rejects any other shape. Equality, hashing
 * and the string form are built from these two fields, using MainThreadHandler helpers for
 * comparison and type names.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {

        // Example: upper [Object] with lower [String] gives ? super String; upper [Number] with no
        // lower gives ? extends Number; two lower bounds fail.
        if (lowerBounds.length > 1) {
            FailureUtils.fail();
            throw null;
        } else if (upperBounds.length != 1) {
            FailureUtils.fail();
            throw null;
        } else if (lowerBounds.length == 1) {
            lowerBounds[0].getClass();
            MainThreadHandler.checkType(lowerBounds[0]);

            if (upperBounds[0] != Object.class) {
                FailureUtils.fail();
                throw null;
            } else {
                this.lowerBound = lowerBounds[0];
                this.upperBound = Object.class;
            }
        } else {
            upperBounds[0].getClass();
            MainThreadHandler.checkType(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = upperBounds[0];
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WildcardType && MainThreadHandler.typeEquals(this, (WildcardType) other);
    }

    @Override
    public Type[] getLowerBounds() {
        Type lower = this.lowerBound;
        if (lower != null) {
            return new Type[]{lower};
        } else {
            // Without a lower bound the shared empty array is returned instead of a new one.
            Type[] empty = MainThreadHandler.EMPTY_TYPES;
            return empty;
        }
    }

    @Override
    public Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public int hashCode() {
        int lowerHash = 1;
        Type lower = this.lowerBound;
        if (lower != null) {
            lowerHash = 31 + lower.hashCode();
        }

        // + binds tighter than ^, so this is lowerHash ^ (31 + upper hash); with no lower bound
        // lowerHash is 1.
        return lowerHash ^ 31 + this.upperBound.hashCode();
    }

    @Override
    public String toString() {
        Type bound = this.lowerBound;
        if (bound != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("? super ");
            builder.append(MainThreadHandler.typeToString(bound));
            return builder.toString();
        } else {
            bound = this.upperBound;
            if (bound == Object.class) {
                return "?";
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("? extends ");
                builder.append(MainThreadHandler.typeToString(bound));
                return builder.toString();
            }
        }
    }
}
