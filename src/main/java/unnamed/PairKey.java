/*
 * Immutable key pairing a name with an index. Two keys are equal only when both parts match, which
 * makes it usable as a hash map key.
 */
package unnamed;

public final class PairKey {
    public final String name;
    public final int index;

    public PairKey(String name, int position) {
        this.name = name;
        this.index = position;
    }

    public final boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof PairKey)) {
            return false;
        }
        PairKey cipherKey = (PairKey) o;
        // The index is compared first. The name must not be null, because equals and hashCode both
        // call methods on it.
        if (this.index != cipherKey.index) {
            return false;
        }
        if (!this.name.equals(cipherKey.name)) {
            z = false;
        }
        return z;
    }

    public final int hashCode() {
        // Example: a name whose hash is 10 with index 3 gives 10 * 31 + 3 = 313.
        return (this.name.hashCode() * 31) + this.index;
    }
}
