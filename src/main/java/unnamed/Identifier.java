/*
 * Wraps a single value, and equality means reference identity of that value rather than equals().
 */
package unnamed;

public final class Identifier {

    public final Object value;

    public Identifier(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Identifier)) {
            return false;
        }
        // Because this uses !=, two Identifiers holding equal but distinct objects are unequal.
        if (this.value != ((Identifier) obj).value) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // A null value throws here. Equal instances always hash alike because they share one
        // object.
        return this.value.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Identifier{value=");
        sb.append(this.value);
        sb.append("}");
        return sb.toString();
    }
}
